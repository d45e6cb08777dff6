/*
 * Builds one P_Object per advertised profile individual in an already classified Pellet knowledge
 * base. The constructor does all the work: it collects the instances of the Profile class and
 * drops query profiles. For each remaining advertisement it reads the direct types, the service
 * name and every hasInput and hasOutput parameter, sorting each parameter into a RAC object or a
 * plain concept term. RACs of RAC-based profiles are also passed to the DomainOntologyHandler, and
 * the finished objects are read through getP_Objects.
 */
package alsania;

import aterm.ATermAppl;

import java.util.HashSet;
import java.util.Iterator;

import org.mindswap.pellet.KnowledgeBase;
import org.mindswap.pellet.utils.ATermUtils;

/**
 * This class parses OWL-S Profiles into P_Object objects
 */
public class P_ObjectHandler {

    HashSet<P_Object> p_objects;

    /**
     * Constructor method of P_ObjectHandler class
     *
     * @param taxKB K-Base of classified taxonomy and/or domain ontologies
     * @param doh handler that receives the RACs of RAC-based profiles
     */
    P_ObjectHandler(KnowledgeBase taxKB, DomainOntologyHandler doh) {

        p_objects = new HashSet<P_Object>();

        ATermAppl profile = ATermUtils.makeTermAppl("http://www.daml.org/services/owl-s/1.1/Profile.owl#Profile");
        ATermAppl hasInput = ATermUtils.makeTermAppl("http://www.daml.org/services/owl-s/1.1/Profile.owl#hasInput");
        ATermAppl hasOutput = ATermUtils.makeTermAppl("http://www.daml.org/services/owl-s/1.1/Profile.owl#hasOutput");
        ATermAppl parameterType = ATermUtils.makeTermAppl("http://www.daml.org/services/owl-s/1.1/Process.owl#parameterType");
        ATermAppl serviceName = ATermUtils.makeTermAppl("http://www.daml.org/services/owl-s/1.1/Profile.owl#serviceName");
        ATermAppl concept = ATermUtils.makeTermAppl("http://127.0.0.1/ontology/RAC.owl#concept");
        ATermAppl minCardinalityRestriction = ATermUtils.makeTermAppl("http://127.0.0.1/ontology/RAC.owl#minCardinalityRestriction");

        // With false, Pellet returns all instances of Profile, not only direct ones; the result is
        // copied into a HashSet so it can be pruned below.
        HashSet<ATermAppl> advInstances = new HashSet<ATermAppl>(taxKB.getInstances(profile, false));
        // queries are profiles too; keep only advertisements
        for(Iterator<ATermAppl> it = advInstances.iterator(); it.hasNext();){
            ATermAppl q = it.next();
            if( q.getName().contains("http://127.0.0.1/queries/") ){
                // Removing through the iterator allows deleting while looping; calling
                // advInstances.remove here would make the loop throw
                // ConcurrentModificationException.
                it.remove();
            }
        }

        P_Object p_obj;
        for (ATermAppl adv : advInstances) {
            p_obj = new P_Object();
            p_obj.setId(adv);
            // The true flag asks for direct types only; P_Object.setTaxonomicalConcepts keeps one
            // concept from each returned set.
            p_obj.setTaxonomicalConcepts((HashSet) taxKB.getTypes(adv, true));
            // Takes the first serviceName value and its first argument, the literal's text; a
            // profile without a serviceName makes get(0) throw.
            p_obj.setServiceName(taxKB.getPropertyValues(serviceName, adv).get(0).getArgument(0).toString());


            //inputs
            for (ATermAppl ind : taxKB.getPropertyValues(hasInput, adv)) {

                //RaC
                if (taxKB.isType(ind, ATermUtils.makeTermAppl("http://127.0.0.1/ontology/RAC.owl#Input"))) {

                    RAC rac = new RAC();
                    // Every concept value is added to the RAC's concept set; the role loop below
                    // does the same for roles.
                    for (ATermAppl data : taxKB.getPropertyValues(concept, ind)) {
                        rac.setConcept((ATermAppl)data.getArgument(0));
                    }
                    for (ATermAppl data : taxKB.getPropertyValues(minCardinalityRestriction, ind)) {
                        rac.setRole((ATermAppl)data.getArgument(0));
                    }
                    rac.setURI();
                    p_obj.setRacInput(rac);
                }
                //simple input
                else {
                    // A plain parameter contributes the first argument of each of its
                    // parameterType values, so one parameter with two types adds two inputs.
                    for (ATermAppl data : taxKB.getPropertyValues(parameterType, ind)) {
                        p_obj.setInput((ATermAppl)data.getArgument(0));
                    }
                }
            }
            //outputs
            for (ATermAppl ind : taxKB.getPropertyValues(hasOutput, adv)) {
                //RaC
                if (taxKB.isType(ind, ATermUtils.makeTermAppl("http://127.0.0.1/ontology/RAC.owl#Output"))) {
                    
                    RAC rac = new RAC();
                    for (ATermAppl data : taxKB.getPropertyValues(concept, ind)) {
                        rac.setConcept((ATermAppl)data.getArgument(0));
                    }
                    for (ATermAppl data : taxKB.getPropertyValues(minCardinalityRestriction, ind)) {
                        rac.setRole((ATermAppl)data.getArgument(0));
                    }
                    rac.setURI();
                    p_obj.setRacOutput(rac);
                }
                //simple output
                else {
                    for (ATermAppl data : taxKB.getPropertyValues(parameterType, ind)) {
                        p_obj.setOutput((ATermAppl)data.getArgument(0));
                    }
                }
            }

            if( p_obj.isRacBased() ){
                doh.addRACs(p_obj.getRACs());
            }

            p_objects.add(p_obj);
        }
    }
    public HashSet<P_Object> getP_Objects(){
        return p_objects;
    }

}
