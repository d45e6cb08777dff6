/*
 * Turns a list of profile address strings into OWLSProfile objects. The constructor converts the
 * addresses and the strings in MainFrame.taxonomicalOntologies into URIs, then calls startParsing
 * at once. startParsing loads each profile through one shared OWL API manager, strips its imports
 * and stores it in parsedProfiles. Progress and elapsed time are written to the first progress bar
 * and status label of the given ProgressFrame.
 */
package alsania;

import java.net.URI;
import java.util.Iterator;
import java.util.Vector;

import org.semanticweb.owl.apibinding.OWLManager;
import org.semanticweb.owl.model.OWLOntology;
import org.semanticweb.owl.model.OWLOntologyCreationException;
import org.semanticweb.owl.model.OWLOntologyManager;

/**
 * This class parses OWL-S Profiles into OWL-S Profile objects
 */
public class OWLSProfileLoader {

    Vector<URI> pURIs;
    Vector<URI> cURIs;
    Vector<OWLSProfile> parsedProfiles;

    public OWLSProfileLoader(Vector<String> pAddresses, ProgressFrame pf) {
        pURIs = new Vector<URI>();
        cURIs = new Vector<URI>();
        parsedProfiles = new Vector<OWLSProfile>();
        for (Iterator<String> it = pAddresses.iterator(); it.hasNext();) {
            // URI.create throws IllegalArgumentException for a string that is not valid URI
            // syntax, so one bad address stops construction.
            pURIs.add(URI.create(it.next()));
        }
        for (Iterator<String> it = MainFrame.taxonomicalOntologies.iterator(); it.hasNext();) {
            cURIs.add(URI.create(it.next()));
        }
        startParsing(pf);
    }

    public void startParsing(ProgressFrame pf){
        double t1 = System.currentTimeMillis();
        pf.jProgressBar1.setMinimum(1);
        pf.jProgressBar1.setMaximum(pURIs.size());
        pf.jLabel10.setText("processing...");
        OWLOntologyManager tempManager = OWLManager.createOWLOntologyManager();
        OWLOntology tempOntology = null;
        for (int i = 0; i < pURIs.size(); i++) {
            // A profile that fails to load is printed and skipped; the others still load.
            try {
                tempOntology = tempManager.loadOntology(pURIs.get(i));
                OWLSProfile parsedProfile = new OWLSProfile(tempOntology);
                parsedProfile.removeImports(cURIs);

                parsedProfiles.add(parsedProfile);
            }
            catch (OWLOntologyCreationException e) {
                e.printStackTrace();
            }
            pf.jProgressBar1.setValue(i+1);
            // Shows percent done, truncated to an int; with four profiles, after the second
            // one 100*(2/4) gives "50 %".
            pf.jProgressBar1.setString((int)(100.0*((double)(i+1)/(double)pURIs.size()))+" %");
        }
        pf.jLabel10.setText("Done.");
        // This "Time: <seconds> s" text is the form that ProgressFrame.setTotalTime later
        // parses.
        pf.jProgressBar1.setString("Time: "+(double)(System.currentTimeMillis()-t1)/1000.0+" s");
    }
    public Vector<OWLSProfile> getParsedProfiles() {
        return parsedProfiles;
    }
}
