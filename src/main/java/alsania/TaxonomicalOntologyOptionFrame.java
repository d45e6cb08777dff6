/*
 * Dialog for editing the user-defined taxonomical ontology URIs held in the shared
 * MainFrame.taxonomicalOntologies collection. The four fixed OWL-S ontology URIs are shown in a
 * disabled list and are never offered for editing; every other URI fills the editable list. Add
 * and Remove change the visible list and the shared collection together, so there is no separate
 * save step and Close only disposes the dialog. The changed collection is what
 * TaxonomicalOntologyHandler loads the next time it is constructed.
 */
package alsania;

import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class TaxonomicalOntologyOptionFrame extends JDialog {

    public TaxonomicalOntologyOptionFrame() {
        
        // initComponents must run first so that jList1 and the buttons exist before they are
        // filled and given icons.
        initComponents();
        
        // list only the user-defined ontologies; the OWL-S ones are shown separately
        for (String onto : MainFrame.taxonomicalOntologies) {
            
            if (!onto.equals("http://127.0.0.1/ontology/Service.owl") && !onto.equals("http://127.0.0.1/ontology/Grounding.owl") && !onto.equals("http://127.0.0.1/ontology/Profile.owl") && !onto.equals("http://127.0.0.1/ontology/Process.owl")) {
                // The list is rebuilt from a HashSet for each URI, so duplicates in the shared
                // collection appear once and the display order follows the set rather than the
                // collection.
                HashSet<String> currentData = new HashSet<String>();
                
                for (int k = 0; k < jList1.getModel().getSize(); k++) {
                    currentData.add((String) jList1.getModel().getElementAt(k));
                }
                
                currentData.add(onto);
                jList1.setListData(new Vector(currentData));
            }
        }

        jButton1.setIcon(new ImageIcon("images\\add.png"));
        jButton2.setIcon(new ImageIcon("images\\remove.png"));
    }

    /**
     * Builds the widgets at absolute pixel positions; a width or height of -1 in
     * AbsoluteConstraints means the component's preferred size.
     */
    private void initComponents() {

        jScrollPane1 = new JScrollPane();
        jList1 = new JList();
        jLabel1 = new JLabel();
        jScrollPane2 = new JScrollPane();
        jList2 = new JList();
        jButton1 = new JButton();
        jButton2 = new JButton();
        jButton3 = new JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Taxonomical Ontology Manager");
        setResizable(false);
        getContentPane().setLayout(new AbsoluteLayout());

        jScrollPane1.setEnabled(false);

        jList1.setFont(new java.awt.Font("Tahoma", 0, 11));
        jScrollPane1.setViewportView(jList1);

        getContentPane().add(jScrollPane1, new AbsoluteConstraints(11, 93, 242, 155));

        jLabel1.setFont(new java.awt.Font("Tahoma", 0, 11));
        jLabel1.setText("The URIs of the taxonomical ontologies");
        getContentPane().add(jLabel1, new AbsoluteConstraints(11, 10, 232, -1));

        jList2.setFont(new java.awt.Font("Tahoma", 0, 11));
        // A fixed model holding the same four URIs that the constructor filters out of jList1; it
        // is disabled, so it is for display only.
        jList2.setModel(new javax.swing.AbstractListModel() {
            String[] strings = {
                "http://127.0.0.1/ontology/Profile.owl",
                "http://127.0.0.1/ontology/Service.owl",
                "http://127.0.0.1/ontology/Process.owl",
                "http://127.0.0.1/ontology/Grounding.owl"
            };

            public int getSize() {
                return strings.length;
            }

            public Object getElementAt(int i) {
                return strings[i];
            }
        });
        jList2.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        jList2.setEnabled(false);
        jScrollPane2.setViewportView(jList2);

        getContentPane().add(jScrollPane2, new AbsoluteConstraints(11, 26, 243, 69));

        jButton1.setFont(new java.awt.Font("Tahoma", 1, 11));
        jButton1.setText("Add");
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        getContentPane().add(jButton1, new AbsoluteConstraints(258, 95, -1, -1));

        jButton2.setFont(new java.awt.Font("Tahoma", 1, 11));
        jButton2.setText("Remove");
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });

        getContentPane().add(jButton2, new AbsoluteConstraints(258, 125, -1, -1));

        jButton3.setText("Close");
        jButton3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });

        getContentPane().add(jButton3, new AbsoluteConstraints(270, 220, -1, -1));

        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // Centres the 369 x 287 dialog; on a 1920 x 1080 screen it lands at x 775, y 396.
        setBounds((screenSize.width - 369) / 2, (screenSize.height - 287) / 2, 369, 287);
    }

    /**
     * Asks for a URI and appends it to both jList1 and the shared collection. Cancel returns null
     * and an empty entry is ignored; a URI already in jList1 is not added again, but the shared
     * list is still printed.
     */
    private void jButton1ActionPerformed(ActionEvent evt) {

        String response = JOptionPane.showInputDialog("Insert the URI of the ontology");

        if (response != null && response.length() != 0) {
            // The model is copied into an ArrayList because setListData replaces the whole model
            // instead of extending it.
            ArrayList<String> currentData = new ArrayList<String>();
            for (int i = 0; i < jList1.getModel().getSize(); i++) {
                currentData.add((String) jList1.getModel().getElementAt(i));
            }
            
            if (!currentData.contains(response)) {
                currentData.add(response);
                jList1.setListData(currentData.toArray());
                MainFrame.taxonomicalOntologies.add(response);
            }
            System.out.println(MainFrame.taxonomicalOntologies);
        }
    }

    /**
     * jList1 keeps JList's default multiple selection, so several URIs can be removed at once. The
     * selected values are collected first and then removed by value from a fresh copy of the
     * model.
     */
    private void jButton2ActionPerformed(ActionEvent evt) {

        int[] selectedFiles = jList1.getSelectedIndices();
        ArrayList<String> deletedData = new ArrayList<String>();
        for (int i = 0; i < selectedFiles.length; i++) {
            deletedData.add((String) jList1.getModel().getElementAt(selectedFiles[i]));
        }

        ArrayList<String> currentData = new ArrayList<String>();
        for (int i = 0; i < jList1.getModel().getSize(); i++) {
            currentData.add((String) jList1.getModel().getElementAt(i));
        }

        for (int i = 0; i < deletedData.size(); i++) {
            currentData.remove(deletedData.get(i));
            // Removes the URI by value from the shared collection; a URI the collection does not
            // hold is left as a no-op.
            MainFrame.taxonomicalOntologies.remove(deletedData.get(i));
        }

        jList1.setListData(currentData.toArray());
        System.out.println(MainFrame.taxonomicalOntologies);
    }

    /**
     * Only closes the dialog, because every edit was already written to the shared collection.
     */
    private void jButton3ActionPerformed(ActionEvent evt) {
        dispose();
    
    }

    /**
     * Opens the dialog on its own on the Swing event thread, filled from whatever
     * MainFrame.taxonomicalOntologies holds at that moment.
     */
    public static void main(String args[]) {

        EventQueue.invokeLater(new Runnable() {

            public void run() {
                new TaxonomicalOntologyOptionFrame().setVisible(true);
            }
        });
    }
    private JButton jButton1;
    private JButton jButton2;
    private JButton jButton3;
    private JLabel jLabel1;
    private JList jList1;
    private JList jList2;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
}
