/*
 * Drives MainFrame through components held in its private fields, reached by name with Gui.get. A
 * fresh window is built and shown on the event thread before each test and disposed after it.
 * Buttons that open a modal chooser or dialog are clicked later on the event thread, and the test
 * thread then finds the dialog by its title, so the modal loop never blocks the test. One test
 * checks the exit status in a JVM of its own; another checks that a matchmaking run reports an
 * ontology URI that cannot be loaded.
 */
package alsania;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JSlider;
import javax.swing.JTextField;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The main window's jobs, driven through its own buttons, choosers and menus. */
class MainFrameTest {

    /**
     * Assigned on the event thread in open and read afterwards from the test thread.
     */
    MainFrame mf;

    @BeforeEach
    void open() throws Exception {
        // invokeAndWait returns only after the window exists and is visible, so mf is set before
        // the test body runs.
        Gui.onEdt(() -> {
            mf = new MainFrame();
            mf.setVisible(true);
        });
    }

    @AfterEach
    void close() {
        mf.dispose();
    }

    static File ad(String name) {
        // A relative path, resolved against the working directory, so the tests expect to run
        // where www/ sits.
        return new File("www/services/1.1", name);
    }

    /**
     * Joins the list entries with single spaces; for example, a model holding A and B gives "A B".
     */
    static String rows(JList list) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < list.getModel().getSize(); i++) {
            b.append(i > 0 ? " " : "").append(list.getModel().getElementAt(i));
        }
        return b.toString();
    }

    @Test
    void opensWithItsConfigurationDefaults() throws Exception {
        assertEquals("OWLS-SLR Matchmaker v0.1", mf.getTitle());
        assertEquals("Edge Distance", ((JComboBox) Gui.get(mf, "jComboBox2")).getSelectedItem());
        assertEquals("EXACT", ((JComboBox) Gui.get(mf, "jComboBox1")).getSelectedItem());
        assertEquals("exact", ((JComboBox) Gui.get(mf, "jComboBox3")).getSelectedItem());
        assertEquals(2, ((JSlider) Gui.get(mf, "jSlider1")).getValue());
        assertEquals(1, ((JSlider) Gui.get(mf, "jSlider2")).getValue());
        assertFalse(((JSlider) Gui.get(mf, "jSlider3")).isEnabled());
        assertEquals("0.8", ((JTextField) Gui.get(mf, "jTextField2")).getText());
        assertEquals("1.0", ((JTextField) Gui.get(mf, "jTextField3")).getText());
        assertEquals("0.1", ((JTextField) Gui.get(mf, "jTextField1")).getText());
    }

    @Test
    void advertisementsAreLoadedAddedAndRemoved() throws Exception {
        JList list = Gui.get(mf, "jListAdvertisements");
        JLabel total = Gui.get(mf, "jLabel9");
        JFileChooser chooser = Gui.get(mf, "jFileChooser1");
        // The chooser's filter accepts the www folder, so the user can move through it, and
        // rejects a .txt file.
        assertTrue(chooser.getFileFilter().accept(new File("www")));
        assertFalse(chooser.getFileFilter().accept(new File("www/relevance.txt")));
        // The click opens a modal chooser, so it is queued with invokeLater; doClick inside
        // invokeAndWait would not return until the chooser closed.
        Gui.clickLater(Gui.get(mf, "selectAdvertisements1"));
        Gui.choose("Select OWL-S Advertisements", ad("VehiclePrice.owls"), ad("CarPrice.owls"));
        Gui.clickLater(Gui.get(mf, "addAdvertisement"));
        // CarPrice.owls is chosen a second time. The expected list holds it once, and all three
        // names are in alphabetical order.
        Gui.choose("Select OWL-S Advertisements", ad("CarPrice.owls"), ad("BicyclePrice.owls"));
        // An empty task on the event thread returns only after the events queued by
        // approveSelection have run, so the list is up to date when it is read.
        Gui.onEdt(() -> {});
        assertEquals("BicyclePrice.owls CarPrice.owls VehiclePrice.owls", rows(list));
        assertEquals("Total Advertisements: 3", total.getText());
        Gui.onEdt(() -> {
            // Indices 0 and 2 are BicyclePrice.owls and VehiclePrice.owls, which leaves
            // CarPrice.owls.
            list.setSelectedIndices(new int[] {0, 2});
            ((JButton) Gui.get(mf, "removeAdvertisement")).doClick();
        });
        assertEquals("CarPrice.owls", rows(list));
        assertEquals("Total Advertisements: 1", total.getText());
    }

    @Test
    void queriesAreLoadedAddedAndRemoved() throws Exception {
        JList list = Gui.get(mf, "jListQueries");
        JLabel total = Gui.get(mf, "jLabel10");
        File queries = new File("www/queries/1.1");
        Gui.clickLater(Gui.get(mf, "selectQueries1"));
        Gui.choose("Select OWL-S Queries", new File(queries, "CarPriceQuery.owls"));
        Gui.clickLater(Gui.get(mf, "addQuery"));
        Gui.choose("Select OWL-S Queries", new File(queries, "BuyerCarQuery.owls"), new File(queries, "CarPriceQuery.owls"));
        Gui.onEdt(() -> {});
        assertEquals("BuyerCarQuery.owls CarPriceQuery.owls", rows(list));
        assertEquals("Total Queries: 2", total.getText());
        Gui.onEdt(() -> {
            // Index 1 is CarPriceQuery.owls in the sorted list.
            list.setSelectedIndex(1);
            ((JButton) Gui.get(mf, "removeQuery")).doClick();
        });
        assertEquals("BuyerCarQuery.owls", rows(list));
        assertEquals("Total Queries: 1", total.getText());
    }

    @Test
    void measureChoiceEnablesItsSliders() throws Exception {
        JComboBox measure = Gui.get(mf, "jComboBox2");
        JSlider sibling = Gui.get(mf, "jSlider1");
        JSlider hierarchy = Gui.get(mf, "jSlider2");
        JSlider cotopic = Gui.get(mf, "jSlider3");
        // The slider states can be checked right after the call, since invokeAndWait returns after
        // the selection listeners have run.
        Gui.onEdt(() -> measure.setSelectedItem("Upwards Cotopic"));
        assertTrue(cotopic.isEnabled());
        assertFalse(sibling.isEnabled() || hierarchy.isEnabled());
        Gui.onEdt(() -> measure.setSelectedItem("Edge Distance"));
        assertFalse(cotopic.isEnabled());
        assertTrue(sibling.isEnabled() && hierarchy.isEnabled());
    }

    /** Types the text into the open input dialog and presses OK. */
    static void answer(String text) throws Exception {
        JDialog input = Gui.dialog("Input", 10000);
        Gui.onEdt(() -> {
            JOptionPane pane = Gui.find(input.getContentPane(), JOptionPane.class);
            Gui.find(pane, JTextField.class).setText(text);
            // Takes the first text field and the first button in the option pane; the test relies
            // on that first button being OK.
            Gui.find(pane, JButton.class).doClick();
        });
    }

    @Test
    void taxonomicalOntologyManagerChangesTheListTheRunLoads() throws Exception {
        // The menu item opens the manager as a dialog, found by title, so it is clicked later like
        // the chooser buttons.
        Gui.clickLater(Gui.get(mf, "jMenuItem2"));
        JDialog manager = Gui.dialog("Taxonomical Ontology Manager", 10000);
        Gui.clickLater(Gui.get(manager, "jButton1"));
        answer("http://127.0.0.1/ontology/Missing.owl");
        Gui.clickLater(Gui.get(manager, "jButton1"));
        answer("http://127.0.0.1/ontology/Other.owl");
        JList uris = Gui.get(manager, "jList1");
        Gui.onEdt(() -> {});
        assertEquals("http://127.0.0.1/ontology/Missing.owl http://127.0.0.1/ontology/Other.owl", rows(uris));
        // Removes the second URI with jButton2, then presses jButton3. The assertions below show
        // that the static MainFrame.taxonomicalOntologies then holds only the first URI.
        Gui.onEdt(() -> {
            uris.setSelectedIndex(1);
            ((JButton) Gui.get(manager, "jButton2")).doClick();
            ((JButton) Gui.get(manager, "jButton3")).doClick();
        });
        assertTrue(MainFrame.taxonomicalOntologies.contains("http://127.0.0.1/ontology/Missing.owl"));
        assertFalse(MainFrame.taxonomicalOntologies.contains("http://127.0.0.1/ontology/Other.owl"));

        JList ads = Gui.get(mf, "jListAdvertisements");
        JList queries = Gui.get(mf, "jListQueries");
        // Sets bare file names directly in the lists, skipping the choosers.
        Gui.onEdt(() -> {
            ads.setListData(new String[] {"CarPrice.owls"});
            queries.setListData(new String[] {"CarPriceQuery.owls"});
            ((JButton) Gui.get(mf, "startMatchmaking")).doClick();
        });
        // Allows up to 60 seconds for the run to reach the ontology loading. The message must name
        // Missing.owl but not Other.owl, which shows the run loads only the URIs left in the set.
        String message = Gui.message("Error", 60000);
        assertTrue(message.contains("http://127.0.0.1/ontology/Missing.owl"), message);
        assertFalse(message.contains("Other.owl"), message);
    }

    @Test
    void aboutMenuOpensTheAboutDialog() throws Exception {
        Gui.clickLater(Gui.get(mf, "jMenuItem1"));
        JDialog about = Gui.dialog("About", 10000);
        assertNotNull(about);
        Gui.onEdt(() -> ((JButton) Gui.get(about, "jButton1")).doClick());
        // Pressing the About dialog's jButton1 on the event thread closes the dialog.
        assertFalse(about.isShowing());
    }

    /** Opens the main window and presses Exit, in a JVM of its own. */
    public static void main(String[] args) throws Exception {
        // The frame is built but never shown. Its jButton1 is the Exit button, and pressing it
        // ends this JVM, which is why exitEndsTheProgramWithStatusOne runs it in a child process.
        MainFrame frame = new MainFrame();
        JButton exit = Gui.get(frame, "jButton1");
        Gui.onEdt(exit::doClick);
    }

    @Test
    void exitEndsTheProgramWithStatusOne() throws Exception {
        // Starts the same java executable with the test's class path. inheritIO sends the child's
        // output to the test's own console.
        Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
                System.getProperty("java.class.path"), MainFrameTest.class.getName()).inheritIO().start();
        // waitFor returns the child's exit status, which must be 1.
        assertEquals(1, p.waitFor());
    }
}
