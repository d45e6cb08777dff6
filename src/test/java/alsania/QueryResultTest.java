/*
 * Builds advertisements with chosen input and output counts and chosen match labels, adds them to
 * a QueryResult, and checks which category each one lands in. A result labelled none on both sides
 * must count as undefined and be placed nowhere.
 */
package alsania;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.Vector;
import org.junit.jupiter.api.Test;
import org.mindswap.pellet.utils.ATermUtils;

/** QueryResult.addResult: the match kind from the labels, then the category from the counts. */
class QueryResultTest {

    static AdvResult adv(String name, int inputs, int outputs, String inputLabel, String outputLabel) {
        P_Object p = new P_Object();
        // The id is the prefix, the advertisement name and "#Profile". The name lists asserted
        // below hold only the file names.
        p.setId(ATermUtils.makeTermAppl("http://127.0.0.1/services/1.1/" + name + "#Profile"));
        for (int i = 0; i < inputs; i++) {
            // Each call adds one input concept, so the count of calls sets how many inputs the
            // advertisement has.
            p.setInput(ATermUtils.makeTermAppl("in" + i));
        }
        for (int i = 0; i < outputs; i++) {
            p.setOutput(ATermUtils.makeTermAppl("out" + i));
        }
        AdvResult r = new AdvResult();
        r.setAdvertisement(p);
        r.setInputCharacterization(new Vector<String>(Arrays.asList(inputLabel)));
        r.setOutputCharacterization(new Vector<String>(Arrays.asList(outputLabel)));
        return r;
    }

    @Test
    void resultsLandInTheirKindAndCountAgreementCategory() {
        Q_Object q = new Q_Object();
        q.setInput(ATermUtils.makeTermAppl("a"));
        q.setInput(ATermUtils.makeTermAppl("b"));
        q.setOutput(ATermUtils.makeTermAppl("c"));
        QueryResult result = new QueryResult();
        result.setQ(q);
        // The query has 2 inputs and 1 output. Both.owls matches both counts (x-) with
        // exact/exact, giving exact. Inputs.owls matches only the inputs, 2 against 3 outputs
        // (xi-), with plugin/exact, giving plugin. Outputs.owls matches only the output, with 1
        // input (xo-), and exact/plugin gives subsume. Neither.owls matches no count, and
        // exact/sibling gives plain sibling.
        result.addResult(adv("Both.owls", 2, 1, "exact", "exact"));
        result.addResult(adv("Inputs.owls", 2, 3, "plugin", "exact"));
        result.addResult(adv("Outputs.owls", 1, 1, "exact", "plugin"));
        result.addResult(adv("Neither.owls", 1, 3, "exact", "sibling"));
        assertEquals("[Both.owls]", result.getXExactNames().toString());
        assertEquals("[Inputs.owls]", result.getXIPluginNames().toString());
        assertEquals("[Outputs.owls]", result.getXOSubsumeNames().toString());
        assertEquals("[Neither.owls]", result.getSiblingNames().toString());
        // Each of the four results counts once in the total.
        assertEquals(4, result.getResultsSize());
    }

    @Test
    void resultWithNoMatchLabelIsUndefinedAndPlacedNowhere() {
        QueryResult result = new QueryResult();
        result.setQ(new Q_Object());
        AdvResult failed = adv("Failed.owls", 0, 0, "none", "none");
        assertEquals("undefined", failed.getServiceCharacterizationMatch());
        result.addResult(failed);
        // An undefined result is not added, so the total stays 0.
        assertEquals(0, result.getResultsSize());
    }
}
