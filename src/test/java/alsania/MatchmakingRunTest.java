/*
 * Runs the matchmaker end to end from MainFrame with every example advertisement and query. It
 * waits until results.xml in the working directory parses, then checks which advertisements land
 * in which category under each distance measure. Further tests cover an advertisement that cannot
 * be loaded, empty RAC sets on a DomainOntologyHandler, the progress window opening the
 * precision/recall tool, and the error shown for an empty advertisement list.
 */
package alsania;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.util.HashSet;
import java.util.Vector;
import java.awt.Window;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.JComboBox;
import javax.swing.JList;
import org.junit.jupiter.api.Test;
import org.semanticweb.owl.model.OWLClass;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import owlsslrprtool.PRGUI;

/** Start Matchmaker on the example collection served from www/ on 127.0.0.1:80. */
class MatchmakingRunTest {

    /**
     * A relative file, shared by every run; each run deletes and rewrites it, so runs must not
     * overlap.
     */
    static final File RESULTS = new File("results.xml");

    /** Runs the example, after the extra advertisement names, with the SIBLING filter and the given measure. */
    static Document run(String measure, String... extraAds) throws Exception {
        // Deleting the old file first makes Gui.xml wait for this run's output rather than parse a
        // file left by an earlier run.
        RESULTS.delete();
        MainFrame mf = new MainFrame();
        JList ads = Gui.get(mf, "jListAdvertisements");
        JList queries = Gui.get(mf, "jListQueries");
        JComboBox filter = Gui.get(mf, "jComboBox1");
        JComboBox measures = Gui.get(mf, "jComboBox2");
        JButton start = Gui.get(mf, "startMatchmaking");
        Gui.onEdt(() -> {
            // The extra names come first, followed by every file in the advertisement folder.
            // File.list gives no particular order.
            Vector<String> names = new Vector<String>(java.util.Arrays.asList(extraAds));
            names.addAll(java.util.Arrays.asList(new File("www/services/1.1").list()));
            ads.setListData(names);
            queries.setListData(new Vector<String>(java.util.Arrays.asList(new File("www/queries/1.1").list())));
            filter.setSelectedItem("SIBLING");
            measures.setSelectedItem(measure);
            // Clicking only starts the run. The test thread then polls for the results file
            // instead of waiting on the click.
            start.doClick();
        });
        // Polls every 500 ms for up to 240 s. A file still being written fails to parse and is
        // simply retried.
        Document doc = Gui.xml(RESULTS, 240000);
        mf.dispose();
        return doc;
    }

    static String services(Document doc, String query, String category) {
        NodeList qs = doc.getElementsByTagName("query");
        for (int i = 0; i < qs.getLength(); i++) {
            Element q = (Element) qs.item(i);
            if (q.getAttribute("name").equals(query)) {
                // Reads only the first element with the category name under the matching query. It
                // returns "" when that element holds no services, and null when no query has the
                // given name.
                NodeList s = ((Element) q.getElementsByTagName(category).item(0)).getElementsByTagName("service");
                StringBuilder b = new StringBuilder();
                for (int j = 0; j < s.getLength(); j++) {
                    b.append(b.length() > 0 ? " " : "").append(((Element) s.item(j)).getAttribute("name"));
                }
                return b.toString();
            }
        }
        return null;
    }

    @Test
    void edgeDistanceRunSortsServicesIntoCategories() throws Exception {
        Document doc = run("Edge Distance");
        assertEquals("edgeDistance", doc.getElementsByTagName("distance-measure").item(0).getTextContent());
        assertEquals("CarPrice.owls", services(doc, "CarPriceQuery.owls", "x-exact"));
        assertEquals("SportsCarEuroPrice.owls", services(doc, "CarPriceQuery.owls", "x-plugin"));
        assertEquals("VehiclePrice.owls", services(doc, "CarPriceQuery.owls", "x-subsume"));
        assertEquals("BicyclePrice.owls", services(doc, "CarPriceQuery.owls", "x-sibling"));
        assertEquals("TruckSeller.owls", services(doc, "BuyerCarQuery.owls", "x-sibling"));
    }

    @Test
    void upwardsCotopicRunDropsSiblingsBelowTheThreshold() throws Exception {
        Document doc = run("Upwards Cotopic");
        assertEquals("cotopicDistance", doc.getElementsByTagName("distance-measure").item(0).getTextContent());
        assertEquals("CarPrice.owls", services(doc, "CarPriceQuery.owls", "x-exact"));
        assertEquals("SportsCarEuroPrice.owls", services(doc, "CarPriceQuery.owls", "x-plugin"));
        assertEquals("VehiclePrice.owls", services(doc, "CarPriceQuery.owls", "x-subsume"));
        // Under the cotopic measure, BicyclePrice.owls and TruckSeller.owls no longer appear as
        // siblings, so both sibling lists are empty.
        assertEquals("", services(doc, "CarPriceQuery.owls", "x-sibling"));
        assertEquals("", services(doc, "BuyerCarQuery.owls", "x-sibling"));
    }

    @Test
    void unloadableAdvertisementIsSkippedAndTheOthersAreMatched() throws Exception {
        // Missing.owls is not in the advertisement folder, so it cannot be loaded; the run still
        // matches the other advertisements as before.
        Document doc = run("Edge Distance", "Missing.owls");
        assertEquals("CarPrice.owls", services(doc, "CarPriceQuery.owls", "x-exact"));
        assertEquals("TruckSeller.owls", services(doc, "BuyerCarQuery.owls", "x-sibling"));
    }

    @Test
    void emptyRacSetsAreAddedAndRemovedWithoutAReasoner() {
        // No taxonomical ontology URIs are given, and with an empty RAC set both calls complete
        // and addRACs returns an empty set.
        DomainOntologyHandler doh = new DomainOntologyHandler(new HashSet<String>());
        HashSet<OWLClass> added = doh.addRACs(new HashSet<RAC>());
        assertTrue(added.isEmpty());
        doh.removeRACs(added);
    }

    @Test
    void progressWindowShowsTotalTimeAndOpensThePrecisionRecallTool() throws Exception {
        // run disposes only the main window, so the progress window stays showing afterwards.
        run("Edge Distance");
        ProgressFrame pf = null;
        for (Window w : Window.getWindows()) {
            if (w instanceof ProgressFrame && w.isShowing()) {
                pf = (ProgressFrame) w;
            }
        }
        JLabel total = Gui.get(pf, "jLabel14");
        // Waits at most 50 x 100 ms = 5 s for the label to end in " s".
        for (int i = 0; i < 50 && !total.getText().endsWith(" s"); i++) {
            Thread.sleep(100);
        }
        assertTrue(total.getText().matches("Total Time: [0-9.]+ s"), total.getText());
        JButton showTool = Gui.get(pf, "jButton1");
        // Pressing the button disposes the progress window and opens a showing PRGUI, and both
        // effects are asserted.
        Gui.onEdt(showTool::doClick);
        PRGUI tool = null;
        for (Window w : Window.getWindows()) {
            if (w instanceof PRGUI && w.isShowing()) {
                tool = (PRGUI) w;
            }
        }
        assertFalse(pf.isDisplayable());
        JButton load = Gui.get(tool, "jButton1");
        // Loading opens a modal chooser, so the click is queued with invokeLater.
        SwingUtilities.invokeLater(load::doClick);
        Gui.choose("Select a relevance-sets file", new File("www/relevance.txt").getAbsoluteFile());
        // CarPriceQuery: 3 relevant of 4 retrieved, all 3 relevant found; BuyerCarQuery: 1 of 1.
        Thread.sleep(500);
        // Precision averages (3/4 + 1/1) / 2 = 0.875, and recall averages (3/3 + 1/1) / 2 = 1.0.
        assertEquals("Average Precision: 0.875", ((JLabel) Gui.get(tool, "jLabel1")).getText());
        assertEquals("Average Recall: 1.0", ((JLabel) Gui.get(tool, "jLabel2")).getText());
        tool.dispose();
    }

    @Test
    void emptyAdvertisementListShowsTheError() throws Exception {
        MainFrame mf = new MainFrame();
        JButton start = Gui.get(mf, "startMatchmaking");
        Gui.onEdt(start::doClick);
        // Starting with nothing selected shows this message, which Gui.message reads and then
        // closes.
        assertEquals("Select at least one advertisement file.", Gui.message("Error", 10000));
        mf.dispose();
    }
}
