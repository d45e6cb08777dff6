/* Stand-in for the old SimMetrics JaroWinkler (no registry serves it): hands on to simmetrics-core 3. */
package uk.ac.shef.wit.simmetrics.similaritymetrics;

public class JaroWinkler {

    private final org.simmetrics.metrics.JaroWinkler metric = new org.simmetrics.metrics.JaroWinkler();

    public float getSimilarity(String s1, String s2) {
        return metric.compare(s1, s2);
    }
}
