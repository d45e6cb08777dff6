/*
 * Checks PRGUI against small files written into a JUnit temporary folder. It covers the averages
 * computed from a relevance file, the close operation when the tool does not exit the program, and
 * the error messages for an unreadable results file and for a query with no relevance line.
 */
package owlsslrprtool;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import javax.swing.SwingUtilities;
import alsania.Gui;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The precision/recall tool on small results and relevance files. */
class PRGUITest {

    @TempDir
    Path dir;

    /**
     * Q1.owls lists A.owls under both x-exact and sibling. Q2.owls has only an empty x-exact, so
     * it retrieves nothing.
     */
    static final String RESULTS = "<Results><query name=\"Q1.owls\"><x-exact><service name=\"A.owls\"/></x-exact>"
            + "<sibling><service name=\"A.owls\"/></sibling></query><query name=\"Q2.owls\"><x-exact/></query></Results>";

    File write(String name, String text) throws Exception {
        return Files.writeString(dir.resolve(name), text).toFile();
    }

    @Test
    void queriesThatRetrievedNothingAreLeftOutOfTheAverages() throws Exception {
        // Built on the test thread and never shown; the averages are read straight from the
        // package-private labels.
        PRGUI tool = new PRGUI(false, write("results.xml", RESULTS));
        tool.loadRelevanceSets(write("relevance.txt", "Q1.owls A.owls B.owls\nQ2.owls C.owls\n"));
        // Q1 retrieves A once however many categories hold it: precision 1/1, recall 1/2; Q2 is skipped.
        assertEquals("Average Precision: 1.0", tool.jLabel1.getText());
        assertEquals("Average Recall: 0.5", tool.jLabel2.getText());
        assertEquals(javax.swing.WindowConstants.DISPOSE_ON_CLOSE, tool.getDefaultCloseOperation());
        tool.dispose();
    }

    @Test
    void missingResultsOrRelevanceLineGiveAMessage() throws Exception {
        File results = write("results.xml", RESULTS);
        File relevance = write("relevance.txt", "Q1.owls A.owls\n");
        // The constructor shows a modal message, so it runs later on the event thread while
        // Gui.message finds the dialog titled "Error" and closes it.
        SwingUtilities.invokeLater(() -> new PRGUI(false, new File(dir.toFile(), "none.xml")));
        assertTrue(Gui.message("Error", 10000).startsWith("Cannot read the results file"));
        // The relevance file has a line for Q1.owls only, so the row for Q2.owls stops the load
        // with a message.
        SwingUtilities.invokeLater(() -> new PRGUI(false, results).loadRelevanceSets(relevance));
        assertEquals("The relevance-sets file has no line for the query Q2.owls.", Gui.message("Error", 10000));
    }
}
