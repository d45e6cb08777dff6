package alsania;

import static org.junit.jupiter.api.Assertions.*;

import aterm.ATermAppl;
import java.net.URI;
import java.util.HashSet;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.mindswap.pellet.utils.ATermUtils;
import org.semanticweb.owl.apibinding.OWLManager;
import org.semanticweb.owl.model.OWLOntology;

/** Distance over the example's Vehicle.owl (served on 127.0.0.1), whose deepest chain is Vehicle > Car > SportsCar. */
class DistanceTest {

    static DomainSubreasoner subR;

    static ATermAppl c(String name) {
        return ATermUtils.makeTermAppl("http://127.0.0.1/ontology/Vehicle.owl#" + name);
    }

    @BeforeAll
    static void classify() throws Exception {
        OWLOntology vehicle = OWLManager.createOWLOntologyManager().loadOntology(URI.create("http://127.0.0.1/ontology/Vehicle.owl"));
        subR = new DomainSubreasoner(vehicle, new HashSet<OWLOntology>());
    }

    @Test
    void edgeDistanceCountsEdgesOverTheMaximalPath() {
        // Depth 3 gives getMaxD 2*3-1 = 5.
        assertEquals(5.0, subR.getMaxD());
        assertEquals(0.0, Distance.distance(c("Car"), c("Car"), subR, "edgeDistance", 2, 1, 0.1));
        // Two edges either way round; beyond a hierarchy threshold of 1 they count as unrelated.
        assertEquals(0.4, Distance.distance(c("SportsCar"), c("Vehicle"), subR, "edgeDistance", 2, 2, 0.1), 1e-9);
        assertEquals(0.4, Distance.distance(c("Vehicle"), c("SportsCar"), subR, "edgeDistance", 2, 2, 0.1), 1e-9);
        assertEquals(1.0, Distance.distance(c("SportsCar"), c("Vehicle"), subR, "edgeDistance", 2, 1, 0.1));
        // Siblings: SportsCar up two to Vehicle, Bicycle up one, kept only within the sibling threshold.
        assertEquals(0.6, Distance.distance(c("SportsCar"), c("Bicycle"), subR, "edgeDistance", 3, 1, 0.1), 1e-9);
        assertEquals(1.0, Distance.distance(c("SportsCar"), c("Bicycle"), subR, "edgeDistance", 2, 1, 0.1));
        // Sharing only the root counts as unrelated.
        assertEquals(1.0, Distance.distance(c("Car"), c("Price"), subR, "edgeDistance", 9, 9, 0.1));
    }

    @Test
    void cotopicDistanceComparesTheAncestorGroups() {
        // SportsCar: {SportsCar} {Car} {Vehicle} {TOP}; Vehicle: {Vehicle} {TOP}; (2-1)/(4-1) shared.
        assertEquals(2.0 / 3, Distance.distance(c("SportsCar"), c("Vehicle"), subR, "cotopicDistance", 2, 1, 0.1), 1e-9);
        assertEquals(1.0, Distance.distance(c("SportsCar"), c("Vehicle"), subR, "cotopicDistance", 2, 1, 0.5));
    }
}
