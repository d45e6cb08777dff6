/* Stand-in for OWL API 2 (no registry serves it): hands on to OWL API 3 (pellet-owlapiv3's). */
package org.semanticweb.owl.model;

import java.net.URI;
import org.semanticweb.owl.util.OWLEntityRemover;

public class OWLClass extends OWLDescription {

    public OWLClass(org.semanticweb.owlapi.model.OWLClass v3) {
        super(v3);
    }

    public URI getURI() {
        return v3.asOWLClass().getIRI().toURI();
    }

    public void accept(OWLEntityRemover remover) {
        v3.asOWLClass().accept(remover.v3);
    }
}
