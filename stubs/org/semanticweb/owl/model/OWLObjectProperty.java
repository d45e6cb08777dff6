/* Stand-in for OWL API 2 (no registry serves it): hands on to OWL API 3 (pellet-owlapiv3's). */
package org.semanticweb.owl.model;

public class OWLObjectProperty {

    public final org.semanticweb.owlapi.model.OWLObjectProperty v3;

    public OWLObjectProperty(org.semanticweb.owlapi.model.OWLObjectProperty v3) {
        this.v3 = v3;
    }
}
