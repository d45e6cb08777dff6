/* Stand-in for OWL API 2 (no registry serves it): hands on to OWL API 3 (pellet-owlapiv3's). */
package org.semanticweb.owl.model;

/** A listener the manager registers with OWL API 3, so it is told of every change applied. */
public interface OWLOntologyChangeListener extends org.semanticweb.owlapi.model.OWLOntologyChangeListener {
}
