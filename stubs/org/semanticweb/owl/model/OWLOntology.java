/* Stand-in for OWL API 2 (no registry serves it): hands on to OWL API 3 (pellet-owlapiv3's). */
package org.semanticweb.owl.model;

import java.net.URI;
import java.util.Set;

public interface OWLOntology {

    URI getURI();

    Set<OWLAxiom> getAxioms();

    <T extends OWLAxiom> Set<T> getAxioms(AxiomType<T> type);

    Set<OWLClass> getReferencedClasses();
}
