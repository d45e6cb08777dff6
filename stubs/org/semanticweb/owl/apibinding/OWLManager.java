/* Stand-in for OWL API 2 (no registry serves it): hands on to OWL API 3 (pellet-owlapiv3's). */
package org.semanticweb.owl.apibinding;

import org.semanticweb.owl.model.OWLOntologyManager;

public class OWLManager {

    public static OWLOntologyManager createOWLOntologyManager() {
        return new OWLOntologyManager(org.semanticweb.owlapi.apibinding.OWLManager.createOWLOntologyManager());
    }
}
