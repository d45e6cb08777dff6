/* Stand-in for OWL API 2 (no registry serves it): hands on to OWL API 3 (pellet-owlapiv3's). */
package org.semanticweb.owl.model;

import java.util.ArrayList;
import java.util.List;

public class OWLOntologyChange {

    public final org.semanticweb.owlapi.model.OWLOntologyChange v3;

    public OWLOntologyChange(org.semanticweb.owlapi.model.OWLOntologyChange v3) {
        this.v3 = v3;
    }

    public static List<org.semanticweb.owlapi.model.OWLOntologyChange> toV3(List<OWLOntologyChange> changes) {
        List<org.semanticweb.owlapi.model.OWLOntologyChange> list = new ArrayList<org.semanticweb.owlapi.model.OWLOntologyChange>();
        for (OWLOntologyChange change : changes) {
            list.add(change.v3);
        }
        return list;
    }
}
