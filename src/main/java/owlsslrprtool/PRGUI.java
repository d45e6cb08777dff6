/*
 * Precision/recall tool over a results file written by QueryResultManager.writeXML. It rebuilds one
 * QueryResult per query element, filling each of the sixteen category vectors from the service
 * elements under the element of the same name. The user then loads a relevance-sets file (one line
 * per query: the query's file name followed by the file names of the relevant advertisements), and
 * the tool lists each query with its retrieved services and shows the average precision and recall
 * that alsania.Statistic computes.
 */
package owlsslrprtool;

import alsania.AdvResult;
import alsania.P_Object;
import alsania.Q_Object;
import alsania.QueryResult;
import alsania.Statistic;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableModel;
import javax.xml.parsers.DocumentBuilderFactory;

import org.mindswap.pellet.utils.ATermUtils;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class PRGUI extends javax.swing.JFrame {

    /** The category element names, in the order writeXML writes them. */
    static final String[] CATEGORIES = { "x-exact", "xi-exact", "xo-exact", "exact", "x-plugin", "xi-plugin",
        "xo-plugin", "plugin", "x-subsume", "xi-subsume", "xo-subsume", "subsume", "x-sibling", "xi-sibling",
        "xo-sibling", "sibling" };

    HashSet<QueryResult> queryResults = new HashSet<QueryResult>();
    javax.swing.JTable jTable1;
    javax.swing.JLabel jLabel1;
    javax.swing.JLabel jLabel2;
    javax.swing.JButton jButton1;

    /**
     * @param exitOnClose whether closing this window ends the program
     * @param results the results file to evaluate
     */
    public PRGUI(boolean exitOnClose, File results) {
        // initComponents has to run before readResults, because readResults adds rows to jTable1's
        // model and a read failure disables jButton1; both are null until initComponents creates
        // them.
        initComponents();
        // A window opened from another one disposes only itself on close, so the opener keeps
        // running; a standalone window ends the program.
        setDefaultCloseOperation(exitOnClose ? javax.swing.WindowConstants.EXIT_ON_CLOSE
                : javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        // If parsing fails partway, rows for the queries read before the failure stay in the
        // table. Disabling the button means no relevance sets can be loaded against that partial
        // set.
        try {
            readResults(results);
        } catch (Exception ex) {
            jButton1.setEnabled(false);
            message("Cannot read the results file " + results + ":\n" + ex);
        }
    }

    private void initComponents() {
        // The model starts with zero rows and three columns. readResults appends one row per
        // query, and loadRelevanceSets later fills column 2.
        jTable1 = new javax.swing.JTable(new DefaultTableModel(new String[] { "Query", "Retrieved services", "Relevant services" }, 0));
        jLabel1 = new javax.swing.JLabel("Average Precision: -");
        jLabel2 = new javax.swing.JLabel("Average Recall: -");
        jButton1 = new javax.swing.JButton("Load Relevance Sets");

        setTitle("OWLS-SLR Precision/Recall Tool");
        setResizable(false);
        // Components sit at fixed pixel positions. The window is made non-resizable, so these
        // positions always fit the 640x350 frame.
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());
        getContentPane().add(new javax.swing.JScrollPane(jTable1), new org.netbeans.lib.awtextra.AbsoluteConstraints(7, 10, 620, 250));

        jLabel1.setFont(new java.awt.Font("Tahoma", 1, 11));
        getContentPane().add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 270, 300, -1));
        jLabel2.setFont(new java.awt.Font("Tahoma", 1, 11));
        getContentPane().add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 290, 300, -1));

        jButton1.setFont(new java.awt.Font("Tahoma", 1, 11));
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                JFileChooser chooser = new JFileChooser(new File("."));
                chooser.setDialogTitle("Select a relevance-sets file");
                if (chooser.showOpenDialog(PRGUI.this) == JFileChooser.APPROVE_OPTION) {
                    loadRelevanceSets(chooser.getSelectedFile());
                }
            }
        });
        getContentPane().add(jButton1, new org.netbeans.lib.awtextra.AbsoluteConstraints(470, 275, -1, -1));

        java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        // Centres the frame; for example, a 1920x1080 screen gives x = (1920-640)/2 = 640 and y =
        // (1080-350)/2 = 365.
        setBounds((screenSize.width - 640) / 2, (screenSize.height - 350) / 2, 640, 350);
    }

    /** Rebuilds the query results of the file and lists each query with its retrieved services. */
    void readResults(File results) throws Exception {
        // getElementsByTagName returns every query element at any depth, in document order, and
        // the table rows follow that order.
        NodeList queries = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(results)
                .getElementsByTagName("query");
        DefaultTableModel model = (DefaultTableModel) jTable1.getModel();
        for (int i = 0; i < queries.getLength(); i++) {
            Element query = (Element) queries.item(i);
            Q_Object q = new Q_Object();
            // The query's id is its name attribute followed by "#". Column 0 of the table shows
            // qr.getQName() for this id, and loadRelevanceSets looks that value up against the
            // first word of each relevance line.
            q.setId(ATermUtils.makeTermAppl(query.getAttribute("name") + "#"));
            QueryResult qr = new QueryResult();
            qr.setQ(q);
            // The order of this list must match CATEGORIES, so that index c pairs each element
            // name with its vector. Adding to categories.get(c) adds to the vector that the getter
            // returned.
            List<Vector<AdvResult>> categories = Arrays.asList(qr.getX_exact(), qr.getXI_exact(), qr.getXO_exact(),
                    qr.getExact(), qr.getX_plugin(), qr.getXI_plugin(), qr.getXO_plugin(), qr.getPlugin(),
                    qr.getX_subsume(), qr.getXI_subsume(), qr.getXO_subsume(), qr.getSubsume(),
                    qr.getX_sibling(), qr.getXI_sibling(), qr.getXO_sibling(), qr.getSibling());
            // A set, so a service listed under several categories appears once in the table; for
            // example, A.owls under both x-exact and sibling is shown as "A.owls".
            HashSet<String> retrieved = new HashSet<String>();
            for (int c = 0; c < CATEGORIES.length; c++) {
                NodeList category = query.getElementsByTagName(CATEGORIES[c]);
                // Tag names match exactly, so "exact" does not pick up "x-exact" elements. Only
                // the first element of a category name is read, and a category absent from the
                // query leaves services null, which skips the inner loop.
                NodeList services = category.getLength() == 0 ? null : ((Element) category.item(0)).getElementsByTagName("service");
                for (int s = 0; services != null && s < services.getLength(); s++) {
                    P_Object p = new P_Object();
                    p.setId(ATermUtils.makeTermAppl(((Element) services.item(s)).getAttribute("name") + "#"));
                    AdvResult ar = new AdvResult();
                    ar.setAdvertisement(p);
                    categories.get(c).add(ar);
                    retrieved.add(ar.getAdvName());
                }
            }
            queryResults.add(qr);
            // TreeSet sorts the retrieved names alphabetically before they are joined with ", ".
            model.addRow(new Object[] { qr.getQName(), String.join(", ", new java.util.TreeSet<String>(retrieved)), "" });
        }
    }

    /** Reads the relevance sets and shows the averages, or a message when a query has no line. */
    void loadRelevanceSets(File file) {
        // Maps a query file name to the set of its relevant advertisement names. If a query
        // appears on two lines, the later line replaces the earlier one.
        HashMap<String, HashSet<String>> relevanceSets = new HashMap<String, HashSet<String>>();
        try {
            for (String line : Files.readAllLines(file.toPath())) {
                // After trimming, a blank line splits to [""] and is skipped by the length check.
                // A line holding only a query name maps that query to an empty set.
                String[] names = line.trim().split("\\s+");
                if (names[0].length() > 0) {
                    // For example, "Q1.owls A.owls B.owls" maps Q1.owls to {A.owls, B.owls}.
                    relevanceSets.put(names[0], new HashSet<String>(Arrays.asList(names).subList(1, names.length)));
                }
            }
        } catch (Exception ex) {
            message("Cannot read the relevance-sets file " + file + ":\n" + ex);
            // Returns before touching the table or the labels, so they keep their earlier values.
            return;
        }
        DefaultTableModel model = (DefaultTableModel) jTable1.getModel();
        // Every table row needs a line. At the first row without one, a message is shown and the
        // method returns, leaving the earlier rows' column 2 filled and the average labels
        // unchanged.
        for (int row = 0; row < model.getRowCount(); row++) {
            HashSet<String> relevant = relevanceSets.get((String) model.getValueAt(row, 0));
            if (relevant == null) {
                message("The relevance-sets file has no line for the query " + model.getValueAt(row, 0) + ".");
                return;
            }
            model.setValueAt(String.join(", ", new java.util.TreeSet<String>(relevant)), row, 2);
        }
        // Statistic receives every rebuilt QueryResult and the whole relevance map, including
        // lines for queries that are not in the results file.
        Statistic statistic = new Statistic(queryResults, relevanceSets);
        jLabel1.setText("Average Precision: " + statistic.precision());
        jLabel2.setText("Average Recall: " + statistic.recall());
    }

    private void message(String text) {
        // Every message uses the title "Error", which is the title the tests wait for in
        // Gui.message.
        JOptionPane.showMessageDialog(this, text, "Error", JOptionPane.ERROR_MESSAGE);
    }
}
