/*
 * Holds one parsed query: its id, service name, plain input and output concepts, RAC inputs and
 * outputs, and one concept per direct-type equivalence set. Q_ObjectHandler fills it through the
 * setters. getInputs and getOutputs merge the plain concepts with each RAC's getRac term, and
 * QueryResult compares those merged sizes against advertisements. isRacBased looks only at the two
 * RAC sets.
 */
package alsania;

import aterm.ATermAppl;

import java.util.HashSet;
import java.util.Iterator;

public class Q_Object {

	public ATermAppl id;
	private String serviceName;
	public HashSet<ATermAppl> inputs = new HashSet<ATermAppl>();
	public HashSet<ATermAppl> outputs = new HashSet<ATermAppl>();
	private HashSet<RAC> racInputs;
	private HashSet<RAC> racOutputs = new HashSet<RAC>();
	private HashSet<ATermAppl> taxonomicalConcepts;

	public Q_Object() {
		this.racInputs = new HashSet<RAC>();
		this.taxonomicalConcepts = new HashSet<ATermAppl>();
	}
	
	/**
	 * Adds to the existing set without clearing it: one member of each inner set, whichever its
	 * iterator yields first, so which of several equivalent concepts is kept follows HashSet
	 * order. An empty inner set makes next throw NoSuchElementException.
	 */
	public void setTaxonomicalConcepts(HashSet<HashSet<ATermAppl>> types) {
		HashSet<HashSet<ATermAppl>> temp = new HashSet<HashSet<ATermAppl>>();
		temp.addAll(types);
		
		for (HashSet<ATermAppl> hashSet : temp) {
			Iterator<ATermAppl> iterator = hashSet.iterator();
			this.getTaxonomicalConcepts().add(iterator.next());
		}
	}
	
	public void setInput(ATermAppl qi) {
		this.inputs.add(qi);
	}
	
	public void setOutput(ATermAppl qo) {
		this.outputs.add(qo);
	}
	
	public HashSet<ATermAppl> getInputs() {
		// Builds a new set on each call, so duplicates collapse: inputs {A, B} plus one RAC whose
		// term is C give size 3, but only 2 if that term is A.
		HashSet<ATermAppl> result = new HashSet<ATermAppl>();
		result.addAll(this.inputs);
		for (RAC rac : this.getRacInputs()) {
			result.add(rac.getRac());
		}
		return result;
	}
	
	public HashSet<ATermAppl> getOutputs() {
		HashSet<ATermAppl> result = new HashSet<ATermAppl>();
		result.addAll(this.outputs);
		for (RAC rac : this.getRacOutputs()) {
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
		result.addAll(this.racInputs);
		result.addAll(this.racOutputs);
		return result;
	}
	
	/*
	 * Check whether the query is RAC-based or a normal query
	 * (non RAC based)
	 */
	public boolean isRacBased() {
		return (!this.getRacInputs().isEmpty()||(!this.getRacOutputs().isEmpty()));
	}
}
