/* Stand-in for OWL API 2's ontology class (no registry serves it): wraps an OWL API 3 ontology. */
package uk.ac.manchester.cs.owl;

import java.net.URI;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.semanticweb.owl.model.AxiomType;
import org.semanticweb.owl.model.OWLAxiom;
import org.semanticweb.owl.model.OWLClass;
import org.semanticweb.owl.model.OWLImportsDeclaration;
import org.semanticweb.owl.model.OWLOntology;
import org.semanticweb.owl.model.OWLOntologyChange;

/**
 * Wraps an OWL API 3 ontology, and equality follows the wrapped one; getAxioms gives every axiom
 * as a plain OWLAxiom, so checks such as instanceof OWLEquivalentClassesAxiom fail, unlike OWL API
 * 2.
 */
public class OWLOntologyImpl implements OWLOntology {

    public final org.semanticweb.owlapi.model.OWLOntology v3;

    public OWLOntologyImpl(org.semanticweb.owlapi.model.OWLOntology v3) {
        this.v3 = v3;
    }

    public URI getURI() {
        return v3.getOntologyID().getOntologyIRI().toURI();
    }

    public Set<OWLAxiom> getAxioms() {
        Set<OWLAxiom> result = new HashSet<OWLAxiom>();
        for (org.semanticweb.owlapi.model.OWLAxiom axiom : v3.getAxioms()) {
            result.add(new OWLAxiom(axiom));
        }
        return result;
    }

    /** The only type asked for is IMPORTS_DECLARATION; OWL API 3 keeps imports apart from axioms. */
    @SuppressWarnings("unchecked")
    public <T extends OWLAxiom> Set<T> getAxioms(AxiomType<T> type) {
        Set<T> result = new HashSet<T>();
        for (org.semanticweb.owlapi.model.OWLImportsDeclaration imp : v3.getImportsDeclarations()) {
            result.add((T) new OWLImportsDeclaration(imp));
        }
        return result;
    }

    public Set<OWLClass> getReferencedClasses() {
        Set<OWLClass> result = new HashSet<OWLClass>();
        for (org.semanticweb.owlapi.model.OWLClass c : v3.getClassesInSignature()) {
            result.add(new OWLClass(c));
        }
        return result;
    }

    public void applyChanges(List<OWLOntologyChange> changes) {
        v3.getOWLOntologyManager().applyChanges(OWLOntologyChange.toV3(changes));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof OWLOntologyImpl && ((OWLOntologyImpl) o).v3.equals(v3);
    }

    @Override
    public int hashCode() {
        return v3.hashCode();
    }
}
