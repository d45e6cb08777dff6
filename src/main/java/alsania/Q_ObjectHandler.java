/*
 * Builds one Q_Object for each profile individual in a Pellet knowledge base whose name contains
 * the queries namespace string. For each query it reads the direct types, the service name and the
 * hasInput and hasOutput values. Parameters typed as RAC Input or Output become RAC objects built
 * from their concept and minCardinalityRestriction values. Any other parameter adds its
 * parameterType values as a plain input or output. All queries are collected in q_objects when the
 * constructor runs, and getQ_Objects returns that live set.
 */
package alsania;

import aterm.ATermAppl;

import java.util.HashSet;
import java.util.Iterator;

import org.mindswap.pellet.KnowledgeBase;
import org.mindswap.pellet.utils.ATermUtils;

public class Q_ObjectHandler {

	HashSet<Q_Object> q_objects = new HashSet<Q_Object>();

	/*
	 * @taxKB: TaxonomyKB
	 */
	Q_ObjectHandler(KnowledgeBase taxKB) {
		// get the profile class and properties as 'ATermAppl' objects:
		ATermAppl profile = ATermUtils
				.makeTermAppl("http://www.daml.org/services/owl-s/1.1/Profile.owl#Profile");
		ATermAppl hasInput = ATermUtils
				.makeTermAppl("http://www.daml.org/services/owl-s/1.1/Profile.owl#hasInput");
		ATermAppl hasOutput = ATermUtils
				.makeTermAppl("http://www.daml.org/services/owl-s/1.1/Profile.owl#hasOutput");
		ATermAppl parameterType = ATermUtils
				.makeTermAppl("http://www.daml.org/services/owl-s/1.1/Process.owl#parameterType");
		ATermAppl serviceName = ATermUtils
				.makeTermAppl("http://www.daml.org/services/owl-s/1.1/Profile.owl#serviceName");
		ATermAppl concept = ATermUtils
				.makeTermAppl("http://127.0.0.1/ontology/RAC.owl#concept");
		ATermAppl minCardinalityRestriction = ATermUtils
				.makeTermAppl("http://127.0.0.1/ontology/RAC.owl#minCardinalityRestriction");

		// The false flag asks Pellet for all instances, not only direct ones. The result is copied
		// into a HashSet and then edited below.
		HashSet<ATermAppl> queryInstances = new HashSet<ATermAppl>(taxKB
				.getInstances(profile, false));
		
		/*
		 * Filter out any profiles whose URI is not in the queries namespace.
		 */
		Iterator<ATermAppl> it = queryInstances.iterator();
		// Removal goes through the iterator, because removing from the set inside this loop would
		// throw ConcurrentModificationException. The test is a substring match anywhere in the
		// name, not a prefix match.
		while (it.hasNext()) {

			ATermAppl q = it.next();
			if (!q.getName().contains("http://127.0.0.1/queries/"))
				it.remove();
		}

		for (ATermAppl q : queryInstances) {
			Q_Object q_obj = new Q_Object();
			q_obj.setId(q);
			/*
			 * Get the direct types of each query (a set of equivalence sets)
			 * and keep one concept of each set as the query's taxonomical
			 * concepts.
			 */
			q_obj.setTaxonomicalConcepts((HashSet) taxKB
					.getTypes(q, true));

			// Only the first serviceName value is used, and its first argument is turned into a
			// string. A query with no such value makes get(0) throw IndexOutOfBoundsException.
			q_obj.setServiceName(taxKB.getPropertyValues(serviceName, q).get(0)
					.getArgument(0).toString());

			// assign input to query Q
			for (ATermAppl ind : taxKB.getPropertyValues(hasInput, q)) {
				// A parameter typed as RAC Input becomes a RAC. Each of its concept and
				// minCardinalityRestriction values is passed to the setters, and setURI is called
				// only after both. Any other parameter contributes its parameterType values as
				// plain inputs instead.
				if (taxKB.isType(ind, ATermUtils.makeTermAppl(
						"http://127.0.0.1/ontology/RAC.owl#Input"))) {
					RAC rac = new RAC();
					for (ATermAppl data : taxKB
							.getPropertyValues(concept, ind))
						rac.setConcept((ATermAppl) data.getArgument(0));

					for (ATermAppl data : taxKB.getPropertyValues(
							minCardinalityRestriction, ind))
						rac.setRole((ATermAppl) data.getArgument(0));

					// set the URI of the RAC
					rac.setURI();

					// The RAC is stored only after concept, role and URI are set, so a parameter
					// typed Input never also adds plain inputs.
					q_obj.setRacInput(rac);
				} else {
					for (ATermAppl data : taxKB.getPropertyValues(
							parameterType, ind))
						q_obj.setInput((ATermAppl) data.getArgument(0));
				}
			}
			// assign output to query Q
			for (ATermAppl ind : taxKB.getPropertyValues(hasOutput, q)) {
				if (taxKB.isType(ind, ATermUtils.makeTermAppl(
						"http://127.0.0.1/ontology/RAC.owl#Output"))) {
					RAC rac = new RAC();
					for (ATermAppl data : taxKB
							.getPropertyValues(concept, ind))
						rac.setConcept((ATermAppl) data.getArgument(0));

					for (ATermAppl data : taxKB.getPropertyValues(
							minCardinalityRestriction, ind))
						rac.setRole((ATermAppl) data.getArgument(0));
					rac.setURI();
					q_obj.setRacOutput(rac);
				} else {
					for (ATermAppl data : taxKB.getPropertyValues(
							parameterType, ind))
						q_obj.setOutput((ATermAppl) data.getArgument(0));
				}
			}
			this.q_objects.add(q_obj);
		}
	}

	public HashSet<Q_Object> getQ_Objects() {
		return this.q_objects;
	}
}
