/* Stand-in for OWL API 2 (no registry serves it): hands on to OWL API 3 (pellet-owlapiv3's). */
package org.semanticweb.owl.model;

import uk.ac.manchester.cs.owl.OWLOntologyImpl;

/** An imports declaration is an axiom in OWL API 2; OWL API 3 removes it with RemoveImport. */
public class RemoveAxiom extends OWLOntologyChange {

    public RemoveAxiom(OWLOntology ontology, OWLAxiom axiom) {
        super(axiom instanceof OWLImportsDeclaration
                ? new org.semanticweb.owlapi.model.RemoveImport(((OWLOntologyImpl) ontology).v3, ((OWLImportsDeclaration) axiom).declaration)
                : new org.semanticweb.owlapi.model.RemoveAxiom(((OWLOntologyImpl) ontology).v3, axiom.v3));
    }
}
