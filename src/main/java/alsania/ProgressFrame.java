/*
 * Shows a fixed-size, centered window with five rows for the stages of a matchmaking run; each row
 * pairs an action label with a progress bar and a status label. Other classes drive it by writing
 * directly to the public bars and labels; for example, OWLSProfileLoader updates jProgressBar1 and
 * jLabel10. Each stage is expected to finish by setting its bar text to "Time: <seconds> s", and
 * setTotalTime adds the five times into the bottom label. Both buttons stay disabled until
 * enableButtons(true) is called; one then opens the precision/recall tool and the other closes the
 * window.
 */
package alsania;

import java.io.File;

import owlsslrprtool.PRGUI;

/**
 * This class implements the initialization progress.
 */
public class ProgressFrame extends javax.swing.JFrame {

    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton2;
    private javax.swing.JLabel jLabel1;
    /**
     * Public so that stage code can set status text such as processing... and Done. directly. The
     * status labels are numbered out of row order: jLabel10 to jLabel13 belong to rows one to
     * four, and jLabel9 belongs to the fifth row.
     */
    public javax.swing.JLabel jLabel10;
    public javax.swing.JLabel jLabel11;
    public javax.swing.JLabel jLabel12;
    public javax.swing.JLabel jLabel13;
    private javax.swing.JLabel jLabel14;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    public javax.swing.JLabel jLabel9;
    private javax.swing.JPanel jPanel1;
    /**
     * From top to bottom, bars one to five sit in the order parsing, domain ontology
     * classification, OWL-S and profile taxonomy classification, ABox reasoning and matchmaking,
     * matching the action labels placed at the same heights.
     */
    public javax.swing.JProgressBar jProgressBar1;
    public javax.swing.JProgressBar jProgressBar2;
    public javax.swing.JProgressBar jProgressBar3;
    public javax.swing.JProgressBar jProgressBar4;
    public javax.swing.JProgressBar jProgressBar5;
    private javax.swing.JSeparator jSeparator1;
    private javax.swing.JSeparator jSeparator2;
    private javax.swing.JSeparator jSeparator3;
    private javax.swing.JSeparator jSeparator4;
    private javax.swing.JSeparator jSeparator5;
    private javax.swing.JSeparator jSeparator6;
    private javax.swing.JSeparator jSeparator7;
    private javax.swing.JSeparator jSeparator8;
    private javax.swing.JSeparator jSeparator9;

    /** Creates new form ProgressFrame */
    public ProgressFrame() {
        initComponents();
        enableButtons(false);
    }

    /**
     * Builds every component and places it with NetBeans AbsoluteLayout, so each position and size
     * is a fixed pixel rectangle. A width or height of -1 in AbsoluteConstraints lets the
     * component use its preferred size.
     */
    private void initComponents() {

        jPanel1 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        jSeparator1 = new javax.swing.JSeparator();
        jSeparator2 = new javax.swing.JSeparator();
        jLabel4 = new javax.swing.JLabel();
        jProgressBar1 = new javax.swing.JProgressBar();
        jSeparator3 = new javax.swing.JSeparator();
        jLabel5 = new javax.swing.JLabel();
        jSeparator4 = new javax.swing.JSeparator();
        jProgressBar2 = new javax.swing.JProgressBar();
        jLabel6 = new javax.swing.JLabel();
        jProgressBar3 = new javax.swing.JProgressBar();
        jSeparator5 = new javax.swing.JSeparator();
        jLabel7 = new javax.swing.JLabel();
        jProgressBar4 = new javax.swing.JProgressBar();
        jSeparator6 = new javax.swing.JSeparator();
        jLabel8 = new javax.swing.JLabel();
        jProgressBar5 = new javax.swing.JProgressBar();
        jSeparator7 = new javax.swing.JSeparator();
        jSeparator8 = new javax.swing.JSeparator();
        jSeparator9 = new javax.swing.JSeparator();
        jLabel9 = new javax.swing.JLabel();
        jLabel10 = new javax.swing.JLabel();
        jLabel11 = new javax.swing.JLabel();
        jLabel12 = new javax.swing.JLabel();
        jLabel13 = new javax.swing.JLabel();
        jButton1 = new javax.swing.JButton();
        jButton2 = new javax.swing.JButton();
        jLabel14 = new javax.swing.JLabel();

        // DISPOSE_ON_CLOSE releases only this window rather than exiting the JVM.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Progress Window.");
        setBackground(new java.awt.Color(255, 255, 255));
        setResizable(false);
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel1.setBackground(new java.awt.Color(255, 255, 255));
        jPanel1.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 102, 204)));
        jPanel1.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        // These are the header cells: Action spans x 5 to 325, Progress spans 324 to 539 and
        // Status spans 538 to 642. The vertical separators sit on these borders to draw the table
        // grid.
        jLabel1.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jLabel1.setForeground(new java.awt.Color(0, 102, 153));
        jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel1.setText("Status");
        jLabel1.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        jLabel1.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jPanel1.add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(538, 11, 104, -1));

        jLabel2.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jLabel2.setForeground(new java.awt.Color(0, 102, 153));
        jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel2.setText("Action");
        jLabel2.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        jLabel2.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jPanel1.add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 11, 320, -1));

        jLabel3.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jLabel3.setForeground(new java.awt.Color(0, 102, 153));
        jLabel3.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel3.setText("Progress");
        jLabel3.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        jLabel3.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        jPanel1.add(jLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(324, 11, 215, -1));

        // The four vertical separators, at x 5, 324, 538 and 641, run from the header down to
        // about y 145, where jSeparator3 closes the table.
        jSeparator1.setOrientation(javax.swing.SwingConstants.VERTICAL);
        jPanel1.add(jSeparator1, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 12, 3, 133));

        jSeparator2.setOrientation(javax.swing.SwingConstants.VERTICAL);
        jPanel1.add(jSeparator2, new org.netbeans.lib.awtextra.AbsoluteConstraints(324, 11, 1, 134));

        jLabel4.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jLabel4.setText("Applying the matchmaking algorithm");
        // Placed at y 127, so this label heads the fifth row beside jProgressBar5, even though it
        // is created together with the first bar.
        jPanel1.add(jLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(108, 127, 220, -1));

        // First row: the bar at y 28 pairs with the parsing label at y 31 and with status
        // jLabel10. Each row below moves down by 24 pixels, so the bars are at 52, 76, 100 and
        // 124.
        jProgressBar1.setStringPainted(true);
        jPanel1.add(jProgressBar1, new org.netbeans.lib.awtextra.AbsoluteConstraints(327, 28, 209, 19));
        // jSeparator3, at y 145, is the bottom line of the table under the fifth row, although it
        // is added here.
        jPanel1.add(jSeparator3, new org.netbeans.lib.awtextra.AbsoluteConstraints(6, 145, 635, -1));

        jLabel5.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jLabel5.setText("Parsing selected advertisements and queries (OWL-S)");
        jPanel1.add(jLabel5, new org.netbeans.lib.awtextra.AbsoluteConstraints(9, 31, 314, -1));
        jPanel1.add(jSeparator4, new org.netbeans.lib.awtextra.AbsoluteConstraints(6, 49, 636, -1));

        jProgressBar2.setStringPainted(true);
        jPanel1.add(jProgressBar2, new org.netbeans.lib.awtextra.AbsoluteConstraints(327, 52, 209, 19));

        jLabel6.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jLabel6.setText("Classifying domain ontologies");
        jPanel1.add(jLabel6, new org.netbeans.lib.awtextra.AbsoluteConstraints(151, 55, 179, -1));

        jProgressBar3.setStringPainted(true);
        jPanel1.add(jProgressBar3, new org.netbeans.lib.awtextra.AbsoluteConstraints(327, 76, 209, 19));
        jPanel1.add(jSeparator5, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 73, 637, -1));

        jLabel7.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jLabel7.setText("Classifying OWL-S ontologies and any profile taxonomy");
        jPanel1.add(jLabel7, new org.netbeans.lib.awtextra.AbsoluteConstraints(9, 78, 313, -1));

        jProgressBar4.setStringPainted(true);
        jPanel1.add(jProgressBar4, new org.netbeans.lib.awtextra.AbsoluteConstraints(327, 100, 209, 19));
        jPanel1.add(jSeparator6, new org.netbeans.lib.awtextra.AbsoluteConstraints(6, 97, 636, -1));

        jLabel8.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jLabel8.setText("DL reasoning on advertisements and queries (ABox)");
        jPanel1.add(jLabel8, new org.netbeans.lib.awtextra.AbsoluteConstraints(25, 103, 302, -1));

        jProgressBar5.setStringPainted(true);
        jPanel1.add(jProgressBar5, new org.netbeans.lib.awtextra.AbsoluteConstraints(327, 124, 209, 19));
        jPanel1.add(jSeparator7, new org.netbeans.lib.awtextra.AbsoluteConstraints(6, 121, 636, -1));

        jSeparator8.setOrientation(javax.swing.SwingConstants.VERTICAL);
        jPanel1.add(jSeparator8, new org.netbeans.lib.awtextra.AbsoluteConstraints(538, 11, -1, 135));

        jSeparator9.setOrientation(javax.swing.SwingConstants.VERTICAL);
        jPanel1.add(jSeparator9, new org.netbeans.lib.awtextra.AbsoluteConstraints(641, 13, 3, 133));

        // At y 125, jLabel9 is the status cell of the fifth row; the other status labels that
        // follow are placed in row order.
        jLabel9.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jLabel9.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel9.setText("pending...");
        jPanel1.add(jLabel9, new org.netbeans.lib.awtextra.AbsoluteConstraints(546, 125, 92, -1));

        jLabel10.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jLabel10.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel10.setText("pending...");
        jPanel1.add(jLabel10, new org.netbeans.lib.awtextra.AbsoluteConstraints(547, 31, 92, -1));

        jLabel11.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jLabel11.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel11.setText("pending...");
        jPanel1.add(jLabel11, new org.netbeans.lib.awtextra.AbsoluteConstraints(547, 54, 92, -1));

        jLabel12.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jLabel12.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel12.setText("pending...");
        jPanel1.add(jLabel12, new org.netbeans.lib.awtextra.AbsoluteConstraints(547, 79, 92, -1));

        jLabel13.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jLabel13.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel13.setText("pending...");
        jPanel1.add(jLabel13, new org.netbeans.lib.awtextra.AbsoluteConstraints(547, 101, 92, -1));

        // The panel is 652 by 154 at (4, 1). The buttons and the total-time label sit below it, at
        // y 200 and 160, inside the 667 by 261 frame.
        getContentPane().add(jPanel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(4, 1, 652, 154));

        jButton1.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jButton1.setText("Show Precision/Recall Tool");
        // The button listeners delegate to the private handlers below; because both buttons start
        // disabled, clicks do nothing until enableButtons(true) is called.
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        getContentPane().add(jButton1, new org.netbeans.lib.awtextra.AbsoluteConstraints(400, 200, -1, -1));

        jButton2.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jButton2.setText("Close");
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });
        getContentPane().add(jButton2, new org.netbeans.lib.awtextra.AbsoluteConstraints(590, 200, -1, -1));

        // Shows only this prefix until setTotalTime replaces it with the summed seconds.
        jLabel14.setText("Total Time: ");
        getContentPane().add(jLabel14, new org.netbeans.lib.awtextra.AbsoluteConstraints(330, 160, 320, -1));

        java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        // Centers the 667 by 261 window; on a 1280 by 1024 screen it lands at x (1280-667)/2 = 306
        // and y (1024-261)/2 = 381.
        setBounds((screenSize.width-667)/2, (screenSize.height-261)/2, 667, 261);
    }

    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {

        // Opens the precision/recall tool on results.xml, resolved against the working directory,
        // and then disposes this window; the false argument is passed to PRGUI as is.
        PRGUI prg  = new PRGUI(false, new File("results.xml"));
        prg.setVisible(true);
        this.dispose();
    }

    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {
        this.dispose();
    }

    /**
     * Both buttons always change together, so there is no state in which only Close works.
     */
    public void enableButtons(boolean flag){
        jButton1.setEnabled(flag);
        jButton2.setEnabled(flag);
    }

    // sums the times shown as "Time: <seconds> s" on the five progress bars
    public void setTotalTime(){
        double result = 0;
        // substring(6) strips the six characters of "Time: ", and the next line drops the trailing
        // " s"; for "Time: 2.35 s" this leaves "2.35".
        String s1 = jProgressBar1.getString().substring(6, jProgressBar1.getString().length());
        s1 = s1.substring(0, s1.length()-2);
        // Every bar must already show text in exactly that form. A percent string such as "50 %"
        // is too short and makes substring throw StringIndexOutOfBoundsException, and any other
        // remainder that is not a number makes Double.valueOf throw NumberFormatException.
        result += Double.valueOf(s1);
        s1 = jProgressBar2.getString().substring(6, jProgressBar2.getString().length());
        s1 = s1.substring(0, s1.length()-2);
        result += Double.valueOf(s1);
        s1 = jProgressBar3.getString().substring(6, jProgressBar3.getString().length());
        s1 = s1.substring(0, s1.length()-2);
        result += Double.valueOf(s1);
        s1 = jProgressBar4.getString().substring(6, jProgressBar4.getString().length());
        s1 = s1.substring(0, s1.length()-2);
        result += Double.valueOf(s1);
        s1 = jProgressBar5.getString().substring(6, jProgressBar5.getString().length());
        s1 = s1.substring(0, s1.length()-2);
        result += Double.valueOf(s1);
        // The sum is a double printed with Java's default formatting, so 1.5 plus 2.25 shows as
        // 3.75, but binary rounding can add long tails, as in 0.1 plus 0.2 showing
        // 0.30000000000000004.
        jLabel14.setText("Total Time: "+result+" s");
    }
    /**
     * This standalone entry point only shows the window on the Swing event thread; it runs no
     * stage, so every row stays at pending....
     */
    public static void main(String args[]) {
        java.awt.EventQueue.invokeLater(new Runnable() {

            public void run() {
                new ProgressFrame().setVisible(true);
            }
        });
    }
}
