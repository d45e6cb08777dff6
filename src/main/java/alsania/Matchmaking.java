/*
 * Scores every advertised service against every query by matching inputs, outputs and taxonomical
 * categories with reasoner-based filters and a concept distance, and stores the qualifying
 * advertisements per query. start drives the run: it reads queries and advertisements from the
 * taxonomical KB, derives the filter sets, then calls K for inputs and outputs and KTS for
 * categories on each pair. inter and interTS report their match label through the shared fields
 * tempChara and tempTS. K and KTS read those fields right after each call, so these calls must not
 * interleave.
 */
package alsania;

import aterm.ATermAppl;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.mindswap.pellet.utils.ATermUtils;
import org.semanticweb.owl.model.OWLClass;

public class Matchmaking {

    /**
     * Collects one QueryResult per query; start adds to it and getQueryResultManager exposes it.
     */
    private QueryResultManager query_result_manager = new QueryResultManager();
    DomainOntologyHandler doh;
    TaxonomicalOntologyHandler toh;
    String measure;
    /**
     * Per-advertisement match labels. K writes to characterization, which start then copies into
     * the input or output vector; KTS writes to characterizationTS directly.
     */
    Vector<String> characterization, characterizationI, characterizationO, characterizationTS;
    /**
     * Label set by the last inter call, or empty when that call found no match.
     */
    String tempChara;
    String tempTS;
    double a;
    double b;
    double c;
    int siblingThreshold;
    int hierarchyThreshold;
    double cotopicThreshold;
    Vector<String> WSF;
    String taxonomicalFilter;

    Matchmaking(DomainOntologyHandler doh, TaxonomicalOntologyHandler toh, String measure, int siblingThreshold, int hierarchyThreshold, double cotopicThreshold, double a, double b, double c, Vector<String> WSF, String taxonomicalFilter) {
        this.doh = doh;
        this.toh = toh;
        this.measure = measure;
        characterization = new Vector<String>();
        characterizationI = new Vector<String>();
        characterizationO = new Vector<String>();
        characterizationTS = new Vector<String>();
        // WSF is copied into a new vector, so later changes to the caller's vector do not affect
        // filtering.
        this.WSF = new Vector<String>();
        this.a = a;
        this.b = b;
        this.c = c;
        this.siblingThreshold = siblingThreshold;
        this.hierarchyThreshold = hierarchyThreshold;
        this.WSF.addAll(WSF);
        this.cotopicThreshold = cotopicThreshold;
        this.taxonomicalFilter = taxonomicalFilter;
    }

    /**
     * Runs matchmaking for every query and updates the progress frame. The response time stored
     * for each query covers adding and removing its RACs as well as scoring.
     */
    public void start(ProgressFrame pf) {

        pf.jProgressBar5.setMinimum(1);
        pf.jLabel9.setText("processing...");

        double t1 = System.currentTimeMillis();

        //queries extraction
        Q_ObjectHandler qoh = new Q_ObjectHandler(toh.getReasoner().getKB());
        HashSet<Q_Object> queries = qoh.getQ_Objects();

        //advertisements extraction
        P_ObjectHandler poh = new P_ObjectHandler(toh.getReasoner().getKB(), doh);
        HashSet<P_Object> advertisements = poh.getP_Objects();

        HashSet<String> FI = new HashSet<String>();
        HashSet<String> FO = new HashSet<String>();

        // The broadest filter named in WSF wins, checked in the order SIBLING, SUBSUME, PLUGIN,
        // EXACT. Under PLUGIN, outputs get "subsume" rather than "plugin" because K receives the
        // advertisement's outputs as the first set. For outputs, inter's subsume test therefore
        // checks advertised output ⊑ requested output, while for inputs the plugin test checks
        // advertised input ⊑ requested input.
        if (WSF.contains("SIBLING")) {
            FI.add("exact");
            FI.add("plugin");
            FI.add("subsume");
            FI.add("sibling");
            FO.add("exact");
            FO.add("plugin");
            FO.add("subsume");
            FO.add("sibling");
        } else if (WSF.contains("SUBSUME")) {
            FI.add("exact");
            FI.add("plugin");
            FI.add("subsume");
            FO.add("exact");
            FO.add("plugin");
            FO.add("subsume");
        } else if (WSF.contains("PLUGIN")) {
            FI.add("exact");
            FI.add("plugin");
            FO.add("exact");
            FO.add("subsume");
        } else if (WSF.contains("EXACT")) {
            FI.add("exact");
            FO.add("exact");
        } else {
            System.out.println("Please specify a Web service filter");
            System.exit(0);
        }

        // An unrecognized taxonomicalFilter leaves FT empty. interTS then never matches, and KTS
        // returns 0 for any query with categories, which drops every advertisement for that query.
        HashSet<String> FT = new HashSet<String>();

        if (taxonomicalFilter.equals("exact")) {
            FT.add("exact");
        } else if (taxonomicalFilter.equals("plugin")) {
            FT.add("exact");
            FT.add("plugin");
        } else if (taxonomicalFilter.equals("subsume")) {
            FT.add("exact");
            FT.add("plugin");
            FT.add("subsume");
        } else if (taxonomicalFilter.equals("sibling")) {
            FT.add("exact");
            FT.add("plugin");
            FT.add("subsume");
            FT.add("sibling");
        }

        boolean racQuery = false;
        int counter = 0;

        double t2 = System.currentTimeMillis();

        for (Iterator<Q_Object> itq = queries.iterator(); itq.hasNext();) {
            pf.jProgressBar5.setMaximum(queries.size());
            Q_Object query = itq.next();
            counter++;
            QueryResult qr = new QueryResult();
            qr.setQ(query);
            query_result_manager.add(qr);
            t1 = System.currentTimeMillis();

            HashSet<OWLClass> racClasses = null;
            racQuery = query.isRacBased();
            // RAC classes are added before scoring so the domain reasoners know the query's RAC
            // concepts, and they are removed after the advertisement loop.
            if (racQuery) {
                racClasses = doh.addRACs(query.getRACs());
            }

            for (Iterator<P_Object> itp = advertisements.iterator(); itp.hasNext();) {
                P_Object adv = itp.next();
                // Label state is reset for each advertisement because K and KTS only append to it.
                characterization.clear();
                characterizationI.clear();
                characterizationO.clear();
                characterizationTS.clear();
                tempChara = "";
                tempTS = "";

                // For inputs, each advertised input must be matched by some query input; for
                // outputs the roles swap, so each requested output must be matched by some
                // advertised output.
                double FSI = K(query.getInputs(), adv.getInputs(), FI);
                characterizationI.addAll(characterization);
                characterization.clear();

                double FSO = K(adv.getOutputs(), query.getOutputs(), FO);
                characterizationO.addAll(characterization);
                characterization.clear();

                // A geometric mean, so a zero on either side gives 0; for example, FSI 0.81 and
                // FSO 1.0 give 0.9.
                double FS = Math.sqrt(FSI * FSO);
                double TS = KTS(query.getTaxonomicalConcepts(), adv.getTaxonomicalConcepts(), FT);        	  
          
                // NFS compares service names and plays no part in deciding inclusion.
                double NFS = Distance.str(query.getServiceName(), adv.getServiceName());

                // Only advertisements with nonzero functional and taxonomical similarity are kept;
                // computeWeightedSimilarity combines the three scores using a, b and c.
                if (FS != 0 && TS != 0) {
                    AdvResult r = new AdvResult();
                    r.setAdvertisement(adv);
                    r.setInputCharacterization(characterizationI);
                    r.setOutputCharacterization(characterizationO);
                    r.setTaxonomicalCharacterization(characterizationTS);

                    r.setFS(FS);
                    r.setNFS(NFS);
                    r.setTS(TS);
                    r.computeWeightedSimilarity(a, b, c);

                    qr.addResult(r);
                }
            }
            if (racQuery) {
                doh.removeRACs(racClasses);
            }

            // Elapsed milliseconds since t1 was reset for this query.
            qr.setQueryResponse(System.currentTimeMillis() - t1);
            pf.jProgressBar5.setValue(counter);
            pf.jProgressBar5.setString((int) (100 * ((double) counter / queries.size())) + " %");
        }

        pf.jLabel9.setText("Done.");
        pf.jProgressBar5.setString("Time: " + ((System.currentTimeMillis() - t2) / 1000) + " s");
    }

    /**
     * Averages, over each element of SB, its best inter score against SA, so every element of SB
     * must find some match. An empty SB scores 1 and is labeled exact. If any element's best score
     * is zero, K returns 0 at once, which also happens whenever SA is empty. Example: best scores
     * 0.8 and 0.6 give 0.7.
     */
    public double K(HashSet<ATermAppl> SA, HashSet<ATermAppl> SB, HashSet<String> F) {

        double max, score, sim = 0;
        Vector<String> labels;

        if (SB.size() == 0) {
            characterization.add("exact");
            return 1.0;
        }

        for (Iterator<ATermAppl> itb = SB.iterator(); itb.hasNext();) {

            labels = new Vector<String>();

            ATermAppl B = itb.next();
            max = 0;

            for (Iterator<ATermAppl> ita = SA.iterator(); ita.hasNext();) {
                ATermAppl A = ita.next();
                // Arguments are passed as (B, A), so inter's first concept comes from SB.
                score = inter(B, A, F);
                
                // Only strict improvements count, so a match whose distance is 1 scores 0 and is
                // treated as no match; labels gathers the label of each improvement.
                if (score > max) {
                	labels.add(tempChara);
                    max = score;
                }
            }
            
            // The highest-ranked label among the improvements is recorded, in the order exact,
            // plugin, subsume, sibling. It can differ from the label of the final best score.
            if (labels.contains("exact")) {
                characterization.add("exact");
            } else if (labels.contains("plugin")) {
                characterization.add("plugin");
            } else if (labels.contains("subsume")) {
                characterization.add("subsume");
            } else if (labels.contains("sibling")) {
                characterization.add("sibling");
            }

            // One element with no match ends the whole set with score 0.
            if (max == 0) {
                return 0;
            }

            sim += max;
        }
        
        return sim / SB.size();
    }

    /**
     * Scores two domain concepts with the first test allowed by F that passes, in the order exact,
     * plugin (A ⊑ B), subsume (B ⊑ A), sibling. It then returns 1 minus the concept distance and
     * sets tempChara; otherwise it returns 0 with tempChara empty.
     */
    public double inter(ATermAppl A, ATermAppl B, HashSet<String> F) {

        tempChara = "";
        // The ontology URI is the name before the first '#', so concept names must contain '#'.
        // Both ontologies must share a subreasoner, or the pair scores 0.
        String uriA = A.getName().substring(0, A.getName().indexOf("#"));
        String uriB = B.getName().substring(0, B.getName().indexOf("#"));
        DomainSubreasoner subR = doh.findSubreasoner(URI.create(uriA), URI.create(uriB));

        if (subR == null) {
            return 0.0;
        }
        
        if (F.contains("exact")) {
            if (subR.getReasoner().getKB().isEquivalentClass(A, B) || A.equals(B)) {
                tempChara = "exact";
                return 1 - Distance.distance(A, B, subR, measure, siblingThreshold, hierarchyThreshold, cotopicThreshold);
            }
        }
        
        if (F.contains("plugin")) {
            if (subR.getReasoner().getKB().isSubClassOf(A, B)) {
                tempChara = "plugin";
                return 1 - Distance.distance(A, B, subR, measure, siblingThreshold, hierarchyThreshold, cotopicThreshold);
            }
        }
        
        if (F.contains("subsume")) {
            if (subR.getReasoner().getKB().isSubClassOf(B, A)) {
                tempChara = "subsume";
                return 1 - Distance.distance(A, B, subR, measure, siblingThreshold, hierarchyThreshold, cotopicThreshold);
            }
        } 
        
        if (F.contains("sibling")) {
            ArrayList<ATermAppl> t = new ArrayList<ATermAppl>();
            t.add(A);
            t.add(B);
            // Two concepts count as siblings here when their least common ancestors include
            // something other than TOP.
            List<ATermAppl> lcaList = subR.getReasoner().getKB().getTaxonomy().computeLCA(t);
            lcaList.remove(ATermUtils.TOP);

            if (!(lcaList.isEmpty())) {
                tempChara = "sibling";
                return 1 - Distance.distance(A, B, subR, measure, siblingThreshold, hierarchyThreshold, cotopicThreshold);
            }
        }
        return 0;
    }

    /**
     * Applies the same averaging as K to taxonomical categories, using interTS and
     * characterizationTS.
     */
    public double KTS(HashSet<ATermAppl> SA, HashSet<ATermAppl> SB, HashSet<String> F) {

        double max, score, sim = 0;
        Vector<String> labels;

        if (SB.size() == 0) {
            characterizationTS.add("exact");
            return 1.0;
        }

        for (Iterator<ATermAppl> itb = SB.iterator(); itb.hasNext();) {

            labels = new Vector<String>();

            ATermAppl B = itb.next();
            max = 0;

            for (Iterator<ATermAppl> ita = SA.iterator(); ita.hasNext();) {
                ATermAppl A = ita.next();
                score = interTS(B, A, F);
                
                if (score > max) {
                	labels.add(tempTS);
                    max = score;
                }
            }
            
            if (labels.contains("exact")) {
                characterizationTS.add("exact");
            } else if (labels.contains("plugin")) {
                characterizationTS.add("plugin");
            } else if (labels.contains("subsume")) {
                characterizationTS.add("subsume");
            } else if (labels.contains("sibling")) {
                characterizationTS.add("sibling");
            }

            if (max == 0) {
                return 0;
            }

            sim += max;
        }

        return sim / SB.size();
    }

    /**
     * Works like inter, but every test uses the taxonomical handler's reasoner with no namespace
     * lookup, and the label goes to tempTS.
     */
    public double interTS(ATermAppl A, ATermAppl B, HashSet<String> F) {

        tempTS = "";
        
        if (F.contains("exact")) {
            if (A.equals(B) || toh.getReasoner().getKB().isEquivalentClass(A, B)) {
                tempTS = "exact";
                return 1 - Distance.distance(A, B, toh, measure, siblingThreshold, hierarchyThreshold, cotopicThreshold);
            }
        }
        
        if (F.contains("plugin")) {
            if (toh.getReasoner().getKB().isSubClassOf(A, B)) {
                tempTS = "plugin";
                return 1 - Distance.distance(A, B, toh, measure, siblingThreshold, hierarchyThreshold, cotopicThreshold);
            }
        }        
        
        if (F.contains("subsume")) {
            if (toh.getReasoner().getKB().isSubClassOf(B, A)) {
                tempTS = "subsume";
                return 1 - Distance.distance(A, B, toh, measure, siblingThreshold, hierarchyThreshold, cotopicThreshold);
            }
        }
        
        if (F.contains("sibling")) {
            ArrayList<ATermAppl> t = new ArrayList<ATermAppl>();
            t.add(A);
            t.add(B);
            List<ATermAppl> lcaList = toh.getReasoner().getKB().getTaxonomy().computeLCA(t);
            lcaList.remove(ATermUtils.TOP);
            // The OWL-S Profile class is also removed from the ancestors, so sharing only that
            // class does not make two categories siblings.
            lcaList.remove(ATermUtils.makeTermAppl("http://www.daml.org/services/owl-s/1.1/Profile.owl#Profile"));

            if (!(lcaList.isEmpty())) {
                tempTS = "sibling";
                return 1 - Distance.distance(A, B, toh, measure, siblingThreshold, hierarchyThreshold, cotopicThreshold);
            }
        }
        return 0;
    }

    /**
     * Returns the live manager, not a copy.
     */
    public QueryResultManager getQueryResultManager() {
        return query_result_manager;

    }
}
