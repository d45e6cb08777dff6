/* Stand-in for OWL API 2 (no registry serves it): hands on to OWL API 3 (pellet-owlapiv3's). */
package org.semanticweb.owl.model;

import java.net.URI;

public class OWLImportsDeclaration extends OWLAxiom {

    public final org.semanticweb.owlapi.model.OWLImportsDeclaration declaration;

    public OWLImportsDeclaration(org.semanticweb.owlapi.model.OWLImportsDeclaration declaration) {
        super(null);
        this.declaration = declaration;
    }

    public URI getImportedOntologyURI() {
        return declaration.getURI();
    }
}
