/*
 * Swing window that collects two lists of OWL-S file names, advertisements and queries, plus
 * matchmaking settings, and then runs the matchmaking pipeline. The add, load and remove buttons
 * keep each JList as a sorted set of bare file names, and the two counter labels are rewritten
 * after every change. Those list models are the only record of the selection. Start Matchmaker
 * works on a separate thread in a fixed order: it checks that both lists are non-empty, reads
 * every control, and turns each name into a URI under a fixed local prefix. It then loads the
 * profiles, gathers their direct imports, builds the domain and taxonomical handlers, runs
 * Matchmaking and writes results.xml, reporting to one shared ProgressFrame throughout. The static
 * taxonomicalOntologies set is refilled with four default URIs each time a frame is constructed.
 */
package alsania;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/**
 * This class implements the Graphical User Interface of the program.
 */
public class MainFrame extends javax.swing.JFrame {

    /**
     * Built once in the constructor and made modal there; every About menu click shows this same
     * instance again.
     */
    AboutForm af;
    /**
     * Package-visible and static, so other code can reach it as MainFrame.taxonomicalOntologies
     * without a reference to the frame; each constructor call replaces it with a fresh set,
     * dropping whatever the previous set held.
     */
    static HashSet<String> taxonomicalOntologies;
            
    /** Creates new form MainFrame */
    public MainFrame() {
        // Must run first, because the two setUp calls below configure jFileChooser1 and
        // jFileChooser2, which exist only once initComponents has created them; swapping the order
        // would throw a NullPointerException.
        initComponents(); //Initialize all the components of mainframe
        setUpOpenDialogAdvertisements(); //Creates an instance of the file opener
        setUpOpenDialogQueries();
        // Modal, so showing it from the About menu blocks input to this frame until the dialog is
        // closed.
        af = new AboutForm();
        af.setModal(true);
        
        // Icon paths are relative, so they resolve against the working directory the program was
        // started from; ImageIcon does not throw when a file is missing, and the component just
        // shows no image.
        jMenuItem2.setIcon(new ImageIcon("images\\config.png"));
        startMatchmaking.setIcon(new ImageIcon("images\\transformation.png"));
        
        selectAdvertisements1.setIcon(new ImageIcon("images\\add.png"));
      
        addAdvertisement.setIcon(new ImageIcon("images\\add.png"));
        removeAdvertisement.setIcon(new ImageIcon("images\\remove.png"));
        
        selectQueries1.setIcon(new ImageIcon("images\\add.png"));
      
        addQuery.setIcon(new ImageIcon("images\\add.png"));
        removeQuery.setIcon(new ImageIcon("images\\remove.png"));
        
        this.setIconImage(new ImageIcon("images\\distant.png").getImage());
        // The four default taxonomical ontology URIs; the set removes duplicates, so it holds
        // exactly these four after construction.
        taxonomicalOntologies = new HashSet<String>();
        taxonomicalOntologies.add("http://127.0.0.1/ontology/Process.owl");
        taxonomicalOntologies.add("http://127.0.0.1/ontology/Profile.owl");
        taxonomicalOntologies.add("http://127.0.0.1/ontology/Grounding.owl");
        taxonomicalOntologies.add("http://127.0.0.1/ontology/Service.owl");
    }

    /** Auto-generated initialization of components */
    private void initComponents() {

        jFileChooser1 = new javax.swing.JFileChooser();
        jFileChooser2 = new javax.swing.JFileChooser();
        addAdvertisement = new javax.swing.JButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        jListAdvertisements = new javax.swing.JList();
        jScrollPane2 = new javax.swing.JScrollPane();
        jListQueries = new javax.swing.JList();
        removeAdvertisement = new javax.swing.JButton();
        removeQuery = new javax.swing.JButton();
        jPanel1 = new javax.swing.JPanel();
        jComboBox1 = new javax.swing.JComboBox();
        jSlider1 = new javax.swing.JSlider();
        jLabel3 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        jSlider2 = new javax.swing.JSlider();
        jLabel5 = new javax.swing.JLabel();
        jSlider3 = new javax.swing.JSlider();
        jLabel6 = new javax.swing.JLabel();
        jLabel1 = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();
        jLabel8 = new javax.swing.JLabel();
        jTextField1 = new javax.swing.JTextField();
        jTextField2 = new javax.swing.JTextField();
        jTextField3 = new javax.swing.JTextField();
        jComboBox2 = new javax.swing.JComboBox();
        startMatchmaking = new javax.swing.JButton();
        jSeparator1 = new javax.swing.JSeparator();
        jSeparator2 = new javax.swing.JSeparator();
        jSeparator3 = new javax.swing.JSeparator();
        jSeparator4 = new javax.swing.JSeparator();
        jSeparator5 = new javax.swing.JSeparator();
        jSeparator6 = new javax.swing.JSeparator();
        jLabel11 = new javax.swing.JLabel();
        jComboBox3 = new javax.swing.JComboBox();
        jLabel9 = new javax.swing.JLabel();
        jLabel10 = new javax.swing.JLabel();
        selectAdvertisements1 = new javax.swing.JButton();
        selectQueries1 = new javax.swing.JButton();
        addQuery = new javax.swing.JButton();
        jButton1 = new javax.swing.JButton();
        jMenuBar1 = new javax.swing.JMenuBar();
        jMenu2 = new javax.swing.JMenu();
        jMenuItem2 = new javax.swing.JMenuItem();
        jMenu1 = new javax.swing.JMenu();
        jMenuItem1 = new javax.swing.JMenuItem();

        // Closing the window ends the whole JVM, including a matchmaking thread that is still
        // running.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("OWLS-SLR Matchmaker v0.1");
        setResizable(false);
        // Every component below is placed at fixed pixel coordinates, which is why the frame is
        // made non-resizable above.
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        addAdvertisement.setFont(new java.awt.Font("Tahoma", 1, 11));
        addAdvertisement.setText("Add Advertisements");
        addAdvertisement.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                addAdvertisementActionPerformed(evt);
            }
        });
        getContentPane().add(addAdvertisement, new org.netbeans.lib.awtextra.AbsoluteConstraints(190, 254, -1, -1));

        jScrollPane1.setViewportView(jListAdvertisements);

        getContentPane().add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(7, 25, 465, 227));

        jScrollPane2.setViewportView(jListQueries);

        getContentPane().add(jScrollPane2, new org.netbeans.lib.awtextra.AbsoluteConstraints(7, 311, 464, 205));

        removeAdvertisement.setFont(new java.awt.Font("Tahoma", 1, 11));
        removeAdvertisement.setText("Remove");
        removeAdvertisement.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                removeAdvertisementActionPerformed(evt);
            }
        });
        getContentPane().add(removeAdvertisement, new org.netbeans.lib.awtextra.AbsoluteConstraints(365, 254, -1, -1));

        removeQuery.setFont(new java.awt.Font("Tahoma", 1, 11));
        removeQuery.setText("Remove");
        removeQuery.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                removeQueryActionPerformed(evt);
            }
        });
        getContentPane().add(removeQuery, new org.netbeans.lib.awtextra.AbsoluteConstraints(269, 519, -1, -1));

        jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "OWLS-SLR Configuration", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", 1, 14), new java.awt.Color(0, 102, 153)));
        jPanel1.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jComboBox1.setFont(new java.awt.Font("Tahoma", 0, 11));
        // Upper-case filter choices; at start time the chosen text is wrapped into the one-element
        // webServiceFilters vector.
        jComboBox1.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "EXACT", "PLUGIN", "SUBSUME", "SIBLING" }));
        jPanel1.add(jComboBox1, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 410, 92, -1));

        // Sibling threshold: integer steps from 2 to 10, starting at 2; it is read only when Edge
        // Distance is chosen.
        jSlider1.setMajorTickSpacing(1);
        jSlider1.setMaximum(10);
        jSlider1.setMinimum(2);
        jSlider1.setMinorTickSpacing(1);
        jSlider1.setPaintLabels(true);
        jSlider1.setPaintTicks(true);
        jSlider1.setSnapToTicks(true);
        jSlider1.setValue(2);
        jPanel1.add(jSlider1, new org.netbeans.lib.awtextra.AbsoluteConstraints(6, 98, 193, -1));

        jLabel3.setFont(new java.awt.Font("Tahoma", 0, 11));
        jLabel3.setText("Select a distance measure");
        jPanel1.add(jLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(39, 20, 127, -1));

        jLabel2.setFont(new java.awt.Font("Tahoma", 0, 11));
        jLabel2.setText("Sibling threshold");
        jPanel1.add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(64, 85, 87, -1));

        jLabel4.setFont(new java.awt.Font("Tahoma", 0, 11));
        jLabel4.setText("Hierarchy threshold");
        jPanel1.add(jLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(57, 160, 99, -1));

        // Hierarchy threshold: integer steps from 1 to 10, starting at 1; like jSlider1, it is
        // read only for Edge Distance.
        jSlider2.setMajorTickSpacing(1);
        jSlider2.setMaximum(10);
        jSlider2.setMinimum(1);
        jSlider2.setMinorTickSpacing(1);
        jSlider2.setPaintLabels(true);
        jSlider2.setPaintTicks(true);
        jSlider2.setSnapToTicks(true);
        jSlider2.setValue(1);
        jPanel1.add(jSlider2, new org.netbeans.lib.awtextra.AbsoluteConstraints(6, 173, 193, -1));

        jLabel5.setFont(new java.awt.Font("Tahoma", 0, 11));
        jLabel5.setText("Cotopic threshold (%)");
        jPanel1.add(jLabel5, new org.netbeans.lib.awtextra.AbsoluteConstraints(56, 235, 106, -1));

        // No range is set, so Swing's JSlider defaults apply (0 to 100, value 50), and a run with
        // the default yields a cotopic threshold of 50/100.0 = 0.5.
        jSlider3.setMajorTickSpacing(10);
        jSlider3.setMinorTickSpacing(10);
        jSlider3.setPaintLabels(true);
        jSlider3.setPaintTicks(true);
        // Starts disabled because Edge Distance is the combo's first and default item;
        // jComboBox2ActionPerformed flips this when the measure changes.
        jSlider3.setEnabled(false);
        jPanel1.add(jSlider3, new org.netbeans.lib.awtextra.AbsoluteConstraints(6, 251, 193, -1));

        jLabel6.setFont(new java.awt.Font("Tahoma", 0, 11));
        jLabel6.setText("Taxonomical Filter");
        jPanel1.add(jLabel6, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 390, 95, -1));

        jLabel1.setFont(new java.awt.Font("Tahoma", 0, 11));
        jLabel1.setText(" Functional Weight (b): ");
        jPanel1.add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(26, 339, -1, -1));

        jLabel7.setFont(new java.awt.Font("Tahoma", 0, 11));
        jLabel7.setText(" Non-functional Weight (c):");
        jPanel1.add(jLabel7, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 360, 144, -1));

        jLabel8.setFont(new java.awt.Font("Tahoma", 0, 11));
        jLabel8.setText(" Taxonomical Weight (a): ");
        jPanel1.add(jLabel8, new org.netbeans.lib.awtextra.AbsoluteConstraints(15, 319, -1, -1));

        // The weights are typed as free text and parsed with Double.valueOf only when matchmaking
        // starts; jTextField1 sits beside the non-functional label, jTextField2 beside the
        // taxonomical one and jTextField3 beside the functional one.
        jTextField1.setFont(new java.awt.Font("Tahoma", 0, 11));
        jTextField1.setText("0.1");
        jTextField1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextField1ActionPerformed(evt);
            }
        });
        jPanel1.add(jTextField1, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 360, 39, -1));

        jTextField2.setFont(new java.awt.Font("Tahoma", 0, 11));
        jTextField2.setText("0.8");
        jTextField2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextField2ActionPerformed(evt);
            }
        });
        jPanel1.add(jTextField2, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 317, 39, -1));

        jTextField3.setFont(new java.awt.Font("Tahoma", 0, 11));
        jTextField3.setText("1.0");
        jTextField3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextField3ActionPerformed(evt);
            }
        });
        jPanel1.add(jTextField3, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 339, 39, -1));

        jComboBox2.setFont(new java.awt.Font("Tahoma", 0, 11));
        jComboBox2.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Edge Distance", "Upwards Cotopic" }));
        // The item listener does nothing; enabling and disabling the sliders is handled by the
        // action listener registered next.
        jComboBox2.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jComboBox2ItemStateChanged(evt);
            }
        });
        jComboBox2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jComboBox2ActionPerformed(evt);
            }
        });
        jPanel1.add(jComboBox2, new org.netbeans.lib.awtextra.AbsoluteConstraints(48, 37, 107, -1));

        startMatchmaking.setFont(new java.awt.Font("Tahoma", 1, 11));
        startMatchmaking.setForeground(new java.awt.Color(0, 0, 204));
        startMatchmaking.setText("Start Matchmaker");
        startMatchmaking.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                startMatchmakingActionPerformed(evt);
            }
        });
        jPanel1.add(startMatchmaking, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 450, -1, -1));
        jPanel1.add(jSeparator1, new org.netbeans.lib.awtextra.AbsoluteConstraints(3, 434, 200, -1));
        jPanel1.add(jSeparator2, new org.netbeans.lib.awtextra.AbsoluteConstraints(4, 72, 200, -1));
        jPanel1.add(jSeparator3, new org.netbeans.lib.awtextra.AbsoluteConstraints(4, 148, 200, -1));
        jPanel1.add(jSeparator4, new org.netbeans.lib.awtextra.AbsoluteConstraints(4, 225, 200, -1));
        jPanel1.add(jSeparator5, new org.netbeans.lib.awtextra.AbsoluteConstraints(4, 305, 200, -1));
        jPanel1.add(jSeparator6, new org.netbeans.lib.awtextra.AbsoluteConstraints(3, 383, 200, -1));

        jLabel11.setFont(new java.awt.Font("Tahoma", 0, 11));
        jLabel11.setText("Web Service Filter");
        jPanel1.add(jLabel11, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 390, 90, -1));

        jComboBox3.setFont(new java.awt.Font("Tahoma", 0, 11));
        // Lower-case choices; at start time the selected string is passed on unchanged as
        // taxonomicalFilter.
        jComboBox3.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "exact", "plugin", "subsume", "sibling" }));
        jPanel1.add(jComboBox3, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 410, -1, -1));

        getContentPane().add(jPanel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(476, 18, 207, 499));

        jLabel9.setFont(new java.awt.Font("Tahoma", 1, 11));
        jLabel9.setText("Total Advertisements: 0");
        getContentPane().add(jLabel9, new org.netbeans.lib.awtextra.AbsoluteConstraints(9, 10, 172, -1));

        jLabel10.setFont(new java.awt.Font("Tahoma", 1, 11));
        jLabel10.setText("Total Queries: 0");
        getContentPane().add(jLabel10, new org.netbeans.lib.awtextra.AbsoluteConstraints(8, 294, 172, -1));

        selectAdvertisements1.setFont(new java.awt.Font("Tahoma", 1, 11));
        selectAdvertisements1.setText("Load Advertisements");
        selectAdvertisements1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                selectAdvertisements1ActionPerformed(evt);
            }
        });
        getContentPane().add(selectAdvertisements1, new org.netbeans.lib.awtextra.AbsoluteConstraints(8, 254, -1, -1));

        selectQueries1.setFont(new java.awt.Font("Tahoma", 1, 11));
        selectQueries1.setText("Load Queries");
        selectQueries1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                selectQueries1ActionPerformed(evt);
            }
        });
        getContentPane().add(selectQueries1, new org.netbeans.lib.awtextra.AbsoluteConstraints(8, 519, -1, -1));

        addQuery.setFont(new java.awt.Font("Dialog", 1, 11));
        addQuery.setText("Add Queries");
        addQuery.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                addQueryActionPerformed(evt);
            }
        });
        getContentPane().add(addQuery, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 519, -1, -1));

        jButton1.setForeground(new java.awt.Color(255, 0, 0));
        jButton1.setText("Exit");
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        getContentPane().add(jButton1, new org.netbeans.lib.awtextra.AbsoluteConstraints(620, 520, -1, -1));

        jMenu2.setText("Options");

        jMenuItem2.setText("Change Taxonomical Ontologies");
        jMenuItem2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItem2ActionPerformed(evt);
            }
        });
        jMenu2.add(jMenuItem2);

        jMenuBar1.add(jMenu2);

        jMenu1.setText("About");

        jMenuItem1.setText("About");
        jMenuItem1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItem1ActionPerformed(evt);
            }
        });
        jMenu1.add(jMenuItem1);

        jMenuBar1.add(jMenu1);

        setJMenuBar(jMenuBar1);

        java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        // Centres the fixed 697x608 window on screen; on a 1920x1080 display, for example, x =
        // (1920-697)/2 = 611 and y = (1080-608)/2 = 236.
        setBounds((screenSize.width-697)/2, (screenSize.height-608)/2, 697, 608);
    }

    /**
     * Merges newly chosen advertisement files into the existing list rather than replacing it.
     */
    private void addAdvertisementActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_addAdvertisementActionPerformed

        // A null parent centres the dialog on the screen; jFileChooser1 is shared with the Load
        // button, so it reopens in the last directory used.
        int returnVal = jFileChooser1.showOpenDialog(null);
        // if pressed ok then go on
        if (!(returnVal == JFileChooser.APPROVE_OPTION)) {
            // Cancel or an error leaves the list and counter untouched.
            return;
        }
       
        File[] selectedFiles = jFileChooser1.getSelectedFiles();
        HashSet<String> fileNames = new HashSet<String>();
        for (int i= 0;i< selectedFiles.length;i++) {     
            File file = selectedFiles[i];
            // Only the name is kept and the folder is discarded, so two files with the same name
            // from different folders collapse into a single entry.
            fileNames.add(file.getName());
        }
        HashSet<String> currentData = new HashSet<String>();
         for (int i = 0; i < this.jListAdvertisements.getModel().getSize();i++) {
            currentData.add((String) this.jListAdvertisements.getModel().getElementAt(i));
        }
        
        // The union removes duplicates; for example, a list holding a.owls and b.owls plus a new
        // selection of b.owls and c.owls gives three names.
        fileNames.addAll(currentData);
        
        Vector<String> sortedNames = new Vector<String>(fileNames);
        // Natural String order, which is case-sensitive, so names starting with capitals sort
        // before lower-case ones.
        Collections.sort(sortedNames);
        
        this.jListAdvertisements.setListData(sortedNames);
        // The union's size equals the number of rows now shown, so the counter always matches the
        // list.
        jLabel9.setText("Total Advertisements: " + fileNames.size());
    }//GEN-LAST:event_addAdvertisementActionPerformed

    /**
     * No action; the text is read only when matchmaking starts, so pressing Enter in the field has
     * no effect.
     */
    private void jTextField1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jTextField1ActionPerformed
    }//GEN-LAST:event_jTextField1ActionPerformed

    private void jTextField3ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jTextField3ActionPerformed
    }//GEN-LAST:event_jTextField3ActionPerformed

    private void jTextField2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jTextField2ActionPerformed
    }//GEN-LAST:event_jTextField2ActionPerformed

    private void jComboBox2ItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_jComboBox2ItemStateChanged
    }//GEN-LAST:event_jComboBox2ItemStateChanged

    /**
     * Fired whenever the measure changes: Edge Distance enables the sibling and hierarchy sliders
     * and disables the cotopic one, and any other choice does the reverse. This mirrors how
     * startMatchmakingActionPerformed decides which sliders to read.
     */
    private void jComboBox2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jComboBox2ActionPerformed
        if (jComboBox2.getSelectedItem().equals("Edge Distance")) {
            jSlider3.setEnabled(false);
            jSlider1.setEnabled(true);
            jSlider2.setEnabled(true);
        }
        else {
            jSlider3.setEnabled(true);
            jSlider1.setEnabled(false);
            jSlider2.setEnabled(false);
        }
    }//GEN-LAST:event_jComboBox2ActionPerformed

    /**
     * Rebuilds the advertisement list without the selected rows and keeps the remaining rows in
     * their existing sorted order.
     */
    private void removeAdvertisementActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_removeAdvertisementActionPerformed
       // With nothing selected, the array is empty and the list is rebuilt unchanged.
       int[] selectedFiles = jListAdvertisements.getSelectedIndices();
       ArrayList<String> deletedData = new ArrayList<String>();
       for (int i = 0; i < selectedFiles.length; i++) {
           // Selected values are captured as names before the model is replaced, because the
           // indices are no longer valid once setListData runs.
           deletedData.add((String) this.jListAdvertisements.getModel().getElementAt(selectedFiles[i]));
       }
              
       ArrayList<String> currentData = new ArrayList<String>();
       
       for (int i = 0; i < this.jListAdvertisements.getModel().getSize();i++) {
           currentData.add((String) this.jListAdvertisements.getModel().getElementAt(i));
       }
       
       for (int i = 0; i < deletedData.size();i++) {
           // ArrayList.remove(Object) removes only the first match; that is enough here because
           // the add and load paths never put the same name in twice.
           currentData.remove(deletedData.get(i));
       }
       
       this.jListAdvertisements.setListData(currentData.toArray());
       // The count is read back from the new model rather than computed, so it reflects exactly
       // what is shown.
       jLabel9.setText("Total Advertisements: " + this.jListAdvertisements.getModel().getSize());
    }//GEN-LAST:event_removeAdvertisementActionPerformed

    /**
     * Load replaces the whole advertisement list with the new selection, unlike
     * addAdvertisementActionPerformed, which merges.
     */
    private void selectAdvertisements1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_selectAdvertisements1ActionPerformed
        int returnVal = jFileChooser1.showOpenDialog(null);
        // if pressed ok then go on
        if (!(returnVal == JFileChooser.APPROVE_OPTION)) {
            return;
        }
        
        File[] selectedFiles = jFileChooser1.getSelectedFiles();
        HashSet<String> fileNames = new HashSet<String>();
        for (int i= 0;i< selectedFiles.length;i++) {     
            File file = selectedFiles[i];
            fileNames.add(file.getName());
        }
        
        Vector<String> sortedNames = new Vector<String>(fileNames);
        Collections.sort(sortedNames);
        
        jListAdvertisements.setListData(sortedNames);
        // Counts distinct names, so choosing the same file name twice from different folders
        // counts once.
        jLabel9.setText("Total Advertisements: " + fileNames.size());

    }//GEN-LAST:event_selectAdvertisements1ActionPerformed

    /**
     * Query counterpart of the Load Advertisements handler, using jFileChooser2 and jListQueries:
     * it replaces the query list with the sorted, de-duplicated names.
     */
    private void selectQueries1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_selectQueries1ActionPerformed
        int returnVal = jFileChooser2.showOpenDialog(null);
        // if pressed ok then go on
        if (!(returnVal == JFileChooser.APPROVE_OPTION)) {
            return;
        }
       
        File[] selectedFiles = jFileChooser2.getSelectedFiles();
        HashSet<String> fileNames = new HashSet<String>();
        for (int i= 0;i< selectedFiles.length;i++) {     
            File file = selectedFiles[i];
            fileNames.add(file.getName());
        }
        Vector<String> sortedNames = new Vector<String>(fileNames);
        Collections.sort(sortedNames);
        jListQueries.setListData(sortedNames);
        jLabel10.setText("Total Queries: " + fileNames.size());
    }//GEN-LAST:event_selectQueries1ActionPerformed

    /**
     * Query counterpart of removeAdvertisementActionPerformed, with the same capture-then-rebuild
     * order and the same behaviour when nothing is selected.
     */
    private void removeQueryActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_removeQueryActionPerformed
       int[] selectedFiles = jListQueries.getSelectedIndices();
       ArrayList<String> deletedData = new ArrayList<String>();
       for (int i = 0; i < selectedFiles.length; i++) {
           deletedData.add((String) this.jListQueries.getModel().getElementAt(selectedFiles[i]));
       }
              
       ArrayList<String> currentData = new ArrayList<String>();
       
       for (int i = 0; i < this.jListQueries.getModel().getSize();i++) {
           currentData.add((String) this.jListQueries.getModel().getElementAt(i));
       }
       
       for (int i = 0; i < deletedData.size();i++) {
           currentData.remove(deletedData.get(i));
       }
       
       this.jListQueries.setListData(currentData.toArray());
       jLabel10.setText("Total Queries: " + this.jListQueries.getModel().getSize());

    }//GEN-LAST:event_removeQueryActionPerformed

    /**
     * All matchmaking work runs on a newly started thread, so the Swing event thread returns at
     * once and the window keeps repainting during long ontology loading.
     */
    private void startMatchmakingActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_startMatchmakingActionPerformed
      new Thread() { 
            public void run() {
                // Both lists must be non-empty before anything else happens; the dialog from
                // createDialog is modal, so setVisible blocks this worker thread until the user
                // closes it, and then the run is abandoned.
                if (jListAdvertisements.getModel().getSize() == 0) {
                    JOptionPane errorPane = new JOptionPane("Select at least one advertisement file.", JOptionPane.ERROR_MESSAGE);
                    JDialog errorDialog  = errorPane.createDialog(null, "Error");
                    errorDialog.setAlwaysOnTop(true);
                    errorDialog.setVisible(true);
                    errorDialog.setFocusable(true);
                 return;   }
                if (jListQueries.getModel().getSize() == 0) {
                    JOptionPane errorPane = new JOptionPane("Select at least one query file.", JOptionPane.ERROR_MESSAGE);
                    JDialog errorDialog  = errorPane.createDialog(null, "Error");
                    errorDialog.setAlwaysOnTop(true);
                    errorDialog.setVisible(true);
                    errorDialog.setFocusable(true);
                    return;
                }
                // The button is re-enabled by the helper thread below once this run's thread has
                // ended, normally or by an exception, so no second run starts alongside it.
                startMatchmaking.setEnabled(false);
                final Thread matchmakingRun = Thread.currentThread();
                (new Thread() {
                  public void run() {
                      try {
                          matchmakingRun.join();
                      } catch (InterruptedException ex) {
                          ex.printStackTrace();
                      }
                    startMatchmaking.setEnabled(true);
                }
            }).start();
       
                String measure;
                Vector<String> webServiceFilters = new Vector<String>();
                // Thresholds for the measure that is not chosen keep these zero values and are
                // still passed to Matchmaking and writeXML.
                int siblingThreshold = 0; int hierarchyThreshold = 0; double cotopicThreshold = 0.0;
                String taxonomicalFilter = "";

                // Maps the combo text to the measure key; any selection other than Edge Distance
                // becomes cotopicDistance.
                if (jComboBox2.getSelectedItem().equals("Edge Distance")) {
                    measure = "edgeDistance";
                }
                else {
                    measure = "cotopicDistance";
                }

                if (measure.equals("edgeDistance")) {
                   
                    siblingThreshold = jSlider1.getValue();
                    hierarchyThreshold = jSlider2.getValue();
                }
                else {
                    // Converts the percentage slider to a fraction; for example, a slider at 70
                    // gives 0.7, while sibling and hierarchy stay 0.
                    cotopicThreshold = jSlider3.getValue()/100.0;
                }

                // Double.valueOf throws NumberFormatException on text that is not a number, such
                // as an empty field; that ends this thread before the progress frame opens, and
                // the helper thread then turns the button back on.
                double taxonomicalWeight = Double.valueOf(jTextField2.getText());
                double functionalWeight = Double.valueOf(jTextField3.getText());
                double nonFunctionalWeight = Double.valueOf(jTextField1.getText());
                // Only one filter is ever added, so the vector always holds exactly one element.
                webServiceFilters.add(jComboBox1.getSelectedItem().toString());
                taxonomicalFilter = jComboBox3.getSelectedItem().toString();
                
                Vector<String> ontologies = new Vector<String>();
                
                for (int i = 0; i < jListAdvertisements.getModel().getSize(); i++) {
                    ontologies.add("http://127.0.0.1/services/1.1/" + jListAdvertisements.getModel().getElementAt(i).toString());
                }
                
                for (int i = 0; i < jListQueries.getModel().getSize(); i++) {
                    ontologies.add("http://127.0.0.1/queries/1.1/" + jListQueries.getModel().getElementAt(i).toString());
                }
                
                // This single frame is passed to every stage below so each stage can report
                // progress to it, and its buttons are enabled only after matchmaking returns.
                ProgressFrame pf = new ProgressFrame();
                pf.setAlwaysOnTop(true);
                pf.setVisible(true);
                
                OWLSProfileLoader opl = new OWLSProfileLoader(ontologies,pf);
                // Gathers the direct imports of every parsed profile as strings; the set keeps one
                // copy of an ontology that several profiles import.
                HashSet<String> domainOntologies = new HashSet<String>();
                Vector<OWLSProfile> parsedProfiles = opl.getParsedProfiles();
                for (OWLSProfile p:parsedProfiles) {
                    Set<URI> directImports = p.getDirectImports();
                    for (URI imp:directImports) {
                        domainOntologies.add(imp.toString());
                    }
                }
                
                // The domain handler and its subreasoners are built before the taxonomical handler
                // and matchmaking, because Matchmaking takes both handlers in its constructor.
                DomainOntologyHandler doh = new DomainOntologyHandler(domainOntologies);
                doh.generateSubreasoners(pf);

                TaxonomicalOntologyHandler toh = new TaxonomicalOntologyHandler(pf); //Creates taxonomical ontology handler
                // The same parsed profiles that supplied the domain imports are applied to the
                // taxonomical handler.
                toh.applyProfiles(parsedProfiles,pf);
 
                // Every setting read above is passed in, including the zeroed thresholds of the
                // measure that was not chosen.
                Matchmaking m = new Matchmaking(doh,toh,measure,siblingThreshold,hierarchyThreshold,cotopicThreshold,taxonomicalWeight,functionalWeight,nonFunctionalWeight,webServiceFilters,taxonomicalFilter);
                m.start(pf); //Start the matchmaking

                pf.enableButtons(true);

                // Results are fetched only after m.start(pf) has returned on this thread.
                QueryResultManager results = m.getQueryResultManager(); //Get query result manager of matchmaker
                // Writes results.xml relative to the working directory, together with the full
                // configuration used, so the output records the settings that produced it.
                results.writeXML("results.xml",measure,siblingThreshold,hierarchyThreshold,cotopicThreshold,taxonomicalWeight,functionalWeight,nonFunctionalWeight,webServiceFilters,taxonomicalFilter); //Write results to XML format
                pf.setTotalTime();
            }
        }.start();
    }//GEN-LAST:event_startMatchmakingActionPerformed

    /**
     * Reuses the modal About dialog created in the constructor; setVisible blocks until it is
     * closed.
     */
    private void jMenuItem1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuItem1ActionPerformed
        af.setAlwaysOnTop(true);
        af.setVisible(true);
    }//GEN-LAST:event_jMenuItem1ActionPerformed

    /**
     * A new modal options dialog is created on each click, so no state from an earlier opening of
     * the dialog object carries over.
     */
    private void jMenuItem2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuItem2ActionPerformed
        TaxonomicalOntologyOptionFrame f = new TaxonomicalOntologyOptionFrame();
        f.setModal(true);
        f.setVisible(true); 
    }//GEN-LAST:event_jMenuItem2ActionPerformed

    /**
     * Query counterpart of addAdvertisementActionPerformed: it merges the new names into the
     * existing query list, de-duplicates them by file name, sorts them and updates the counter.
     */
    private void addQueryActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_addQueryActionPerformed
        int returnVal = jFileChooser2.showOpenDialog(null);
        // if pressed ok then go on
        if (!(returnVal == JFileChooser.APPROVE_OPTION)) {
            return;
        }
        
        File[] selectedFiles = jFileChooser2.getSelectedFiles();
        HashSet<String> fileNames = new HashSet<String>();
        for (int i= 0;i< selectedFiles.length;i++) {     
            File file = selectedFiles[i];
            fileNames.add(file.getName());
        }
        
        HashSet<String> currentData = new HashSet<String>();
        // Current rows are read from the model before setListData replaces it, so existing queries
        // survive the merge.
        for (int i = 0; i < this.jListQueries.getModel().getSize(); i++) {
           currentData.add((String) this.jListQueries.getModel().getElementAt(i));
        }
        
        fileNames.addAll(currentData);
        Vector<String> sortedNames = new Vector<String>(fileNames);
        Collections.sort(sortedNames);
        jListQueries.setListData(sortedNames);
        jLabel10.setText("Total Queries: " + fileNames.size());

    }//GEN-LAST:event_addQueryActionPerformed

    /**
     * Releases the window, then ends the JVM with exit status 1.
     */
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
        this.dispose();
        System.exit(1);
    }//GEN-LAST:event_jButton1ActionPerformed

    /**
     * Advertisement chooser, shared by the Load and Add advertisement buttons and configured in
     * setUpOpenDialogAdvertisements.
     */
    private javax.swing.JFileChooser jFileChooser1;
    /**
     * Query chooser, shared by the Load and Add query buttons and configured in
     * setUpOpenDialogQueries.
     */
    private javax.swing.JFileChooser jFileChooser2;
    private javax.swing.JButton addAdvertisement;
    private javax.swing.JButton addQuery;
    private javax.swing.JButton jButton1;
    private javax.swing.JComboBox jComboBox1;
    private javax.swing.JComboBox jComboBox2;
    private javax.swing.JComboBox jComboBox3;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    /**
     * Advertisement counter, rewritten by every advertisement list handler.
     */
    private javax.swing.JLabel jLabel9;
    /**
     * Holds bare file names only; these names are the sole input from which matchmaking later
     * builds advertisement URIs.
     */
    private javax.swing.JList jListAdvertisements;
    /**
     * Query names, used the same way as the advertisement list but under the queries base URL.
     */
    private javax.swing.JList jListQueries;
    private javax.swing.JMenu jMenu1;
    private javax.swing.JMenu jMenu2;
    private javax.swing.JMenuBar jMenuBar1;
    private javax.swing.JMenuItem jMenuItem1;
    private javax.swing.JMenuItem jMenuItem2;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JSeparator jSeparator1;
    private javax.swing.JSeparator jSeparator2;
    private javax.swing.JSeparator jSeparator3;
    private javax.swing.JSeparator jSeparator4;
    private javax.swing.JSeparator jSeparator5;
    private javax.swing.JSeparator jSeparator6;
    private javax.swing.JSlider jSlider1;
    private javax.swing.JSlider jSlider2;
    /**
     * Cotopic threshold slider in percent, enabled only while Upwards Cotopic is selected.
     */
    private javax.swing.JSlider jSlider3;
    private javax.swing.JTextField jTextField1;
    private javax.swing.JTextField jTextField2;
    private javax.swing.JTextField jTextField3;
    private javax.swing.JButton removeAdvertisement;
    private javax.swing.JButton removeQuery;
    private javax.swing.JButton selectAdvertisements1;
    private javax.swing.JButton selectQueries1;
    private javax.swing.JButton startMatchmaking;
    
        /**
     * Set up the configuration of the file open dialog.
     */
    private void setUpOpenDialogAdvertisements() {
        // Multi-selection is needed because every handler reads getSelectedFiles to take several
        // files at once. Turning off the accept-all filter leaves the owls filter as the only
        // choice offered in the dialog.
        jFileChooser1.setDialogTitle("Select OWL-S Advertisements");
        jFileChooser1.setFileFilter(new SimpleFilter("owls", "(.owls) OWL-S Profile"));
        jFileChooser1.setDialogType(JFileChooser.OPEN_DIALOG);
        jFileChooser1.setMultiSelectionEnabled(true);
        jFileChooser1.setAcceptAllFileFilterUsed(false);
    }
    
    /**
     * Same configuration as the advertisement chooser, differing only in title, and applied to
     * jFileChooser2.
     */
    private void setUpOpenDialogQueries() {
        jFileChooser2.setDialogTitle("Select OWL-S Queries");
        jFileChooser2.setFileFilter(new SimpleFilter("owls", "(.owls) OWL-S Profile"));
        jFileChooser2.setDialogType(JFileChooser.OPEN_DIALOG);
        jFileChooser2.setMultiSelectionEnabled(true);
        jFileChooser2.setAcceptAllFileFilterUsed(false);
    }
    
    /**
     * Main frame of the matchmaker. First, user can select the files of the OWL-S profiles that contain advertisements and queries.
     * Then, user can select different options for the OWLS-SLR algorithm, and configure the program.
     */
    
    public static void main(String[] args) { 
        // Building the frame also resets the static taxonomicalOntologies set to its four defaults
        // before the window appears.
        MainFrame mf = new MainFrame();
        mf.setVisible(true);
    }
    
}
