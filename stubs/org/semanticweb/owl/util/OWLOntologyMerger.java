/* Stand-in for OWL API 2 (no registry serves it): hands on to OWL API 3 (pellet-owlapiv3's). */
package org.semanticweb.owl.util;

import java.net.URI;
import org.semanticweb.owl.model.OWLOntology;
import org.semanticweb.owl.model.OWLOntologyChangeException;
import org.semanticweb.owl.model.OWLOntologyCreationException;
import org.semanticweb.owl.model.OWLOntologyManager;
import org.semanticweb.owlapi.model.IRI;
import uk.ac.manchester.cs.owl.OWLOntologyImpl;

/** Merges every ontology the manager holds into a new one under the given URI. */
public class OWLOntologyMerger {

    private final org.semanticweb.owlapi.util.OWLOntologyMerger v3;

    public OWLOntologyMerger(OWLOntologyManager manager) {
        v3 = new org.semanticweb.owlapi.util.OWLOntologyMerger(manager.v3);
    }

    public OWLOntology createMergedOntology(OWLOntologyManager manager, URI uri) throws OWLOntologyCreationException, OWLOntologyChangeException {
        try {
            return new OWLOntologyImpl(v3.createMergedOntology(manager.v3, IRI.create(uri)));
        } catch (org.semanticweb.owlapi.model.OWLOntologyCreationException e) {
            throw new OWLOntologyCreationException(e);
        }
    }
}
