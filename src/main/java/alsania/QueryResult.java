/*
 * Collects the advertisements matched against one query into sixteen vectors. There is one for
 * each pairing of match kind (exact, plugin, subsume, sibling) with count agreement: both input
 * and output counts equal the query's, only inputs, only outputs, or neither. addResult picks the
 * vector, sort orders each vector by AdvResult's natural ordering, and print and the getters read
 * them. setQ must be called before addResult or getQName, since both dereference the query.
 * queryResponse is only stored and returned.
 */
package alsania;

import java.util.Collections;
import java.util.Vector;

public class QueryResult {

	/**
	 * The query every result is measured against. It is null until setQ, so addResult and getQName
	 * throw NullPointerException before it is set.
	 */
	private Q_Object q;

	/*
	 * This is used to hold the results (services) that return exact matches on
	 * either a service, I- or O- agent level.
	 */
	private Vector<AdvResult> x_exact, xi_exact, xo_exact, exact;

	/*
	 * This is used to hold the results (services) that return plugin matches on
	 * either a service, I- or O- agent level.
	 */
	private Vector<AdvResult> x_plugin, xi_plugin, xo_plugin, plugin;

	/*
	 * This is used to hold the results (services) that return subsume matches
	 * on either a service, I- or O- agent level.
	 */
	private Vector<AdvResult> x_subsume, xi_subsume, xo_subsume, subsume;

	/*
	 * This is used to hold the results (services) that return sibling matches
	 * on either a service, I- or O- agent level.
	 */
	private Vector<AdvResult> x_sibling, xi_sibling, xo_sibling, sibling;

	/*
	 * This is where we hold the query response time
	 */
	private double queryResponse;

	/**
	 * Every vector is created here, so getResultsSize, print and sort work on an empty result.
	 * queryResponse keeps its default 0.0 until setQueryResponse is called.
	 */
	public QueryResult() {
		this.x_exact = new Vector<AdvResult>();
		this.xi_exact = new Vector<AdvResult>();
		this.xo_exact = new Vector<AdvResult>();
		this.exact = new Vector<AdvResult>();

		this.x_plugin = new Vector<AdvResult>();
		this.xi_plugin = new Vector<AdvResult>();
		this.xo_plugin = new Vector<AdvResult>();
		this.plugin = new Vector<AdvResult>();

		this.x_subsume = new Vector<AdvResult>();
		this.xi_subsume = new Vector<AdvResult>();
		this.xo_subsume = new Vector<AdvResult>();
		this.subsume = new Vector<AdvResult>();

		this.x_sibling = new Vector<AdvResult>();
		this.xi_sibling = new Vector<AdvResult>();
		this.xo_sibling = new Vector<AdvResult>();
		this.sibling = new Vector<AdvResult>();
	}

	/**
	 * Each addResult call adds to at most one vector. This sum therefore equals the number of
	 * placed results, and an advertisement added twice counts twice.
	 */
	public int getResultsSize() {
		return (this.exact.size() + this.x_exact.size() + this.xi_exact.size()
				+ this.xo_exact.size() + this.x_plugin.size()
				+ this.xi_plugin.size() + this.xo_plugin.size()
				+ this.plugin.size() + this.x_subsume.size()
				+ this.xi_subsume.size() + this.xo_subsume.size()
				+ this.subsume.size() + this.x_sibling.size()
				+ this.xi_sibling.size() + this.xo_sibling.size() + this.sibling
					.size());
	}

	/**
	 * Cuts the id's name at the first '#', then keeps what follows the last '/': a name
	 * a/b/Q7.owl#P gives Q7.owl. A name without '#' makes indexOf return -1, and substring then
	 * throws StringIndexOutOfBoundsException. A name without '/' keeps the whole prefix.
	 */
	public String getQName() {
		String temp = this.getQ().getId().getName().substring(0,
				this.getQ().getId().getName().indexOf("#"));
		int index = temp.lastIndexOf("/");
		return temp.substring(index + 1, temp.length());
	}

	/**
	 * Returns the same field as getQ.
	 */
	public Q_Object getQObject() {
		return this.q;
	}

	public Q_Object getQ() {
		return q;
	}

	public void setQ(Q_Object q) {
		this.q = q;
	}

	/**
	 * Returns whatever setQueryResponse stored, or 0.0 if it was never called; this class does no
	 * timing itself.
	 */
	public double getQueryResponse() {
		return queryResponse;
	}

	public void setQueryResponse(double queryResponse) {
		this.queryResponse = queryResponse;
	}

	/**
	 * Returns the live vector, not a copy, so a caller's edits show up in print, sort and
	 * getResultsSize.
	 */
	public Vector<AdvResult> getExact() {
		return this.exact;
	}

	public Vector<AdvResult> getPlugin() {
		return this.plugin;
	}

	public Vector<AdvResult> getSubsume() {
		return this.subsume;
	}

	public Vector<AdvResult> getSibling() {
		return this.sibling;
	}

	/**
	 * Builds a fresh list of advertisement names in the vector's current order. That order is
	 * sorted only if sort has already run.
	 */
	public Vector<String> getExactNames() {
		Vector<String> result = new Vector<String>();
		for (AdvResult advResult : exact) {
			result.add(advResult.getAdvName());
		}
		return result;
	}

	public Vector<String> getPluginNames() {
		Vector<String> result = new Vector<String>();
		for (AdvResult advResult : plugin) {
			result.add(advResult.getAdvName());
		}
		return result;
	}

	public Vector<String> getSubsumeNames() {
		Vector<String> result = new Vector<String>();
		for (AdvResult advResult : subsume) {
			result.add(advResult.getAdvName());
		}
		return result;
	}

	public Vector<String> getSiblingNames() {
		Vector<String> result = new Vector<String>();
		for (AdvResult advResult : sibling) {
			result.add(advResult.getAdvName());
		}
		return result;
	}

	/**
	 * Routes one result first by its characterization string, then by comparing the
	 * advertisement's merged input and output counts with the query's. getInputs and getOutputs
	 * rebuild their sets on each call. The first test needs both counts equal, the second only
	 * inputs, the third only outputs, and the plain vector takes the rest. Example: a query with 2
	 * inputs and 1 output against a plugin advertisement with 2 inputs and 3 outputs fails the
	 * first test and passes the second, so it lands in xi_plugin.
	 */
	public void addResult(AdvResult adv) {
		String characterization = adv.getServiceCharacterizationMatch();
		// Matching is case-sensitive, and a null characterization throws NullPointerException
		// here.
		if (characterization.equals("exact")) {
			// if |q_i|=|x_i| and |q_o|=|x_o|
			if (adv.getAdvertisement().getInputs().size() == this.q.getInputs()
					.size()
					&& adv.getAdvertisement().getOutputs().size() == this.q
							.getOutputs().size()) {
				this.x_exact.add(adv);
			} else if (adv.getAdvertisement().getInputs().size() == this.q
					.getInputs().size()) {
				// Input counts match but output counts differ.
				this.xi_exact.add(adv);
			} else if (adv.getAdvertisement().getOutputs().size() == this.q
					.getOutputs().size()) {
				// Reached only when the input counts differ, so no xo_ vector holds an input-count
				// match.
				this.xo_exact.add(adv);
			} else {
				this.exact.add(adv);
			}
		} else if (characterization.equals("plugin")) {
			// if |q_i|=|x_i| and |q_o|=|x_o|
			if (adv.getAdvertisement().getInputs().size() == this.q.getInputs()
					.size()
					&& adv.getAdvertisement().getOutputs().size() == this.q
							.getOutputs().size()) {
				this.x_plugin.add(adv);
			} else if (adv.getAdvertisement().getInputs().size() == this.q
					.getInputs().size()) {
				this.xi_plugin.add(adv);
			} else if (adv.getAdvertisement().getOutputs().size() == this.q
					.getOutputs().size()) {
				this.xo_plugin.add(adv);
			} else {
				this.plugin.add(adv);
			}
		} else if (characterization.equals("subsume")) {
			// if |q_i|=|x_i| and |q_o|=|x_o|
			if (adv.getAdvertisement().getInputs().size() == this.q.getInputs()
					.size()
					&& adv.getAdvertisement().getOutputs().size() == this.q
							.getOutputs().size()) {
				this.x_subsume.add(adv);
			} else if (adv.getAdvertisement().getInputs().size() == this.q
					.getInputs().size()) {
				this.xi_subsume.add(adv);
			} else if (adv.getAdvertisement().getOutputs().size() == this.q
					.getOutputs().size()) {
				this.xo_subsume.add(adv);
			} else {
				this.subsume.add(adv);
			}
		} else if (characterization.equals("sibling")) {
			// if |q_i|=|x_i| and |q_o|=|x_o|
			if (adv.getAdvertisement().getInputs().size() == this.q.getInputs()
					.size()
					&& adv.getAdvertisement().getOutputs().size() == this.q
							.getOutputs().size()) {
				this.x_sibling.add(adv);
			} else if (adv.getAdvertisement().getInputs().size() == this.q
					.getInputs().size()) {
				this.xi_sibling.add(adv);
			} else if (adv.getAdvertisement().getOutputs().size() == this.q
					.getOutputs().size()) {
				this.xo_sibling.add(adv);
			} else {
				this.sibling.add(adv);
			}
		} else {
			// Any other characterization, such as undefined, is printed and the result is placed
			// in no vector.
			System.out.println(characterization);
		}
	}

	/**
	 * Prints a header using getQName, so it needs a query whose id contains '#'. Each vector then
	 * follows in the fixed order x, xi, xo, plain for exact, plugin, subsume and sibling, with one
	 * tab-indented name per line.
	 */
	public void print() {
		System.out
				.println("----------------------------------------------------------------");
		System.out.println("QUERY: " + this.getQName());
		System.out
				.println("----------------------------------------------------------------");

		System.out.println("SERVICES THAT PASS THE X-EXACT FILTER");
		for (AdvResult r : this.x_exact) {
			System.out.print("\t" + r.getAdvName());
			// The weighted similarity comes from AdvResult and follows the name on the same line.
			System.out.println(" (Sim: " + r.getWeightedSimilarity() + ")");
		}

		System.out.println("SERVICES THAT PASS THE XI-EXACT FILTER");
		for (AdvResult r : this.xi_exact) {
			System.out.print("\t" + r.getAdvName());
			System.out.println(" (Sim: " + r.getWeightedSimilarity() + ")");
		}

		System.out.println("SERVICES THAT PASS THE XO-EXACT FILTER");
		for (AdvResult r : this.xo_exact) {
			System.out.print("\t" + r.getAdvName());
			System.out.println(" (Sim: " + r.getWeightedSimilarity() + ")");
		}

		System.out.println("SERVICES THAT PASS THE EXACT FILTER");
		for (AdvResult r : this.exact) {
			System.out.print("\t" + r.getAdvName());
			System.out.println(" (Sim: " + r.getWeightedSimilarity() + ")");
		}

		System.out.println("SERVICES THAT PASS THE X_PLUGIN FILTER");
		for (AdvResult r : this.x_plugin) {
			System.out.print("\t" + r.getAdvName());
			System.out.println(" (Sim: " + r.getWeightedSimilarity() + ")");
		}

		System.out.println("SERVICES THAT PASS THE XI-PLUGIN FILTER");
		for (AdvResult r : this.xi_plugin) {
			System.out.print("\t" + r.getAdvName());
			System.out.println(" (Sim: " + r.getWeightedSimilarity() + ")");
		}

		System.out.println("SERVICES THAT PASS THE XO-PLUGIN FILTER");
		for (AdvResult r : this.xo_plugin) {
			System.out.print("\t" + r.getAdvName());
			System.out.println(" (Sim: " + r.getWeightedSimilarity() + ")");
		}
		System.out.println("SERVICES THAT PASS THE PLUGIN FILTER");
		for (AdvResult r : this.plugin) {
			System.out.print("\t" + r.getAdvName());
			System.out.println(" (Sim: " + r.getWeightedSimilarity() + ")");
		}

		System.out.println("SERVICES THAT PASS THE X-SUBSUME FILTER");
		for (AdvResult r : this.x_subsume) {
			System.out.print("\t" + r.getAdvName());
			System.out.println(" (Sim: " + r.getWeightedSimilarity() + ")");
		}

		System.out.println("SERVICES THAT PASS THE XI-SUBSUME FILTER");
		for (AdvResult r : this.xi_subsume) {
			System.out.print("\t" + r.getAdvName());
			System.out.println(" (Sim: " + r.getWeightedSimilarity() + ")");
		}

		System.out.println("SERVICES THAT PASS THE XO-SUBSUME FILTER");
		for (AdvResult r : this.xo_subsume) {
			System.out.print("\t" + r.getAdvName());
			System.out.println(" (Sim: " + r.getWeightedSimilarity() + ")");
		}

		System.out.println("SERVICES THAT PASS THE SUBSUME FILTER");
		for (AdvResult r : this.subsume) {
			System.out.print("\t" + r.getAdvName());
			System.out.println(" (Sim: " + r.getWeightedSimilarity() + ")");
		}

		System.out.println("SERVICES THAT PASS THE X-SIBLING FILTER");
		for (AdvResult r : this.x_sibling) {
			System.out.print("\t" + r.getAdvName());
			System.out.println(" (Sim: " + r.getWeightedSimilarity() + ")");
		}

		System.out.println("SERVICES THAT PASS THE XI-SIBLING FILTER");
		for (AdvResult r : this.xi_sibling) {
			System.out.print("\t" + r.getAdvName());
			System.out.println(" (Sim: " + r.getWeightedSimilarity() + ")");
		}

		System.out.println("SERVICES THAT PASS THE XO-SIBLING FILTER");
		for (AdvResult r : this.xo_sibling) {
			System.out.print("\t" + r.getAdvName());
			System.out.println(" (Sim: " + r.getWeightedSimilarity() + ")");
		}

		System.out.println("SERVICES THAT PASS THE SIBLING FILTER");
		for (AdvResult r : this.sibling) {
			System.out.print("\t" + r.getAdvName());
			System.out.println(" (Sim: " + r.getWeightedSimilarity() + ")");
		}
	}

	/**
	 * Collections.sort needs AdvResult to be Comparable and orders by its compareTo. The vectors
	 * are sorted independently, so the order of these calls has no effect. Call it after the last
	 * addResult, because later additions are appended unsorted.
	 */
	public void sort() {
		Collections.sort(this.exact);
		Collections.sort(this.plugin);
		Collections.sort(this.subsume);
		Collections.sort(this.sibling);

		Collections.sort(this.x_exact);
		Collections.sort(this.xi_exact);
		Collections.sort(this.xo_exact);

		Collections.sort(x_plugin);
		Collections.sort(xi_plugin);
		Collections.sort(xo_plugin);

		Collections.sort(x_subsume);
		Collections.sort(xi_subsume);
		Collections.sort(xo_subsume);

		Collections.sort(x_sibling);
		Collections.sort(xi_sibling);
		Collections.sort(xo_sibling);
	}

	/**
	 * The X, XI and XO getters below, like the plain ones, return live vectors. Each names getter
	 * copies the names in their current order.
	 */
	public Vector<AdvResult> getX_exact() {
		return x_exact;
	}

	public Vector<String> getXExactNames() {
		Vector<String> result = new Vector<String>();
		for (AdvResult advResult : x_exact) {
			result.add(advResult.getAdvName());
		}
		return result;
	}

	/**
	 * Exact matches with equal input counts but differing output counts.
	 */
	public Vector<AdvResult> getXI_exact() {
		return xi_exact;
	}

	public Vector<String> getXIExactNames() {
		Vector<String> result = new Vector<String>();
		for (AdvResult advResult : xi_exact) {
			result.add(advResult.getAdvName());
		}
		return result;
	}

	/**
	 * Exact matches where only the output count agrees.
	 */
	public Vector<AdvResult> getXO_exact() {
		return xo_exact;
	}

	public Vector<String> getXOExactNames() {
		Vector<String> result = new Vector<String>();
		for (AdvResult advResult : xo_exact) {
			result.add(advResult.getAdvName());
		}
		return result;
	}

	/**
	 * Plugin matches where both the input and the output counts equal the query's.
	 */
	public Vector<AdvResult> getX_plugin() {
		return x_plugin;
	}

	public Vector<String> getXPluginNames() {
		Vector<String> result = new Vector<String>();
		for (AdvResult advResult : x_plugin) {
			result.add(advResult.getAdvName());
		}
		return result;
	}

	public Vector<AdvResult> getXI_plugin() {
		return xi_plugin;
	}

	public Vector<String> getXIPluginNames() {
		Vector<String> result = new Vector<String>();
		for (AdvResult advResult : xi_plugin) {
			result.add(advResult.getAdvName());
		}
		return result;
	}

	/**
	 * Plugin matches with equal output counts but differing input counts.
	 */
	public Vector<AdvResult> getXO_plugin() {
		return xo_plugin;
	}

	public Vector<String> getXOPluginNames() {
		Vector<String> result = new Vector<String>();
		for (AdvResult advResult : xo_plugin) {
			result.add(advResult.getAdvName());
		}
		return result;
	}

	public Vector<AdvResult> getX_subsume() {
		return x_subsume;
	}

	public Vector<String> getXSubsumeNames() {
		Vector<String> result = new Vector<String>();
		for (AdvResult advResult : x_subsume) {
			result.add(advResult.getAdvName());
		}
		return result;
	}

	/**
	 * Subsume matches where only the input count equals the query's.
	 */
	public Vector<AdvResult> getXI_subsume() {
		return xi_subsume;
	}

	public Vector<String> getXISubsumeNames() {
		Vector<String> result = new Vector<String>();
		for (AdvResult advResult : xi_subsume) {
			result.add(advResult.getAdvName());
		}
		return result;
	}

	public Vector<AdvResult> getXO_subsume() {
		return xo_subsume;
	}

	public Vector<String> getXOSubsumeNames() {
		Vector<String> result = new Vector<String>();
		for (AdvResult advResult : xo_subsume) {
			result.add(advResult.getAdvName());
		}
		return result;
	}

	/**
	 * Sibling matches with both counts equal to the query's.
	 */
	public Vector<AdvResult> getX_sibling() {
		return x_sibling;
	}

	public Vector<String> getXSiblingNames() {
		Vector<String> result = new Vector<String>();
		for (AdvResult advResult : x_sibling) {
			result.add(advResult.getAdvName());
		}
		return result;
	}

	public Vector<AdvResult> getXI_sibling() {
		return xi_sibling;
	}

	public Vector<String> getXISiblingNames() {
		Vector<String> result = new Vector<String>();
		for (AdvResult advResult : xi_sibling) {
			result.add(advResult.getAdvName());
		}
		return result;
	}

	/**
	 * Sibling matches where only the output count agrees.
	 */
	public Vector<AdvResult> getXO_sibling() {
		return xo_sibling;
	}

	public Vector<String> getXOSiblingNames() {
		Vector<String> result = new Vector<String>();
		for (AdvResult advResult : xo_sibling) {
			result.add(advResult.getAdvName());
		}
		return result;
	}
}
