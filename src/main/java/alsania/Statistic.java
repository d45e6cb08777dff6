/*
 * Computes average precision and recall over a set of query results, judged against relevance sets
 * keyed by query name. Both methods merge the names a QueryResult returns across all its match
 * categories into one retrieved set. They intersect that set with the query's relevant set and
 * average the per-query ratios. Queries that retrieved nothing are left out of each average rather
 * than counted as zero.
 */
package alsania;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

public class Statistic {

    HashSet<QueryResult> queryResults;
    /**
     * Maps a query name, as returned by QueryResult.getQName, to the names judged relevant for it;
     * recall calls size() on the looked-up set, so each evaluated query name needs an entry here.
     */
    HashMap<String, HashSet<String>> relevanceSets;

    public Statistic(HashSet<QueryResult> results, HashMap<String, HashSet<String>> relevanceSets) {
        this.queryResults = results;
        this.relevanceSets = relevanceSets;
    }

    /**
     * Macro-averaged precision, where each query scores hits over retrieved. For example,
     * retrieved {a,b,c,d} and relevant {a,b,x} give 2/4 = 0.5, and two queries scoring 0.5 and 1.0
     * average to 0.75.
     */
    public double precision() {

        double precision = 0.0;
        int exceptions = 0;

        Iterator<QueryResult> it = queryResults.iterator();
        while (it.hasNext()) {

            QueryResult qr = it.next();
            HashSet<String> relevantResults = relevanceSets.get(qr.getQName());
            // This is the union of all match categories; because it is a set, a name returned
            // under several categories counts once.
            HashSet<String> retrievedResults = new HashSet<String>();
            retrievedResults.addAll(qr.getExactNames());
            retrievedResults.addAll(qr.getPluginNames());
            retrievedResults.addAll(qr.getSubsumeNames());
            retrievedResults.addAll(qr.getSiblingNames());
            retrievedResults.addAll(qr.getXExactNames());
            retrievedResults.addAll(qr.getXIExactNames());
            retrievedResults.addAll(qr.getXOExactNames());
            retrievedResults.addAll(qr.getXPluginNames());
            retrievedResults.addAll(qr.getXOPluginNames());
            retrievedResults.addAll(qr.getXIPluginNames());
            retrievedResults.addAll(qr.getXSubsumeNames());
            retrievedResults.addAll(qr.getXOSubsumeNames());
            retrievedResults.addAll(qr.getXISubsumeNames());
            retrievedResults.addAll(qr.getXSiblingNames());
            retrievedResults.addAll(qr.getXOSiblingNames());
            retrievedResults.addAll(qr.getXISiblingNames());

            // The copy is made before retainAll so that retrievedResults keeps its full size for
            // use as the denominator.
            HashSet<String> similarResults = new HashSet<String>();
            similarResults.addAll(retrievedResults);
            similarResults.retainAll(relevantResults);

            // Logs each query as hits over retrieved, for example Q1(2 / 4).
            System.out.println(qr.getQName() + "(" + similarResults.size() + " / " + retrievedResults.size() + ")");
            if (retrievedResults.size() != 0) {
                precision += ((double) similarResults.size() / retrievedResults.size());
            } else {
                exceptions++;
            }
        }
        
        // Only queries with a non-empty retrieved set are in the denominator; if every query
        // retrieved nothing, this is 0.0 / 0 and yields NaN.
        return precision / (queryResults.size() - exceptions);
    }

    /**
     * Macro-averaged recall, where each query scores hits over the size of its relevant set; with
     * the sets in the precision example, the score is 2/3, about 0.667.
     */
    public double recall() {

        double recall = 0.0;
        int exceptions = 0;

        Iterator<QueryResult> it = queryResults.iterator();
        while (it.hasNext()) {

            QueryResult qr = it.next();
            HashSet<String> relevantResults = relevanceSets.get(qr.getQName());
            HashSet<String> retrievedResults = new HashSet<String>();
            retrievedResults.addAll(qr.getExactNames());
            retrievedResults.addAll(qr.getPluginNames());
            retrievedResults.addAll(qr.getSubsumeNames());
            retrievedResults.addAll(qr.getSiblingNames());
            retrievedResults.addAll(qr.getXExactNames());
            retrievedResults.addAll(qr.getXIExactNames());
            retrievedResults.addAll(qr.getXOExactNames());
            retrievedResults.addAll(qr.getXPluginNames());
            retrievedResults.addAll(qr.getXOPluginNames());
            retrievedResults.addAll(qr.getXIPluginNames());
            retrievedResults.addAll(qr.getXSubsumeNames());
            retrievedResults.addAll(qr.getXOSubsumeNames());
            retrievedResults.addAll(qr.getXISubsumeNames());
            retrievedResults.addAll(qr.getXSiblingNames());
            retrievedResults.addAll(qr.getXOSiblingNames());
            retrievedResults.addAll(qr.getXISiblingNames());

            HashSet<String> similarResults = new HashSet<String>();
            similarResults.addAll(retrievedResults);
            similarResults.retainAll(relevantResults);
            // The skip test looks at the retrieved set, as in precision, so both averages cover
            // the same queries; an empty relevant set is not skipped here.
            if (retrievedResults.size() != 0){
                recall += ((double) similarResults.size() / relevantResults.size());
            }
            else
                exceptions++;
        }
        return recall / (queryResults.size() - exceptions);
    }
}
