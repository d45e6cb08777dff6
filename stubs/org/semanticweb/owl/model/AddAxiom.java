/* Stand-in for OWL API 2 (no registry serves it): hands on to OWL API 3 (pellet-owlapiv3's). */
package org.semanticweb.owl.model;

import uk.ac.manchester.cs.owl.OWLOntologyImpl;

public class AddAxiom extends OWLOntologyChange {

    public AddAxiom(OWLOntology ontology, OWLAxiom axiom) {
        super(new org.semanticweb.owlapi.model.AddAxiom(((OWLOntologyImpl) ontology).v3, axiom.v3));
    }
}
