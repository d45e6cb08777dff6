/* Stand-in for OWL API 2 (no registry serves it): hands on to OWL API 3 (pellet-owlapiv3's). */
package org.semanticweb.owl.model;

import java.net.URI;
import java.util.HashSet;
import java.util.Set;
import org.semanticweb.owlapi.model.IRI;
import org.semanticweb.owlapi.model.OWLClassExpression;

/**
 * Hands each call on to the wrapped OWL API 3 factory and wraps the result anew; the wrappers do
 * not override equals, so two calls for the same URI give unequal objects, unlike OWL API 2.
 */
public class OWLDataFactory {

    private final org.semanticweb.owlapi.model.OWLDataFactory v3;

    public OWLDataFactory(org.semanticweb.owlapi.model.OWLDataFactory v3) {
        this.v3 = v3;
    }

    public OWLClass getOWLClass(URI uri) {
        return new OWLClass(v3.getOWLClass(IRI.create(uri)));
    }

    public OWLDataProperty getOWLDataProperty(URI uri) {
        return new OWLDataProperty(v3.getOWLDataProperty(IRI.create(uri)));
    }

    public OWLObjectProperty getOWLObjectProperty(URI uri) {
        return new OWLObjectProperty(v3.getOWLObjectProperty(IRI.create(uri)));
    }

    public OWLDataMinCardinalityRestriction getOWLDataMinCardinalityRestriction(OWLDataProperty property, int cardinality) {
        return new OWLDataMinCardinalityRestriction(v3.getOWLDataMinCardinality(cardinality, property.v3));
    }

    public OWLObjectMinCardinalityRestriction getOWLObjectMinCardinalityRestriction(OWLObjectProperty property, int cardinality) {
        return new OWLObjectMinCardinalityRestriction(v3.getOWLObjectMinCardinality(cardinality, property.v3));
    }

    public OWLObjectIntersectionOf getOWLObjectIntersectionOf(Set<OWLDescription> operands) {
        return new OWLObjectIntersectionOf(v3.getOWLObjectIntersectionOf(toV3(operands)));
    }

    public OWLEquivalentClassesAxiom getOWLEquivalentClassesAxiom(Set<OWLDescription> descriptions) {
        return new OWLEquivalentClassesAxiom(v3.getOWLEquivalentClassesAxiom(toV3(descriptions)));
    }

    private static Set<OWLClassExpression> toV3(Set<OWLDescription> descriptions) {
        Set<OWLClassExpression> result = new HashSet<OWLClassExpression>();
        for (OWLDescription d : descriptions) {
            result.add(d.v3);
        }
        return result;
    }
}
