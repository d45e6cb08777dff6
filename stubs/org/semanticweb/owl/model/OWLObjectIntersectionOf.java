/* Stand-in for OWL API 2 (no registry serves it): hands on to OWL API 3 (pellet-owlapiv3's). */
package org.semanticweb.owl.model;

public class OWLObjectIntersectionOf extends OWLDescription {

    public OWLObjectIntersectionOf(org.semanticweb.owlapi.model.OWLClassExpression v3) {
        super(v3);
    }
}
