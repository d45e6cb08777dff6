/* Stand-in for Pellet's OWL API 2 reasoner (no registry serves it): hands on to pellet-owlapiv3's PelletReasoner. */
package org.mindswap.pellet.owlapi;

import com.clarkparsia.pellet.owlapiv3.PelletReasoner;
import java.util.List;
import org.mindswap.pellet.KnowledgeBase;
import org.semanticweb.owl.inference.OWLReasonerException;
import org.semanticweb.owl.model.OWLOntology;
import org.semanticweb.owl.model.OWLOntologyChangeListener;
import org.semanticweb.owl.model.OWLOntologyManager;
import org.semanticweb.owlapi.model.OWLException;
import org.semanticweb.owlapi.reasoner.BufferingMode;
import uk.ac.manchester.cs.owl.OWLOntologyImpl;

/** Sees the changes to its ontologies only once it is added to the manager as a change listener. */
public class Reasoner implements OWLOntologyChangeListener {

    private final OWLOntologyManager manager;
    private PelletReasoner pellet;

    public Reasoner(OWLOntologyManager manager) {
        this.manager = manager;
    }

    /** Loads the ontology with its imports closure into a new knowledge base. */
    public void loadOntology(OWLOntology ontology) {
        pellet = new PelletReasoner(((OWLOntologyImpl) ontology).v3, BufferingMode.NON_BUFFERING);
        manager.v3.removeOntologyChangeListener(pellet);
    }

    public void ontologiesChanged(List<? extends org.semanticweb.owlapi.model.OWLOntologyChange> changes) throws OWLException {
        if (pellet != null) {
            pellet.ontologiesChanged(changes);
        }
    }

    /** The knowledge base, reloaded first if a change could not be applied to it in place. */
    public KnowledgeBase getKB() {
        pellet.flush();
        return pellet.getKB();
    }

    public void classify() {
        getKB().classify();
    }

    public void realise() throws OWLReasonerException {
        try {
            getKB().realize();
        } catch (RuntimeException e) {
            throw new OWLReasonerException(e);
        }
    }
}
