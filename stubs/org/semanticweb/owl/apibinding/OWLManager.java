/* Stand-in for OWL API 2 (no registry serves it): hands on to OWL API 3 (pellet-owlapiv3's). */
package org.semanticweb.owl.apibinding;

import org.semanticweb.owl.model.OWLOntologyManager;
import org.semanticweb.owlapi.io.OWLParserFactoryRegistry;

public class OWLManager {

    static {
        // The served OWL API 3 build does not list its RDF/XML parser among its services.
        OWLParserFactoryRegistry.getInstance().registerParserFactory(new org.coode.owlapi.rdfxml.parser.RDFXMLParserFactory());
    }

    public static OWLOntologyManager createOWLOntologyManager() {
        return new OWLOntologyManager(org.semanticweb.owlapi.apibinding.OWLManager.createOWLOntologyManager());
    }
}
