/*
 * Shows a fixed-size, non-resizable About dialog with an icon, a read-only text pane, two labels
 * and a Close button, each pinned at absolute pixel coordinates. The constructor builds the
 * widgets first and then restyles and refills the text pane, so the text it sets replaces the text
 * given during layout.
 */
package alsania;

import javax.swing.text.MutableAttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

public class AboutForm extends javax.swing.JDialog {

    /** Creates new form AboutForm */
    public AboutForm() {
        initComponents();
        // Must follow initComponents, since jTextPane1 is only created there. The centring
        // attribute is applied at offset 0 with length 0, which touches just the paragraph holding
        // the start of the document, and the final true replaces the attributes already on that
        // paragraph.
        StyledDocument doc = jTextPane1.getStyledDocument();
        //create a new attribute set here
        MutableAttributeSet standard = new SimpleAttributeSet();
        //set attributes
        StyleConstants.setAlignment(standard,StyleConstants.ALIGN_CENTER );
        //set paragraph attributes
        doc.setParagraphAttributes(0,0,standard,true);
        //set to the document
        jTextPane1.setText("Example Lab \n\n Example Institute \nExampleland");
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        jLabel1 = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        jTextPane1 = new javax.swing.JTextPane();
        jLabel2 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        jButton1 = new javax.swing.JButton();

        // Each child below is placed with AbsoluteConstraints(x, y, width, height), where a width
        // or height of -1 means the component's preferred size.
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        setTitle("About");
        setResizable(false);
        jLabel1.setIcon(new javax.swing.ImageIcon("images\\iskp.gif"));
        getContentPane().add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, -1, 120));

        jTextPane1.setEditable(false);
        jTextPane1.setFont(new java.awt.Font("Tahoma", 0, 12));

        jTextPane1.setText("Example Lab\nExample Institute\nExampleland");
        jScrollPane1.setViewportView(jTextPane1);

        getContentPane().add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(180, 10, 220, 120));

        jLabel2.setText("Developed by Jane Doe");
        getContentPane().add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 150, -1, 20));

        // Swing renders label text that starts with <html> as HTML, so the mail address is styled
        // as a link.
        jLabel3.setText("<html> email: <a href=\"mailto:jane.doe@mail.example\">jane.doe@mail.example</a> </html>");
        getContentPane().add(jLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 170, -1, -1));

        jButton1.setText("Close");
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        getContentPane().add(jButton1, new org.netbeans.lib.awtextra.AbsoluteConstraints(170, 190, -1, -1));

        java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        // Centres the 415 by 254 window on screen. On a 1280 by 1024 screen, x is (1280-415)/2 =
        // 432 and y is (1024-254)/2 = 385.
        setBounds((screenSize.width-415)/2, (screenSize.height-254)/2, 415, 254);
    }

    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {
        // Only hides the dialog, so the same instance keeps its state and can be shown again.
        setVisible(false);
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        // Creates and shows the dialog on the Swing event dispatch thread rather than on the main
        // thread.
        java.awt.EventQueue.invokeLater(new Runnable() {

            @Override
            public void run() {
                new AboutForm().setVisible(true);
            }
        });
    }

    private javax.swing.JButton jButton1;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTextPane jTextPane1;
}
