/* Stand-in for OWL API 2 (no registry serves it): hands on to OWL API 3 (pellet-owlapiv3's). */
package org.semanticweb.owl.model;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.semanticweb.owlapi.model.IRI;
import uk.ac.manchester.cs.owl.OWLOntologyImpl;

/**
 * Each method hands straight on to the wrapped OWL API 3 manager; unlike OWL API 2,
 * getOWLDataFactory gives a new wrapper on every call rather than one shared factory.
 */
public class OWLOntologyManager {

    public final org.semanticweb.owlapi.model.OWLOntologyManager v3;

    public OWLOntologyManager(org.semanticweb.owlapi.model.OWLOntologyManager v3) {
        this.v3 = v3;
    }

    /** Loads the document at the URI over HTTP with its imports, or returns it if already loaded. */
    public OWLOntology loadOntology(URI uri) throws OWLOntologyCreationException {
        try {
            return new OWLOntologyImpl(v3.loadOntology(IRI.create(uri)));
        } catch (org.semanticweb.owlapi.model.OWLOntologyCreationException e) {
            throw new OWLOntologyCreationException(e);
        }
    }

    public OWLDataFactory getOWLDataFactory() {
        return new OWLDataFactory(v3.getOWLDataFactory());
    }

    public void addOntologyChangeListener(OWLOntologyChangeListener listener) {
        v3.addOntologyChangeListener(listener);
    }

    public void applyChange(OWLOntologyChange change) throws OWLOntologyChangeException {
        List<OWLOntologyChange> changes = new ArrayList<OWLOntologyChange>();
        changes.add(change);
        applyChanges(changes);
    }

    public void applyChanges(List<OWLOntologyChange> changes) throws OWLOntologyChangeException {
        try {
            v3.applyChanges(OWLOntologyChange.toV3(changes));
        } catch (RuntimeException e) {
            throw new OWLOntologyChangeException(e);
        }
    }

    public Set<OWLOntology> getImportsClosure(OWLOntology ontology) {
        Set<OWLOntology> result = new HashSet<OWLOntology>();
        for (org.semanticweb.owlapi.model.OWLOntology o : v3.getImportsClosure(((OWLOntologyImpl) ontology).v3)) {
            result.add(new OWLOntologyImpl(o));
        }
        return result;
    }
}
