/*
 * Wraps one loaded OWL ontology and removes all of its imports declarations in one batch of
 * RemoveAxiom changes. While doing so it records in directImports each imported URI that is not
 * among the classification ontologies passed in. The loader calls removeImports once, right after
 * loading each profile; the other methods then read the ontology or the recorded set.
 */
package alsania;

import java.net.URI;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

import org.semanticweb.owl.model.AxiomType;
import org.semanticweb.owl.model.OWLAxiom;
import org.semanticweb.owl.model.OWLImportsDeclaration;
import org.semanticweb.owl.model.OWLOntology;
import org.semanticweb.owl.model.OWLOntologyChange;
import org.semanticweb.owl.model.RemoveAxiom;

import uk.ac.manchester.cs.owl.OWLOntologyImpl;

/**
 * This class is used to remove the direct imports of OWL-S Profile
 */
public class OWLSProfile {

    OWLOntology pOntology;
    /**
     * Grows with each removeImports call; being a HashSet, it stores a URI that is imported twice
     * only once.
     */
    Set<URI> directImports;

    public OWLSProfile(OWLOntology ontology) {
        pOntology = ontology;
        directImports = new HashSet<URI>();
    }

    public void removeImports(Vector<URI> classificationOntologies) {

        Vector<OWLOntologyChange> removes = new Vector<OWLOntologyChange>();

        Set<OWLImportsDeclaration> imports = pOntology.getAxioms(AxiomType.IMPORTS_DECLARATION);
        for (OWLImportsDeclaration imp : imports) {

            // every import is removed; those outside the classification ontologies are remembered
            if (!classificationOntologies.contains(imp.getImportedOntologyURI())) {
                directImports.add(imp.getImportedOntologyURI());
                removes.add(new RemoveAxiom(pOntology, imp));
            }
            else {
                removes.add(new RemoveAxiom(pOntology, imp));
            }

        }
        ((OWLOntologyImpl) pOntology).applyChanges(removes);
    }

    public Set<URI> getDirectImports() {
        return directImports;
    }

    public void printDirectImports() {
        for (URI imp : directImports) {
            System.out.println(imp);
        }
    }

    public OWLOntology getOntology() {
        return pOntology;
    }
    @Override
    public String toString() {
        return "" + pOntology.getURI().toString();
    }
    public void printAxioms() {
        for (OWLAxiom axiom : pOntology.getAxioms()) {
            System.out.println(axiom);
        }
    }
}
