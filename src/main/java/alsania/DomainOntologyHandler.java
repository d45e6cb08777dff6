/*
 * Builds one DomainSubreasoner for each group of domain ontologies, then answers which subreasoner
 * covers a given set of ontology URIs. generateSubreasoners must run first, because every lookup
 * scans the subreasoners vector it fills. addRACs turns each RAC into an equivalent-classes axiom
 * in the matching subreasoner's ontology and reclassifies. removeRACs deletes those classes again
 * by URI, so Matchmaking passes the set returned by addRACs back to removeRACs once a query is
 * done. Fatal conditions end the JVM through System.exit instead of throwing exceptions.
 */
package alsania;

import aterm.ATermAppl;

import java.net.URI;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import org.semanticweb.owl.apibinding.OWLManager;
import org.semanticweb.owl.model.AddAxiom;
import org.semanticweb.owl.model.OWLClass;
import org.semanticweb.owl.model.OWLDataMinCardinalityRestriction;
import org.semanticweb.owl.model.OWLDescription;
import org.semanticweb.owl.model.OWLEquivalentClassesAxiom;
import org.semanticweb.owl.model.OWLObjectIntersectionOf;
import org.semanticweb.owl.model.OWLObjectMinCardinalityRestriction;
import org.semanticweb.owl.model.OWLOntology;
import org.semanticweb.owl.model.OWLOntologyChangeException;
import org.semanticweb.owl.model.OWLOntologyManager;
import org.semanticweb.owl.util.OWLEntityRemover;

public class DomainOntologyHandler {

    /**
     * URIs of the domain ontologies to load; the constructor keeps the caller's set itself rather
     * than a copy.
     */
    private HashSet<String> domainURIs;
    /**
     * Filled by generateSubreasoners in cluster iteration order; the lookup methods return the
     * first match in this order.
     */
    private Vector<DomainSubreasoner> subreasoners;

    DomainOntologyHandler(HashSet<String> domainURIs) {
        this.domainURIs = domainURIs;
        subreasoners = new Vector<DomainSubreasoner>();
    }

    /**
     * Loads each URI with its own ontology manager and records its imports closure minus itself.
     * Only ontologies that no other loaded ontology imports are kept as cluster roots, and each
     * root becomes one DomainSubreasoner. Any exception is printed and stops the build, keeping
     * the subreasoners created so far.
     */
    public void generateSubreasoners(ProgressFrame pf) {

        // Maps each loaded ontology to the ontologies it imports, directly or indirectly.
        HashMap<OWLOntology, Set<OWLOntology>> clusters = new HashMap<OWLOntology, Set<OWLOntology>>();
        HashSet<OWLOntology> keys = new HashSet<OWLOntology>();
        HashSet<OWLOntology> values = new HashSet<OWLOntology>();

        pf.jProgressBar2.setMinimum(1);
        pf.jLabel11.setText("processing...");

        double t1 = System.currentTimeMillis();

        try {
            for (String tbox : domainURIs) {
                OWLOntologyManager clusterManager = OWLManager.createOWLOntologyManager();
                OWLOntology ontology = clusterManager.loadOntology(URI.create(tbox));
                HashSet<OWLOntology> imports = new HashSet<OWLOntology>();
                imports.addAll(clusterManager.getImportsClosure(ontology));
                imports.remove(ontology);
                clusters.put(ontology, imports);
                keys.add(ontology);
                values.addAll(imports);
            }

            // ontologies imported by another one are covered by the importing cluster
            for (Iterator<OWLOntology> it = keys.iterator(); it.hasNext();) {
                OWLOntology key = it.next();
                // Example: if A imports B and both URIs are listed, B stops being a key and only
                // A's cluster, holding B as an import, remains.
                if (values.contains(key)) {
                    clusters.remove(key);
                }
            }

            Set<OWLOntology> keySet = clusters.keySet();
            int counter = 0;
            // The bar counts subreasoners, not URIs, because covered ontologies were removed
            // above.
            pf.jProgressBar2.setMaximum(keySet.size());

            for (Iterator<OWLOntology> it = keySet.iterator(); it.hasNext();) {
                OWLOntology onto = it.next();
                counter++;
                subreasoners.add(new DomainSubreasoner(onto,
                        (HashSet<OWLOntology>) clusters.get(onto)));
                pf.jProgressBar2.setValue(counter);
                // The percentage is truncated: 1 of 3 gives (int) 33.33, shown as "33 %".
                pf.jProgressBar2.setString((int) (100 * ((double) counter / keySet.size())) + " %");
            }
            pf.jLabel11.setText("Done.");
            // t1 is a double, so the elapsed time keeps its fraction; for example 2500 ms shows as
            // 2.5 s.
            pf.jProgressBar2.setString("Time: " + ((System.currentTimeMillis() - t1) / 1000) + " s");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public Vector<DomainSubreasoner> getSubreasoners() {
        return subreasoners;
    }

    /**
     * Returns the first subreasoner whose cluster root or imports include an ontology with this
     * URI, or null when none does; ontologies are matched by URI, not by object.
     */
    public DomainSubreasoner findSubreasoner(URI uri) {

        for (DomainSubreasoner subR : subreasoners) {
            HashSet<OWLOntology> temp = subR.getRelatedOntologies();

            for (OWLOntology onto : temp) {
                if (uri.equals(onto.getURI())) {
                    return subR;
                }
            }
        }

        return null;
    }

    /**
     * Returns the first subreasoner whose related ontologies contain both URIs, or null. inter in
     * Matchmaking uses it so that two concepts are compared only inside one reasoner. Passing the
     * same URI twice gives the same answer as the single-URI lookup.
     */
    public DomainSubreasoner findSubreasoner(URI uriA, URI uriB) {

        HashSet<OWLOntology> temp;
        DomainSubreasoner subR;
        OWLOntology ontoA, ontoB;

        for (Iterator<DomainSubreasoner> it = subreasoners.iterator(); it.hasNext();) {
            subR = it.next();
            temp = subR.getRelatedOntologies();

            for (Iterator<OWLOntology> it1 = temp.iterator(); it1.hasNext();) {
                ontoA = it1.next();

                if (uriA.equals(ontoA.getURI())) {
                    // Rescans the whole set for uriB, so the ontology matched as A can also match
                    // B.
                    for (Iterator<OWLOntology> it2 = temp.iterator(); it2.hasNext();) {
                        ontoB = it2.next();

                        if (uriB.equals(ontoB.getURI())) {
                            return subR;
                        }
                    }
                }
            }
        }


        return null;
    }

    /**
     * Resolves each URI on its own and requires them to land in the same subreasoner; a URI that no
     * subreasoner covers or two different answers return null, and an empty set also returns null.
     */
    public DomainSubreasoner findSubreasoner(HashSet<URI> uris) {

        DomainSubreasoner subR = null;

        for (URI uri : uris) {

            if (subR == null) {
                subR = findSubreasoner(uri);
                if (subR == null) {
                    return null;
                }
            } else if (!subR.equals(findSubreasoner(uri))) {

                return null;
            }
        }

        return subR;
    }

    /**
     * For each RAC, builds the definition RacClass ≡ concepts ⊓ (≥1 role) for each role, adds it
     * to the subreasoner covering all of the RAC's URIs, reclassifies, and returns the defined
     * classes. Example: concepts {C} with object property p give R ≡ C ⊓ ≥1 p.
     */
    public HashSet<OWLClass> addRACs(HashSet<RAC> racs) {

        HashSet<OWLClass> racClasses = new HashSet<OWLClass>();
        DomainSubreasoner subR = null;
        HashSet<DomainSubreasoner> used = new HashSet<DomainSubreasoner>();

        for (RAC rac : racs) {
            HashSet<OWLClass> concepts = new HashSet<OWLClass>();
            HashSet<OWLDataMinCardinalityRestriction> dataRestrictions = new HashSet<OWLDataMinCardinalityRestriction>();
            HashSet<OWLObjectMinCardinalityRestriction> objectRestrictions = new HashSet<OWLObjectMinCardinalityRestriction>();
            HashSet<URI> allURIs = rac.getAllURIs();

            // All concepts and roles of one RAC must come from one cluster; otherwise the program
            // exits.
            subR = findSubreasoner(allURIs);

            if (subR == null) {
                System.out.println("YOU CANNOT SPECIFY RACS THAT USE CONSTRUCTS FROM UNRELATED ONTOLOGIES!");
                System.exit(0);
            }
            used.add(subR);

            for (ATermAppl concept : rac.getConcepts()) {
                concepts.add(subR.getFactory().getOWLClass(URI.create(concept.getName())));
            }

            for (ATermAppl role : rac.getRoles()) {
                // The restriction kind follows what the Pellet KB reports for the role; a role
                // that is neither a datatype nor an object property stops the program.
                if (subR.getReasoner().getKB().isDatatypeProperty(role)) {
                    dataRestrictions.add(subR.getFactory().getOWLDataMinCardinalityRestriction(subR.getFactory().getOWLDataProperty(URI.create(role.getName())), 1));
                } else if (subR.getReasoner().getKB().isObjectProperty(role)) {
                    objectRestrictions.add(subR.getFactory().getOWLObjectMinCardinalityRestriction(subR.getFactory().getOWLObjectProperty(URI.create(role.getName())), 1));
                } else {
                    System.out.println("AN ERROR OCURRED WHILE PROCESSING: " + role.getName());
                    System.exit(0);
                }
            }
            HashSet<OWLDescription> classes = new HashSet<OWLDescription>();
            classes.addAll(concepts);
            classes.addAll(dataRestrictions);
            classes.addAll(objectRestrictions);

            // All concepts and cardinality restrictions are conjoined into one class description.
            OWLObjectIntersectionOf intersection = subR.getFactory().getOWLObjectIntersectionOf(classes);

            HashSet<OWLDescription> equivalent = new HashSet<OWLDescription>();
            equivalent.add(subR.getFactory().getOWLClass(URI.create(rac.getRac().getName())));
            equivalent.add(intersection);

            OWLEquivalentClassesAxiom finalAxiom = subR.getFactory().getOWLEquivalentClassesAxiom(equivalent);

            AddAxiom addAxiom = new AddAxiom(subR.getOntology(), finalAxiom);
            try {
                // The subreasoner registers its reasoner as a change listener on this manager, so
                // the classify and prepare calls below see the new axiom.
                subR.getManager().applyChange(addAxiom);
                subR.getReasoner().getKB().classify();
                subR.getReasoner().getKB().prepare();

                // A RAC that makes the ontology inconsistent ends the program.
                if (!subR.getReasoner().getKB().isConsistent()) {
                    System.out.println("KB is inconsistent!!");
                    System.exit(0);
                }
                // A RAC class is returned only if its change and reclassification raised no
                // exception; removeRACs relies on this set.
                racClasses.add(subR.getFactory().getOWLClass(URI.create(rac.getRac().getName())));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Depth is recomputed once on each subreasoner that a RAC used.
        for (DomainSubreasoner s : used) {
            s.determineMaxD();
        }
        return racClasses;
    }

    /**
     * Undoes addRACs. For each class, it takes the part of the URI before the last '#' as the
     * ontology URI and finds that subreasoner. It then removes the matching class, with the axioms
     * referencing it, through an OWLEntityRemover and reclassifies. Class URIs must contain '#'.
     */
    public void removeRACs(HashSet<OWLClass> racClasses) {
        DomainSubreasoner subR = null;
        HashSet<DomainSubreasoner> used = new HashSet<DomainSubreasoner>();

        for (OWLClass rac : racClasses) {

            // Example: a class URI ending in "onto#R" yields the URI up to "onto", the ontology's
            // namespace.
            String temp = rac.getURI().toString().substring(0, rac.getURI().toString().lastIndexOf("#"));
            subR = findSubreasoner(URI.create(temp));
            used.add(subR);

            try {

                OWLEntityRemover remover = new OWLEntityRemover(subR.getManager(), Collections.singleton(subR.getOntology()));

                // Visits only the referenced classes whose URI equals the RAC's, so nothing else
                // is queued for removal.
                for (OWLClass c : subR.getOntology().getReferencedClasses()) {

                    if (c.getURI().equals(rac.getURI())) {
                        c.accept(remover);
                    }
                }
                subR.getManager().applyChanges(remover.getChanges());
                subR.getReasoner().getKB().classify();
                subR.getReasoner().getKB().prepare();

            } catch (OWLOntologyChangeException ex) {
                ex.printStackTrace();
            }
        }

        // Consistency and depth are checked once after all removals, on each subreasoner that
        // lost a class.
        for (DomainSubreasoner s : used) {
            if (!s.getReasoner().getKB().isConsistent()) {
                System.out.println("KB is inconsistent due to removals!!");
                System.exit(0);
            }

            s.determineMaxD();
        }

    }
}
