/* Stand-in for OWL API 2 (no registry serves it): hands on to OWL API 3 (pellet-owlapiv3's). */
package org.semanticweb.owl.model;

public class OWLDescription {

    public final org.semanticweb.owlapi.model.OWLClassExpression v3;

    public OWLDescription(org.semanticweb.owlapi.model.OWLClassExpression v3) {
        this.v3 = v3;
    }
}
