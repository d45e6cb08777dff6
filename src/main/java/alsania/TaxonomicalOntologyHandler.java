/*
 * Builds one Pellet reasoner over the merged taxonomical ontologies and later adds the service
 * profiles' axioms to it. The constructor loads every URI listed in
 * MainFrame.taxonomicalOntologies and merges them into a single ontology. It then registers the
 * reasoner as a change listener on the same manager, classifies, and measures the taxonomy depth
 * into maxD. applyProfiles must run after the constructor succeeds, because it writes profile
 * axioms into mergedOntology through that manager and then realises. Progress and elapsed time are
 * reported on the ProgressFrame's third and fourth bars.
 */
package alsania;

import aterm.ATermAppl;

import java.net.URI;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.mindswap.pellet.PelletOptions;
import org.mindswap.pellet.owlapi.Reasoner;
import org.mindswap.pellet.utils.ATermUtils;
import org.semanticweb.owl.apibinding.OWLManager;
import org.semanticweb.owl.inference.OWLReasonerException;
import org.semanticweb.owl.model.AddAxiom;
import org.semanticweb.owl.model.OWLAxiom;
import org.semanticweb.owl.model.OWLOntology;
import org.semanticweb.owl.model.OWLOntologyChangeException;
import org.semanticweb.owl.model.OWLOntologyCreationException;
import org.semanticweb.owl.model.OWLOntologyManager;
import org.semanticweb.owl.util.OWLOntologyMerger;

public class TaxonomicalOntologyHandler {

    Reasoner taxonomicalReasoner;
    OWLOntologyManager taxonomicalManager;     //ontology manager for taxonomical ontologies
    OWLOntology mergedOntology;                //merge the taxonomical ontologies
    /**
     * Holds the number of non-empty levels below TOP in the classified taxonomy; determineMaxD
     * sets it once and getMaxD reads it.
     */
    double maxD;

    TaxonomicalOntologyHandler(ProgressFrame pf) {

        pf.jProgressBar3.setString("");
        pf.jLabel12.setText("processing...");
        pf.jProgressBar3.setIndeterminate(true);
        // Start time in milliseconds; the elapsed time is shown as (now - t1) / 1000, which is a
        // double, so 2500 ms shows as 2.5 s.
        double t1 = System.currentTimeMillis();

        try {

            this.taxonomicalManager = OWLManager.createOWLOntologyManager();

            Vector<String> taxonomicalOntologies = new Vector<String>();
            // Copies the shared list so that the loop iterates over a snapshot of it.
            taxonomicalOntologies.addAll(MainFrame.taxonomicalOntologies);

            for (String uri : taxonomicalOntologies) {
                taxonomicalManager.loadOntology(URI.create(uri));
            }

            OWLOntologyMerger om = new OWLOntologyMerger(taxonomicalManager);
            this.mergedOntology = om.createMergedOntology(taxonomicalManager, URI.create("http://OWLS-SLR//mergedOntology.owl"));

            taxonomicalReasoner = new Reasoner(taxonomicalManager);
            // Listening lets axioms added later through this manager, as in applyProfiles, reach
            // the reasoner.
            taxonomicalManager.addOntologyChangeListener(taxonomicalReasoner);

            taxonomicalReasoner.loadOntology(mergedOntology);
            // Classification must finish before determineMaxD reads the taxonomy from the
            // reasoner's knowledge base.
            taxonomicalReasoner.classify();
            
            determineMaxD();
            
            pf.jLabel12.setText("Done.");
            pf.jProgressBar3.setIndeterminate(false);
            pf.jProgressBar3.setMaximum(2);
            pf.jProgressBar3.setValue(2);
            
            pf.jProgressBar3.setString("Time: " + ((System.currentTimeMillis() - t1) / 1000) + " s");
             
        } catch (OWLOntologyChangeException ex) {
            ex.printStackTrace();
        } catch (OWLOntologyCreationException ex) {

            String message = "An error occured while processing the taxonomical ontologies. \nEnsure that the following ontologies exist in the ontology folder of the Web server and that the Web server is running.\n\n";
            for (String onto : MainFrame.taxonomicalOntologies) {
                message += onto + "\n";
            }
            message += "\n\n If necessary, use the Options menu to modify the taxonomical ontologies.";

            JOptionPane errorPane = new javax.swing.JOptionPane(message, javax.swing.JOptionPane.ERROR_MESSAGE);
            JDialog errorDialog = errorPane.createDialog(null, "Error");
            errorDialog.setAlwaysOnTop(true);
            errorDialog.setVisible(true);
            errorDialog.setFocusable(true);

            pf.dispose();

            return;
        }
    }

    /**
     * Adds every axiom of each parsed profile's ontology to mergedOntology and then realises the
     * knowledge base. It needs a constructor that completed, because it uses the manager, the
     * merged ontology and the reasoner that the constructor set.
     */
    public void applyProfiles(Vector<OWLSProfile> parsedProfiles,ProgressFrame pf) {

        // This is a global Pellet option; it is set before realise and stays changed for the rest
        // of the run.
        PelletOptions.REALIZE_INDIVIDUAL_AT_A_TIME = false;
        
        double t1 = System.currentTimeMillis();
        
        pf.jProgressBar4.setString("");
        pf.jLabel13.setText("processing...");
        pf.jProgressBar4.setIndeterminate(true);

        try {
            
            for (OWLSProfile p : parsedProfiles) {
                
                Set<OWLAxiom> axioms = p.getOntology().getAxioms();
                for (OWLAxiom axiom : axioms) {
                    // Each change goes through the manager so that the listening reasoner sees it.
                    taxonomicalManager.applyChange(new AddAxiom(mergedOntology, axiom));
                }
            }
            taxonomicalReasoner.realise();
            
            pf.jLabel13.setText("Done.");
            pf.jProgressBar4.setIndeterminate(false);
            pf.jProgressBar4.setMaximum(2);
            pf.jProgressBar4.setValue(2);
            
            pf.jProgressBar4.setString("Time: " + ((System.currentTimeMillis() - t1) / 1000) + " s");
            
        } catch (OWLOntologyChangeException ex) {
            ex.printStackTrace();
        } catch (OWLReasonerException ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Returns 2*maxD - 1; for a taxonomy TOP > A > B, maxD is 2 and this returns 3.
     */
    public double getMaxD() {    
        return ((2*maxD)-1);
    }
    
    // counts the depth of the class taxonomy below TOP, ignoring BOTTOM
    private void determineMaxD(){
        
        // Walks breadth-first from TOP, and each pass gathers the subclasses of every class on the
        // current level. It then drops BOTTOM, counts the level if anything remains, and makes
        // that level the next one. The walk ends when only BOTTOM is found under a level, for
        // example under leaf class B. maxD is only incremented, so this relies on being called
        // once.
        HashSet<ATermAppl> levelClasses = new HashSet<ATermAppl>();
        HashSet<ATermAppl> subClasses = new HashSet<ATermAppl>();
        levelClasses.add(ATermUtils.TOP);
       
        while(!levelClasses.isEmpty()){
            
            Iterator<ATermAppl> it1 = levelClasses.iterator();
            while(it1.hasNext()){
                ATermAppl aTermAppl = it1.next();
                // A class reachable by paths of different lengths appears on several levels, so
                // the deepest path sets the count.
                subClasses.addAll(getReasoner().getKB().getTaxonomy().getFlattenedSubs(aTermAppl, true));
            }
            for(Iterator<ATermAppl> it=subClasses.iterator();it.hasNext();){
                ATermAppl atermApp = it.next();
                if(atermApp.equals(ATermUtils.BOTTOM))
                    it.remove();
            }
            if(!subClasses.isEmpty()){
             maxD++;
            }
            
            levelClasses.clear();
            levelClasses.addAll(subClasses);
            subClasses.clear();
        }
    }
    
    public Reasoner getReasoner(){
        return taxonomicalReasoner;
    }
}
