/*
 * Holds what was extracted from one advertised profile: its individual, service name, plain input
 * and output concepts, input and output RAC objects, and one concept per group of its types.
 * P_ObjectHandler fills it through the setters. getInputs and getOutputs then merge the plain
 * concepts with each RAC's getRac term into fresh sets.
 */
package alsania;

import aterm.ATermAppl;

import java.util.HashSet;
import java.util.Iterator;

/**
 * This class defines objects that were created from OWL-S Profiles.
 */
public class P_Object {

    public ATermAppl id;

    private String serviceName;
    public HashSet<ATermAppl> inputs;
    public HashSet<ATermAppl> outputs;
    HashSet<ATermAppl> taxonomicalConcepts;
    private HashSet<RAC> racInputs;
    private HashSet<RAC> racOutputs;

    public P_Object() {
        inputs = new HashSet<ATermAppl>();
        outputs = new HashSet<ATermAppl>();
        racInputs = new HashSet<RAC>();
        racOutputs = new HashSet<RAC>();
        taxonomicalConcepts = new HashSet<ATermAppl>();
    }

    /**
     * Copies the given set of sets and keeps one member of each inner set, chosen by HashSet
     * iteration order; for example, {{A,B},{C}} yields C plus either A or B. An empty inner set
     * makes iterator.next throw NoSuchElementException.
     */
    public void setTaxonomicalConcepts(HashSet<HashSet<ATermAppl>> types) {
        HashSet<HashSet<ATermAppl>> temp = new HashSet<HashSet<ATermAppl>>();
        temp.addAll(types);
        for (HashSet<ATermAppl> hashSet : temp) {
            Iterator<ATermAppl> iterator = hashSet.iterator();
            taxonomicalConcepts.add(iterator.next());
        }
    }

    public void setInput(ATermAppl input) {
        inputs.add(input);
    }

    public void setOutput(ATermAppl output) {
        outputs.add(output);
    }

    /**
     * Returns a new set on each call, so adding to it does not change this object. A RAC term
     * equal to a plain input collapses into one entry.
     */
    public HashSet<ATermAppl> getInputs() {
        HashSet<ATermAppl> result = new HashSet<ATermAppl>();
        result.addAll(inputs);
        for (RAC rac : getRacInputs()) {
            result.add(rac.getRac());
        }
        return result;
    }

    public HashSet<ATermAppl> getOutputs() {
        HashSet<ATermAppl> result = new HashSet<ATermAppl>();
        result.addAll(outputs);
        for (RAC rac : getRacOutputs()) {
            result.add(rac.getRac());
        }
        return result;
    }

    public ATermAppl getId() {
        return id;
    }

    public void setId(ATermAppl id) {
        this.id = id;
    }

    public HashSet<ATermAppl> getTaxonomicalConcepts() {
        return taxonomicalConcepts;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public HashSet<RAC> getRacInputs() {
        return racInputs;
    }

    public void setRacInput(RAC racInput) {
        this.racInputs.add(racInput);
    }

    public HashSet<RAC> getRacOutputs() {
        return racOutputs;
    }

    public void setRacOutput(RAC racOutput) {
        this.racOutputs.add(racOutput);
    }

    public HashSet<RAC> getRACs() {
        HashSet<RAC> result = new HashSet<RAC>();
        result.addAll(racInputs);
        result.addAll(racOutputs);
        return result;
    }

    /**
     * True as soon as either RAC set is non-empty; P_ObjectHandler uses this to decide whether to
     * pass the RACs to the domain ontology handler.
     */
    public boolean isRacBased() {
        return !getRacInputs().isEmpty() || !getRacOutputs().isEmpty();
    }
}
