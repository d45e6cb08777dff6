/*
 * Scores how far apart two ontology concepts are: equal or equivalent concepts score 0, and
 * disjoint, unrelated or over-threshold pairs score 1. Each public distance method classifies the
 * pair through the Pellet knowledge base and then dispatches to either an edge-counting measure or
 * a cotopic shared-ancestor measure. The two overloads repeat the same logic, one reading the
 * taxonomy through a DomainSubreasoner and the other through a TaxonomicalOntologyHandler. The
 * class has no fields and every method is static. str adds a Jaro-Winkler string similarity,
 * where, unlike the distances, a higher value means closer.
 */
package alsania;

import aterm.ATermAppl;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.mindswap.pellet.KnowledgeBase;
import org.mindswap.pellet.utils.ATermUtils;

import uk.ac.shef.wit.simmetrics.similaritymetrics.JaroWinkler;

public class Distance {

    private static double cotopicDistance(ATermAppl sub, ATermAppl sup, DomainSubreasoner subR, double cotopicThreshold) {
        //COTOPIC(ci, cj ) = 1 − [S1(ci ) ∧ S1(cj )]/[S1(ci ) ∨ S1(cj )]   
        HashSet<HashSet<ATermAppl>> supersA = (HashSet) subR.getReasoner().getKB().getTaxonomy().getSupers(sub, false);
        HashSet<ATermAppl> same1 = new HashSet<ATermAppl>();
        same1.addAll(subR.getReasoner().getKB().getTaxonomy().getAllEquivalents(sub));
        supersA.add(same1);
        HashSet<HashSet<ATermAppl>> supersB = (HashSet) subR.getReasoner().getKB().getTaxonomy().getSupers(sup, false);
        HashSet<ATermAppl> same2 = new HashSet<ATermAppl>();
        same2.addAll(subR.getReasoner().getKB().getTaxonomy().getAllEquivalents(sup));
        supersB.add(same2);
        HashSet<HashSet<ATermAppl>> union = new HashSet<HashSet<ATermAppl>>();
        union.addAll(supersA);
        union.addAll(supersB);
        HashSet<HashSet<ATermAppl>> intersection = new HashSet<HashSet<ATermAppl>>();
        supersA.retainAll(supersB);
        intersection.addAll(supersA);
        // Both counts drop one group before dividing. For sub A directly under B, A's groups {S1},
        // {S2}, {B}, {A} and B's groups {S1}, {S2}, {B} give a union of 4 and an intersection of
        // 3, so the ratio is 2/3 and, if the threshold is at or below that, the result is 1/3. If
        // the union holds a single group, 0/0 is NaN, the comparison fails and 1 is returned.
        double intersectionSize = intersection.size() - 1;
        double unionSize = union.size() - 1;
        // An overlap ratio below cotopicThreshold counts as no match and yields the maximum
        // distance, 1.
        if ((intersectionSize / unionSize) >= cotopicThreshold) {
            return 1.0 - (intersectionSize / unionSize);
        }
        return 1;
    }

    private static double edgeDistance(ATermAppl sub, ATermAppl sup, DomainSubreasoner subR, int hierarchyThreshold) {
        // With flat set to true the sets hold single concepts. Keeping only those ancestors of sub
        // that are also descendants of sup leaves the concepts lying between the two, and these
        // are the only ones the climb below may pass through.
        HashSet<ATermAppl> supers = (HashSet) subR.getReasoner().getKB().getTaxonomy().getFlattenedSupers(sub, false);
        HashSet<ATermAppl> subs = (HashSet) subR.getReasoner().getKB().getTaxonomy().getFlattenedSubs(sup, false);
        supers.retainAll(subs);
        HashSet<ATermAppl> intersection = new HashSet<ATermAppl>();
        intersection.addAll(supers);
        HashSet<ATermAppl> expandList = new HashSet<ATermAppl>();
        expandList.add(sub);
        int dist = 0;
        // Breadth-first climb through direct parents, one level per pass, restricted to the
        // in-between concepts; dist counts levels until sup appears among the parents. For C under
        // B under A, with sub C and sup A, pass 1 finds B (dist 1) and pass 2 finds A and stops
        // with dist 2.
        while (!expandList.isEmpty()) {
            dist++;
            HashSet<ATermAppl> temp = new HashSet<ATermAppl>();
            for (ATermAppl term : expandList) {
                temp.addAll(subR.getReasoner().getKB().getTaxonomy().getFlattenedSupers(term, true));
            }
            if (temp.contains(sup)) {
                break;
            } else {
                temp.retainAll(intersection);
                expandList.clear();
                expandList.addAll(temp);
            }
        }
        // Paths longer than hierarchyThreshold count as unrelated, and shorter ones are scaled by
        // getMaxD().
        if (dist > hierarchyThreshold) {
            return 1;
        } else {
            return ((dist) / (subR.getMaxD()));
        }
    }

    /**
     * Measures the path from each of the two concepts up to their common ancestor T, using the
     * same bounded climb as edgeDistance, first from sub and then from sup, and adds the two
     * lengths.
     */
    private static double siblingEdgeDistance(ATermAppl sub, ATermAppl T, ATermAppl sup, DomainSubreasoner subR, int siblingThreshold) {
        HashSet<ATermAppl> supers = (HashSet) subR.getReasoner().getKB().getTaxonomy().getFlattenedSupers(sub, false);
        HashSet<ATermAppl> subs = (HashSet) subR.getReasoner().getKB().getTaxonomy().getFlattenedSubs(T, false);
        supers.retainAll(subs);
        HashSet<ATermAppl> intersection = new HashSet<ATermAppl>();
        intersection.addAll(supers);
        HashSet<ATermAppl> expandList = new HashSet<ATermAppl>();
        expandList.add(sub);
        int dist1 = 0;
        // If T is never found, the climb ends when no in-between parents are left, and dist1 then
        // holds the number of passes made.
        while (!expandList.isEmpty()) {
            dist1++;
            HashSet<ATermAppl> temp = new HashSet<ATermAppl>();
            for (ATermAppl term : expandList) {
                temp.addAll(subR.getReasoner().getKB().getTaxonomy().getFlattenedSupers(term, true));
            }
            if (temp.contains(T)) {
                break;
            } else {
                temp.retainAll(intersection);
                expandList.clear();
                expandList.addAll(temp);
            }
        }
        HashSet<ATermAppl> supers1 = (HashSet) subR.getReasoner().getKB().getTaxonomy().getFlattenedSupers(sup, false);
        HashSet<ATermAppl> subs1 = (HashSet) subR.getReasoner().getKB().getTaxonomy().getFlattenedSubs(T, false);
        supers1.retainAll(subs1);
        HashSet<ATermAppl> intersection1 = new HashSet<ATermAppl>();
        intersection1.addAll(supers1);
        HashSet<ATermAppl> expandList1 = new HashSet<ATermAppl>();
        expandList1.add(sup);
        int dist2 = 0;
        while (!expandList1.isEmpty()) {
            dist2++;
            HashSet<ATermAppl> temp = new HashSet<ATermAppl>();
            for (ATermAppl term : expandList1) {
                temp.addAll(subR.getReasoner().getKB().getTaxonomy().getFlattenedSupers(term, true));
            }
            if (temp.contains(T)) {
                break;
            } else {
                temp.retainAll(intersection1);
                expandList1.clear();
                expandList1.addAll(temp);
            }
        }
        // The summed path must fit within siblingThreshold. For sub one level under T and sup two
        // levels under it, the sum is 1 + 2 = 3, which is kept only if siblingThreshold is at
        // least 3.
        if ((dist1 + dist2) <= siblingThreshold) {
            return ((dist1 + dist2) / subR.getMaxD());
        } else {
            return 1;
        }
    }

    public static double distance(ATermAppl concept, ATermAppl A, DomainSubreasoner subR, String measure, int siblingThreshold, int hierarchyThreshold, double cotopicThreshold) {
        KnowledgeBase kb = subR.getReasoner().getKB();
        // Equality is tested before the reasoner is asked, and disjointness is tested before
        // subsumption, so a pair that is both disjoint and subsumed scores 1.
        if ((concept.equals(A)) || kb.isEquivalentClass(concept, A)) {
            return 0;
        } else if (kb.isDisjoint(concept, A)) {
            return 1;
        } else if (kb.isSubClassOf(concept, A)) {
            if (measure.equals("edgeDistance")) {
                return edgeDistance(concept, A, subR, hierarchyThreshold);
            } else {
                // Any measure string other than edgeDistance selects the cotopic measure.
                return cotopicDistance(concept, A, subR, cotopicThreshold);
            }

        } else if (kb.isSubClassOf(A, concept)) {
            if (measure.equals("edgeDistance")) {
                // edgeDistance needs the lower concept first, so the arguments are swapped here.
                // The cotopic call keeps the original order because its result is symmetric in the
                // two concepts.
                return edgeDistance(A, concept, subR, hierarchyThreshold);
            } else {
                return cotopicDistance(concept, A, subR, cotopicThreshold);
            }

        } else {
            // Neither concept subsumes the other, so their least common ancestors are computed.
            // TOP is removed so that sharing only the root counts as unrelated.
            ArrayList<ATermAppl> t = new ArrayList<ATermAppl>();
            t.add(concept);
            t.add(A);
            List<ATermAppl> lcaList = kb.getTaxonomy().computeLCA(t);
            lcaList.remove(ATermUtils.TOP);
            if (!lcaList.isEmpty()) {
                // Starting at 1 caps the result at 1, and the smallest distance over all common
                // ancestors wins. The cotopic branch does not use X.
                double min = 1;
                Iterator<ATermAppl> it = lcaList.iterator();
                while (it.hasNext()) {
                    double cur;
                    ATermAppl X = it.next();
                    if (measure.equals("edgeDistance")) {
                        cur = siblingEdgeDistance(concept, X, A, subR, siblingThreshold);
                    } else {
                        cur = cotopicDistance(concept, A, subR, cotopicThreshold);
                    }
                    if (cur < min) {
                        min = cur;
                    }
                }
                return min;
            } else {
                return 1.0;
            }
        }
    }

    /**
     * Same as the DomainSubreasoner version, except that both counts keep all groups. The groups
     * {S1}, {S2}, {B}, {A} against {S1}, {S2}, {B} give 3/4 and, when that reaches the threshold,
     * a distance of 0.25.
     */
    private static double cotopicDistance(ATermAppl sub, ATermAppl sup, TaxonomicalOntologyHandler toh, double cotopicThreshold) {
        //COTOPIC(ci, cj ) = 1 − [S1(ci ) ∧ S1(cj )]/[S1(ci ) ∨ S1(cj )]   
        HashSet<HashSet<ATermAppl>> supersA = (HashSet) toh.getReasoner().getKB().getTaxonomy().getSupers(sub, false);
        HashSet<ATermAppl> same1 = new HashSet<ATermAppl>();
        same1.addAll(toh.getReasoner().getKB().getTaxonomy().getAllEquivalents(sub));
        supersA.add(same1);
        HashSet<HashSet<ATermAppl>> supersB = (HashSet) toh.getReasoner().getKB().getTaxonomy().getSupers(sup, false);
        HashSet<ATermAppl> same2 = new HashSet<ATermAppl>();
        same2.addAll(toh.getReasoner().getKB().getTaxonomy().getAllEquivalents(sup));
        supersB.add(same2);
        HashSet<HashSet<ATermAppl>> union = new HashSet<HashSet<ATermAppl>>();
        union.addAll(supersA);
        union.addAll(supersB);
        HashSet<HashSet<ATermAppl>> intersection = new HashSet<HashSet<ATermAppl>>();
        supersA.retainAll(supersB);
        intersection.addAll(supersA);
        double intersectionSize = intersection.size();
        double unionSize = union.size();
        if ((intersectionSize / unionSize) >= cotopicThreshold) {
            return 1.0 - (intersectionSize / unionSize);
        }
        return 1;
    }

    /**
     * Same bounded upward climb as the DomainSubreasoner edgeDistance, with the taxonomy and
     * getMaxD() taken from toh.
     */
    private static double edgeDistance(ATermAppl sub, ATermAppl sup, TaxonomicalOntologyHandler toh, int hierarchyThreshold) {
        HashSet<ATermAppl> supers = (HashSet) toh.getReasoner().getKB().getTaxonomy().getFlattenedSupers(sub, false);
        HashSet<ATermAppl> subs = (HashSet) toh.getReasoner().getKB().getTaxonomy().getFlattenedSubs(sup, false);
        supers.retainAll(subs);
        HashSet<ATermAppl> intersection = new HashSet<ATermAppl>();
        intersection.addAll(supers);
        HashSet<ATermAppl> expandList = new HashSet<ATermAppl>();
        expandList.add(sub);
        int dist = 0;
        while (!expandList.isEmpty()) {
            dist++;
            HashSet<ATermAppl> temp = new HashSet<ATermAppl>();
            for (ATermAppl term : expandList) {
                temp.addAll(toh.getReasoner().getKB().getTaxonomy().getFlattenedSupers(term, true));
            }
            if (temp.contains(sup)) {
                break;
            } else {
                temp.retainAll(intersection);
                expandList.clear();
                expandList.addAll(temp);
            }
        }
        if (dist > hierarchyThreshold) {
            return 1;
        } else {
            return ((dist) / (toh.getMaxD()));
        }
    }

    /**
     * Same two-sided climb to T as the DomainSubreasoner version, with the summed length scaled by
     * toh.getMaxD().
     */
    private static double siblingEdgeDistance(ATermAppl sub, ATermAppl T, ATermAppl sup, TaxonomicalOntologyHandler toh, int siblingThreshold) {
        HashSet<ATermAppl> supers = (HashSet) toh.getReasoner().getKB().getTaxonomy().getFlattenedSupers(sub, false);
        HashSet<ATermAppl> subs = (HashSet) toh.getReasoner().getKB().getTaxonomy().getFlattenedSubs(T, false);
        supers.retainAll(subs);
        HashSet<ATermAppl> intersection = new HashSet<ATermAppl>();
        intersection.addAll(supers);
        HashSet<ATermAppl> expandList = new HashSet<ATermAppl>();
        expandList.add(sub);
        int dist1 = 0;
        while (!expandList.isEmpty()) {
            dist1++;
            HashSet<ATermAppl> temp = new HashSet<ATermAppl>();
            for (ATermAppl term : expandList) {
                temp.addAll(toh.getReasoner().getKB().getTaxonomy().getFlattenedSupers(term, true));
            }
            if (temp.contains(T)) {
                break;
            } else {
                temp.retainAll(intersection);
                expandList.clear();
                expandList.addAll(temp);
            }
        }
        HashSet<ATermAppl> supers1 = (HashSet) toh.getReasoner().getKB().getTaxonomy().getFlattenedSupers(sup, false);
        HashSet<ATermAppl> subs1 = (HashSet) toh.getReasoner().getKB().getTaxonomy().getFlattenedSubs(T, false);
        supers1.retainAll(subs1);
        HashSet<ATermAppl> intersection1 = new HashSet<ATermAppl>();
        intersection1.addAll(supers1);
        HashSet<ATermAppl> expandList1 = new HashSet<ATermAppl>();
        expandList1.add(sup);
        int dist2 = 0;
        while (!expandList1.isEmpty()) {
            dist2++;
            HashSet<ATermAppl> temp = new HashSet<ATermAppl>();
            for (ATermAppl term : expandList1) {
                temp.addAll(toh.getReasoner().getKB().getTaxonomy().getFlattenedSupers(term, true));
            }
            if (temp.contains(T)) {
                break;
            } else {
                temp.retainAll(intersection1);
                expandList1.clear();
                expandList1.addAll(temp);
            }
        }
        if ((dist1 + dist2) <= siblingThreshold) {
            return ((dist1 + dist2) / toh.getMaxD());
        } else {
            return 1;
        }
    }

    /**
     * Same classification and dispatch as the DomainSubreasoner distance, but every helper it
     * calls reads from toh, and its cotopic helper counts groups without dropping one.
     */
    public static double distance(ATermAppl concept, ATermAppl A, TaxonomicalOntologyHandler toh, String measure, int siblingThreshold, int hierarchyThreshold, double cotopicThreshold) {
        KnowledgeBase kb = toh.getReasoner().getKB();
        if ((concept.equals(A)) || kb.isEquivalentClass(concept, A)) {
            return 0;
        } else if (kb.isDisjoint(concept, A)) {
            return 1;
        } else if (kb.isSubClassOf(concept, A)) {
            if (measure.equals("edgeDistance")) {
                return edgeDistance(concept, A, toh, hierarchyThreshold);
            } else {
                return cotopicDistance(concept, A, toh, cotopicThreshold);
            }

        } else if (kb.isSubClassOf(A, concept)) {
            if (measure.equals("edgeDistance")) {
                return edgeDistance(A, concept, toh, hierarchyThreshold);
            } else {
                return cotopicDistance(concept, A, toh, cotopicThreshold);
            }

        } else {
            ArrayList<ATermAppl> t = new ArrayList<ATermAppl>();
            t.add(concept);
            t.add(A);
            List<ATermAppl> lcaList = kb.getTaxonomy().computeLCA(t);
            lcaList.remove(ATermUtils.TOP);
            if (!lcaList.isEmpty()) {
                double min = 1;
                Iterator<ATermAppl> it = lcaList.iterator();
                while (it.hasNext()) {
                    double cur;
                    ATermAppl X = it.next();
                    if (measure.equals("edgeDistance")) {
                        cur = siblingEdgeDistance(concept, X, A, toh, siblingThreshold);
                    } else {
                        cur = cotopicDistance(concept, A, toh, cotopicThreshold);
                    }
                    if (cur < min) {
                        min = cur;
                    }
                }
                return min;
            } else {
                return 1.0;
            }
        }
    }

    public static double str(String s1, String s2) {
        // Jaro-Winkler similarity from SimMetrics, 1 for identical strings and lower for less
        // alike ones. A new metric object is built on each call.
        JaroWinkler jw = new JaroWinkler();
        return jw.getSimilarity(s1, s2);
    }
}
