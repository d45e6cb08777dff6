/*
 * Wraps one ontology cluster in its own OWL manager and Pellet reasoner, and measures the depth of
 * the classified taxonomy. The constructor loads and classifies the root ontology and exits if it
 * is inconsistent. Callers edit the ontology through getManager, and those changes reach the
 * reasoner because it is registered as a change listener. determineMaxD must be rerun after such
 * edits to keep getMaxD current.
 */
package alsania;

import aterm.ATermAppl;

import java.util.HashSet;
import java.util.Iterator;

import org.mindswap.pellet.KnowledgeBase;
import org.mindswap.pellet.PelletOptions;
import org.mindswap.pellet.owlapi.Reasoner;
import org.mindswap.pellet.utils.ATermUtils;
import org.semanticweb.owl.apibinding.OWLManager;
import org.semanticweb.owl.model.OWLDataFactory;
import org.semanticweb.owl.model.OWLOntology;
import org.semanticweb.owl.model.OWLOntologyCreationException;
import org.semanticweb.owl.model.OWLOntologyManager;

public class DomainSubreasoner {

    private OWLOntologyManager manager;
    private OWLDataFactory factory;
    private Reasoner reasoner;
    private KnowledgeBase kb;
    /**
     * The root ontology plus its imports, as passed in; DomainOntologyHandler's lookups match URIs
     * against this set.
     */
    HashSet<OWLOntology> relatedOntologies;
    double maxD;
    private OWLOntology ontology;

    DomainSubreasoner(OWLOntology ontology, HashSet<OWLOntology> imports) {

        // These PelletOptions fields are static, so each construction resets them for every
        // knowledge base in the JVM.
        PelletOptions.USE_COMPLETION_QUEUE = true;
        PelletOptions.USE_INCREMENTAL_CONSISTENCY = true;
        PelletOptions.USE_SMART_RESTORE = false;

        maxD = 0.0;

        try {
            relatedOntologies = new HashSet<OWLOntology>();
            relatedOntologies.add(ontology);
            relatedOntologies.addAll(imports);

            manager = OWLManager.createOWLOntologyManager();
            factory = manager.getOWLDataFactory();

            reasoner = new Reasoner(manager);
            manager.addOntologyChangeListener(reasoner);

            // The ontology is reloaded by URI into this manager; the object passed in belongs to
            // the handler's manager and is not the one edited later.
            this.ontology = manager.loadOntology(ontology.getURI());
            reasoner.loadOntology(this.ontology);

            kb = reasoner.getKB();

            // Classification builds the taxonomy that determineMaxD walks.
            kb.classify();

            if (!kb.isConsistent()) {
                System.out.println("The ontology is inconsistent!");
                System.exit(1);
            }
            determineMaxD();
        } catch (OWLOntologyCreationException ex) {
            ex.printStackTrace();
        }
    }

    public Reasoner getReasoner() {
        return reasoner;
    }

    public HashSet<OWLOntology> getRelatedOntologies() {
        return relatedOntologies;
    }

    /**
     * Example: a depth of 3 gives 2*3-1 = 5.
     */
    public double getMaxD() {
        return 2 * maxD - 1;
    }

    // depth of the taxonomy: number of levels below TOP, ignoring BOTTOM
    public void determineMaxD() {
        maxD = 0.0;
        HashSet<ATermAppl> levelClasses = new HashSet<ATermAppl>();
        HashSet<ATermAppl> subClasses = new HashSet<ATermAppl>();

        levelClasses.add(ATermUtils.TOP);

        // Walks the taxonomy breadth first through direct subclasses and counts each non-empty
        // level. A class reachable by paths of different lengths is seen at each of those depths,
        // so the count is the longest chain. Example: TOP > A > B, with B directly above BOTTOM,
        // gives the levels {A}, {B}, then empty, so maxD is 2.
        while (!levelClasses.isEmpty()) {
            for (ATermAppl aTermAppl : levelClasses) {
                subClasses.addAll(kb.getTaxonomy().getFlattenedSubs(aTermAppl, true));
            }
            for (Iterator<ATermAppl> it = subClasses.iterator(); it.hasNext();) {
                ATermAppl aTermAppl = it.next();

                // BOTTOM sits under the leaves and is dropped so that it never adds a level.
                if (aTermAppl.equals(ATermUtils.BOTTOM)) {
                    it.remove();
                }
            }
            if (!subClasses.isEmpty()) {
                maxD = maxD + 1.0;
            }
            levelClasses.clear();
            levelClasses.addAll(subClasses);
            subClasses.clear();
        }
    }

    public OWLOntologyManager getManager() {
        return manager;
    }

    public OWLDataFactory getFactory() {
        return factory;
    }

    public OWLOntology getOntology() {
        return ontology;
    }
}
