/* Stand-in for OWL API 2 (no registry serves it): hands on to OWL API 3 (pellet-owlapiv3's). */
package org.semanticweb.owl.inference;

public class OWLReasonerException extends Exception {

    public OWLReasonerException(Throwable cause) {
        super(cause);
    }
}
