/* Stand-in for OWL API 2 (no registry serves it): hands on to OWL API 3 (pellet-owlapiv3's). */
package org.semanticweb.owl.util;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.semanticweb.owl.model.OWLOntology;
import org.semanticweb.owl.model.OWLOntologyChange;
import org.semanticweb.owl.model.OWLOntologyManager;
import uk.ac.manchester.cs.owl.OWLOntologyImpl;

/**
 * Lacks OWL API 2's visit and reset methods; entities reach the wrapped OWL API 3 remover only
 * through OWLClass.accept.
 */
public class OWLEntityRemover {

    public final org.semanticweb.owlapi.util.OWLEntityRemover v3;

    public OWLEntityRemover(OWLOntologyManager manager, Set<OWLOntology> ontologies) {
        Set<org.semanticweb.owlapi.model.OWLOntology> set = new HashSet<org.semanticweb.owlapi.model.OWLOntology>();
        for (OWLOntology o : ontologies) {
            set.add(((OWLOntologyImpl) o).v3);
        }
        v3 = new org.semanticweb.owlapi.util.OWLEntityRemover(manager.v3, set);
    }

    public List<OWLOntologyChange> getChanges() {
        List<OWLOntologyChange> result = new ArrayList<OWLOntologyChange>();
        for (org.semanticweb.owlapi.model.OWLOntologyChange change : v3.getChanges()) {
            result.add(new OWLOntologyChange(change));
        }
        return result;
    }
}
