/*
 * Collects query results and turns them into console output or an indented XML report. Callers add
 * QueryResult objects into one shared set, and getQueryResults, print and writeXML each call sort
 * on every result before reading it, so callers never need to sort first. writeXML first records
 * the matching settings under a single Results root. It then writes, for each query, its own
 * concepts and sixteen category sections of scored services, builds the whole tree in memory and
 * only then serializes it to the named file.
 */
package alsania;

import aterm.ATermAppl;

import com.sun.org.apache.xml.internal.serialize.OutputFormat;
import com.sun.org.apache.xml.internal.serialize.XMLSerializer;

import java.io.FileWriter;
import java.io.IOException;
import java.util.HashSet;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Text;

/**
 * Holds the one result set that all three output paths read; there is no other state, so each call
 * sees the set exactly as it is at that moment.
 */
public class QueryResultManager {

	/**
	 * Backed by a HashSet, so iteration order is not insertion order, and neither is the order of
	 * printed results or of query elements in the XML.
	 */
	HashSet<QueryResult> query_results = new HashSet<>();
	
	/**
	 * A result equal to one already held, by QueryResult's equals and hashCode, is not added a
	 * second time.
	 */
	public void add(QueryResult q){
		query_results.add(q);
	}
	
	/**
	 * Sorts every result in place and then returns the live set itself, not a copy, so anything
	 * the caller adds or removes also changes what later print and writeXML calls see.
	 */
	public HashSet<QueryResult> getQueryResults(){
		for (QueryResult queryResult : query_results){
			queryResult.sort();
		}
		return query_results;
	}
	
	/**
	 * Sorting right before printing keeps the output sorted even if a result's lists changed after
	 * an earlier sort.
	 */
	public void print(){
		for(QueryResult queryResult: query_results){
			queryResult.sort();
			queryResult.print();
		}
	}
	
	/**
	 * The file is opened only after the whole tree is built, so a failure while building never
	 * touches an existing file. ParserConfigurationException and IOException are logged at SEVERE
	 * and not rethrown, so the caller gets no sign that writing failed. Runtime exceptions, such
	 * as one from a null measure or an empty filter vector, still reach the caller.
	 */
	public void writeXML(String fileName, String measure, int siblingThreshold, int hierarchyThreshold, 
			double cotopicThreshold, double a, double b, double c, Vector<String> webServiceFilters, String taxonomicalFilter){
		Document doc;
		DocumentBuilderFactory docBuilderFactory;
		DocumentBuilder docBuilder;
		try {
			docBuilderFactory = DocumentBuilderFactory.newInstance();
			docBuilder = docBuilderFactory.newDocumentBuilder();
			doc = docBuilder.newDocument();
			// Every settings element and every query element becomes a direct child of this one
			// root.
			Element root = doc.createElement("Results");
			doc.appendChild(root);
			
			Element measureE = doc.createElement("distance-measure");
			root.appendChild(measureE);
			Text text = doc.createTextNode(measure);
			measureE.appendChild(text);
			// Only one threshold branch is written. The exact string edgeDistance gives
			// sibling-threshold and hierarchy-threshold elements, and any other value, even a
			// different letter case, gives only cotopic-threshold. For example, edgeDistance with
			// thresholds 3 and 5 writes 3 and 5 and ignores the cotopic value. measure must not be
			// null, because equals is called on it.
			if (measure.equals("edgeDistance")){
				Element siblingThresholdE = doc.createElement("sibling-threshold");
				root.appendChild(siblingThresholdE);
				// Joining with an empty string turns the int into its decimal text, so 3 becomes
				// "3".
				text = doc.createTextNode(siblingThreshold + "");
				siblingThresholdE.appendChild(text);
				
				Element hierarchyThresholdE = doc.createElement("hierarchy-threshold");
				root.appendChild(hierarchyThresholdE);
				text = doc.createTextNode(hierarchyThreshold + "");
				hierarchyThresholdE.appendChild(text);
			}
			else{
				Element cotopicThresholdE = doc.createElement("cotopic-threshold");
				root.appendChild(cotopicThresholdE);
				// The double is written in Java's default text form, so 0.5 becomes "0.5" and 1
				// becomes "1.0".
				text = doc.createTextNode(cotopicThreshold + "");
				cotopicThresholdE.appendChild(text);
			}
			
			// The a, b and c weights are written whatever the measure, each in default double
			// text.
			Element aE = doc.createElement("a");
			root.appendChild(aE);
			text = doc.createTextNode(a+"");
			aE.appendChild(text);
			
			Element bE = doc.createElement("b");
			root.appendChild(bE);
			text = doc.createTextNode(b+"");
			bE.appendChild(text);
			
			Element cE = doc.createElement("c");
			root.appendChild(cE);
			text = doc.createTextNode(c+"");
			cE.appendChild(text);
			
			Element filtersE = doc.createElement("web-service-filter");
			root.appendChild(filtersE);
			// Only the first filter in the vector is recorded. An empty vector makes firstElement
			// throw NoSuchElementException, which neither catch clause below handles. A null first
			// element is written as the text null.
			text = doc.createTextNode(webServiceFilters.firstElement()+ "");
			filtersE.appendChild(text);
			
			// The taxonomical filter string is written as given, with no conversion.
			Element taxFilter = doc.createElement("taxonomical-filter");
			root.appendChild(taxFilter);
			text = doc.createTextNode(taxonomicalFilter);
			taxFilter.appendChild(text);
			
			
			// Sort is called on each result before its category lists are read, so the services in
			// every section appear in whatever order sort leaves them.
			for (QueryResult qr : query_results){
				qr.sort();
				Element query = doc.createElement("query");
				root.appendChild(query);
				query.setAttribute("name", qr.getQName());
				// The response time goes in as the text form of getQueryResponse, next to the name
				// from getQName.
				query.setAttribute("responseTime", qr.getQueryResponse() + "");
				
				// The query's own taxonomical, input and output concepts are written by their
				// ATerm names, in that order, before any category section.
				for (ATermAppl tax : qr.getQ().getTaxonomicalConcepts()){
					Element taxonomical = doc.createElement("taxonomical-concept");
					query.appendChild(taxonomical);
					text = doc.createTextNode(tax.getName());
					taxonomical.appendChild(text);
				}
				
				for (ATermAppl in : qr.getQ().getInputs()){
					Element input = doc.createElement("input-concept");
					query.appendChild(input);
					text = doc.createTextNode(in .getName());
					input.appendChild(text);
				}
				
				for (ATermAppl out : qr.getQ().getOutputs()){
					Element output = doc.createElement("output-concept");
					query.appendChild(output);
					text = doc.createTextNode(out .getName());
					output.appendChild(text);
				}
				
				// The sixteen sections below all have the same shape. Each is an element named
				// after its category and is written even when its list is empty. It holds one
				// service element per AdvResult, with name and score attributes and the
				// advertisement's concepts as children. The filter variable is reused for each
				// section, and the order of the blocks here is the order in the file.
				Element filter =  doc.createElement("x-exact");
				query.appendChild(filter);
				for(AdvResult ar : qr.getX_exact()){
					Element result = doc.createElement("service");
					result.setAttribute("name", ar.getAdvName());
					// The score is the weighted similarity in default double text, for example
					// "0.75".
					result.setAttribute("score", ar.getWeightedSimilarity() + "");
					filter.appendChild(result);
					
					// The matched advertisement's concepts are nested inside its own service
					// element, apart from the query's concepts written above, so the two can be
					// compared.
					for (ATermAppl tax : ar.getAdvertisement().getTaxonomicalConcepts()){
						Element taxonomical = doc.createElement("taxonomical-concept");
						result.appendChild(taxonomical);
						text = doc.createTextNode(tax.getName());
						taxonomical.appendChild(text);
					}
					
					for (ATermAppl in : ar.getAdvertisement().getInputs()){
						Element input = doc.createElement("input-concept");
						result.appendChild(input);
						text = doc.createTextNode(in .getName());
						input.appendChild(text);
					}
					
					for (ATermAppl out : ar.getAdvertisement().getOutputs()){
						Element output = doc.createElement("output-concept");
						result.appendChild(output);
						text = doc.createTextNode(out .getName());
						output.appendChild(text);
					}
				}
				
				// xi-exact section, filled from getXI_exact.
				filter =  doc.createElement("xi-exact");
				query.appendChild(filter);
				for(AdvResult ar : qr.getXI_exact()){
					Element result = doc.createElement("service");
					result.setAttribute("name", ar.getAdvName());
					result.setAttribute("score", ar.getWeightedSimilarity() + "");
					filter.appendChild(result);
					
					for (ATermAppl tax : ar.getAdvertisement().getTaxonomicalConcepts()){
						Element taxonomical = doc.createElement("taxonomical-concept");
						result.appendChild(taxonomical);
						text = doc.createTextNode(tax.getName());
						taxonomical.appendChild(text);
					}
					
					for (ATermAppl in : ar.getAdvertisement().getInputs()){
						Element input = doc.createElement("input-concept");
						result.appendChild(input);
						text = doc.createTextNode(in .getName());
						input.appendChild(text);
					}
					
					for (ATermAppl out : ar.getAdvertisement().getOutputs()){
						Element output = doc.createElement("output-concept");
						result.appendChild(output);
						text = doc.createTextNode(out .getName());
						output.appendChild(text);
					}
				}
				
				// xo-exact section, filled from getXO_exact; moving a block only changes where its
				// element appears among the query's children.
				filter =  doc.createElement("xo-exact");
				query.appendChild(filter);
				for(AdvResult ar : qr.getXO_exact()){
					Element result = doc.createElement("service");
					result.setAttribute("name", ar.getAdvName());
					result.setAttribute("score", ar.getWeightedSimilarity() + "");
					filter.appendChild(result);
					
					for (ATermAppl tax : ar.getAdvertisement().getTaxonomicalConcepts()){
						Element taxonomical = doc.createElement("taxonomical-concept");
						result.appendChild(taxonomical);
						text = doc.createTextNode(tax.getName());
						taxonomical.appendChild(text);
					}
					
					for (ATermAppl in : ar.getAdvertisement().getInputs()){
						Element input = doc.createElement("input-concept");
						result.appendChild(input);
						text = doc.createTextNode(in .getName());
						input.appendChild(text);
					}
					
					for (ATermAppl out : ar.getAdvertisement().getOutputs()){
						Element output = doc.createElement("output-concept");
						result.appendChild(output);
						text = doc.createTextNode(out .getName());
						output.appendChild(text);
					}
				}
				
				// exact section, filled from getExact.
				filter =  doc.createElement("exact");
				query.appendChild(filter);
				for(AdvResult ar : qr.getExact()){
					Element result = doc.createElement("service");
					result.setAttribute("name", ar.getAdvName());
					result.setAttribute("score", ar.getWeightedSimilarity() + "");
					filter.appendChild(result);
					
					for (ATermAppl tax : ar.getAdvertisement().getTaxonomicalConcepts()){
						Element taxonomical = doc.createElement("taxonomical-concept");
						result.appendChild(taxonomical);
						text = doc.createTextNode(tax.getName());
						taxonomical.appendChild(text);
					}
					
					for (ATermAppl in : ar.getAdvertisement().getInputs()){
						Element input = doc.createElement("input-concept");
						result.appendChild(input);
						text = doc.createTextNode(in .getName());
						input.appendChild(text);
					}
					
					for (ATermAppl out : ar.getAdvertisement().getOutputs()){
						Element output = doc.createElement("output-concept");
						result.appendChild(output);
						text = doc.createTextNode(out .getName());
						output.appendChild(text);
					}
				}
				
				// x-plugin section, filled from getX_plugin; it has the same nesting as the exact
				// sections.
				filter =  doc.createElement("x-plugin");
				query.appendChild(filter);
				for(AdvResult ar : qr.getX_plugin()){
					Element result = doc.createElement("service");
					result.setAttribute("name", ar.getAdvName());
					result.setAttribute("score", ar.getWeightedSimilarity() + "");
					filter.appendChild(result);
					
					for (ATermAppl tax : ar.getAdvertisement().getTaxonomicalConcepts()){
						Element taxonomical = doc.createElement("taxonomical-concept");
						result.appendChild(taxonomical);
						text = doc.createTextNode(tax.getName());
						taxonomical.appendChild(text);
					}
					
					for (ATermAppl in : ar.getAdvertisement().getInputs()){
						Element input = doc.createElement("input-concept");
						result.appendChild(input);
						text = doc.createTextNode(in .getName());
						input.appendChild(text);
					}
					
					for (ATermAppl out : ar.getAdvertisement().getOutputs()){
						Element output = doc.createElement("output-concept");
						result.appendChild(output);
						text = doc.createTextNode(out .getName());
						output.appendChild(text);
					}
				}
				
				// xi-plugin section, filled from getXI_plugin.
				filter =  doc.createElement("xi-plugin");
				query.appendChild(filter);
				for(AdvResult ar : qr.getXI_plugin()){
					Element result = doc.createElement("service");
					result.setAttribute("name", ar.getAdvName());
					result.setAttribute("score", ar.getWeightedSimilarity() + "");
					filter.appendChild(result);
					
					for (ATermAppl tax : ar.getAdvertisement().getTaxonomicalConcepts()){
						Element taxonomical = doc.createElement("taxonomical-concept");
						result.appendChild(taxonomical);
						text = doc.createTextNode(tax.getName());
						taxonomical.appendChild(text);
					}
					
					for (ATermAppl in : ar.getAdvertisement().getInputs()){
						Element input = doc.createElement("input-concept");
						result.appendChild(input);
						text = doc.createTextNode(in .getName());
						input.appendChild(text);
					}
					
					for (ATermAppl out : ar.getAdvertisement().getOutputs()){
						Element output = doc.createElement("output-concept");
						result.appendChild(output);
						text = doc.createTextNode(out .getName());
						output.appendChild(text);
					}
				}
				
				// xo-plugin section, filled from getXO_plugin.
				filter =  doc.createElement("xo-plugin");
				query.appendChild(filter);
				for(AdvResult ar : qr.getXO_plugin()){
					Element result = doc.createElement("service");
					result.setAttribute("name", ar.getAdvName());
					result.setAttribute("score", ar.getWeightedSimilarity() + "");
					filter.appendChild(result);
					
					for (ATermAppl tax : ar.getAdvertisement().getTaxonomicalConcepts()){
						Element taxonomical = doc.createElement("taxonomical-concept");
						result.appendChild(taxonomical);
						text = doc.createTextNode(tax.getName());
						taxonomical.appendChild(text);
					}
					
					for (ATermAppl in : ar.getAdvertisement().getInputs()){
						Element input = doc.createElement("input-concept");
						result.appendChild(input);
						text = doc.createTextNode(in .getName());
						input.appendChild(text);
					}
					
					for (ATermAppl out : ar.getAdvertisement().getOutputs()){
						Element output = doc.createElement("output-concept");
						result.appendChild(output);
						text = doc.createTextNode(out .getName());
						output.appendChild(text);
					}
				}
				
				// plugin section, filled from getPlugin.
				filter =  doc.createElement("plugin");
				query.appendChild(filter);
				for(AdvResult ar : qr.getPlugin()){
					Element result = doc.createElement("service");
					result.setAttribute("name", ar.getAdvName());
					result.setAttribute("score", ar.getWeightedSimilarity() + "");
					filter.appendChild(result);
					
					for (ATermAppl tax : ar.getAdvertisement().getTaxonomicalConcepts()){
						Element taxonomical = doc.createElement("taxonomical-concept");
						result.appendChild(taxonomical);
						text = doc.createTextNode(tax.getName());
						taxonomical.appendChild(text);
					}
					
					for (ATermAppl in : ar.getAdvertisement().getInputs()){
						Element input = doc.createElement("input-concept");
						result.appendChild(input);
						text = doc.createTextNode(in .getName());
						input.appendChild(text);
					}
					
					for (ATermAppl out : ar.getAdvertisement().getOutputs()){
						Element output = doc.createElement("output-concept");
						result.appendChild(output);
						text = doc.createTextNode(out .getName());
						output.appendChild(text);
					}
				}
				
				
				// x-subsume section, filled from getX_subsume.
				filter =  doc.createElement("x-subsume");
				query.appendChild(filter);
				for(AdvResult ar : qr.getX_subsume()){
					Element result = doc.createElement("service");
					result.setAttribute("name", ar.getAdvName());
					result.setAttribute("score", ar.getWeightedSimilarity() + "");
					filter.appendChild(result);
					
					for (ATermAppl tax : ar.getAdvertisement().getTaxonomicalConcepts()){
						Element taxonomical = doc.createElement("taxonomical-concept");
						result.appendChild(taxonomical);
						text = doc.createTextNode(tax.getName());
						taxonomical.appendChild(text);
					}
					
					for (ATermAppl in : ar.getAdvertisement().getInputs()){
						Element input = doc.createElement("input-concept");
						result.appendChild(input);
						text = doc.createTextNode(in .getName());
						input.appendChild(text);
					}
					
					for (ATermAppl out : ar.getAdvertisement().getOutputs()){
						Element output = doc.createElement("output-concept");
						result.appendChild(output);
						text = doc.createTextNode(out .getName());
						output.appendChild(text);
					}
				}
				
				// xi-subsume section, filled from getXI_subsume.
				filter =  doc.createElement("xi-subsume");
				query.appendChild(filter);
				for(AdvResult ar : qr.getXI_subsume()){
					Element result = doc.createElement("service");
					result.setAttribute("name", ar.getAdvName());
					result.setAttribute("score", ar.getWeightedSimilarity() + "");
					filter.appendChild(result);
					
					for (ATermAppl tax : ar.getAdvertisement().getTaxonomicalConcepts()){
						Element taxonomical = doc.createElement("taxonomical-concept");
						result.appendChild(taxonomical);
						text = doc.createTextNode(tax.getName());
						taxonomical.appendChild(text);
					}
					
					for (ATermAppl in : ar.getAdvertisement().getInputs()){
						Element input = doc.createElement("input-concept");
						result.appendChild(input);
						text = doc.createTextNode(in .getName());
						input.appendChild(text);
					}
					
					for (ATermAppl out : ar.getAdvertisement().getOutputs()){
						Element output = doc.createElement("output-concept");
						result.appendChild(output);
						text = doc.createTextNode(out .getName());
						output.appendChild(text);
					}
				}
				
				// xo-subsume section, filled from getXO_subsume.
				filter =  doc.createElement("xo-subsume");
				query.appendChild(filter);
				for(AdvResult ar : qr.getXO_subsume()){
					Element result = doc.createElement("service");
					result.setAttribute("name", ar.getAdvName());
					result.setAttribute("score", ar.getWeightedSimilarity() + "");
					filter.appendChild(result);
					
					for (ATermAppl tax : ar.getAdvertisement().getTaxonomicalConcepts()){
						Element taxonomical = doc.createElement("taxonomical-concept");
						result.appendChild(taxonomical);
						text = doc.createTextNode(tax.getName());
						taxonomical.appendChild(text);
					}
					
					for (ATermAppl in : ar.getAdvertisement().getInputs()){
						Element input = doc.createElement("input-concept");
						result.appendChild(input);
						text = doc.createTextNode(in .getName());
						input.appendChild(text);
					}
					
					for (ATermAppl out : ar.getAdvertisement().getOutputs()){
						Element output = doc.createElement("output-concept");
						result.appendChild(output);
						text = doc.createTextNode(out .getName());
						output.appendChild(text);
					}
				}
				
				// subsume section, filled from getSubsume.
				filter =  doc.createElement("subsume");
				query.appendChild(filter);
				for(AdvResult ar : qr.getSubsume()){
					Element result = doc.createElement("service");
					result.setAttribute("name", ar.getAdvName());
					result.setAttribute("score", ar.getWeightedSimilarity() + "");
					filter.appendChild(result);
					
					for (ATermAppl tax : ar.getAdvertisement().getTaxonomicalConcepts()){
						Element taxonomical = doc.createElement("taxonomical-concept");
						result.appendChild(taxonomical);
						text = doc.createTextNode(tax.getName());
						taxonomical.appendChild(text);
					}
					
					for (ATermAppl in : ar.getAdvertisement().getInputs()){
						Element input = doc.createElement("input-concept");
						result.appendChild(input);
						text = doc.createTextNode(in .getName());
						input.appendChild(text);
					}
					
					for (ATermAppl out : ar.getAdvertisement().getOutputs()){
						Element output = doc.createElement("output-concept");
						result.appendChild(output);
						text = doc.createTextNode(out .getName());
						output.appendChild(text);
					}
				}
				
				// x-sibling section, filled from getX_sibling.
				filter =  doc.createElement("x-sibling");
				query.appendChild(filter);
				for(AdvResult ar : qr.getX_sibling()){
					Element result = doc.createElement("service");
					result.setAttribute("name", ar.getAdvName());
					result.setAttribute("score", ar.getWeightedSimilarity() + "");
					filter.appendChild(result);
					
					for (ATermAppl tax : ar.getAdvertisement().getTaxonomicalConcepts()){
						Element taxonomical = doc.createElement("taxonomical-concept");
						result.appendChild(taxonomical);
						text = doc.createTextNode(tax.getName());
						taxonomical.appendChild(text);
					}
					
					for (ATermAppl in : ar.getAdvertisement().getInputs()){
						Element input = doc.createElement("input-concept");
						result.appendChild(input);
						text = doc.createTextNode(in .getName());
						input.appendChild(text);
					}
					
					for (ATermAppl out : ar.getAdvertisement().getOutputs()){
						Element output = doc.createElement("output-concept");
						result.appendChild(output);
						text = doc.createTextNode(out .getName());
						output.appendChild(text);
					}
				}
				
				// xi-sibling section, filled from getXI_sibling.
				filter =  doc.createElement("xi-sibling");
				query.appendChild(filter);
				for(AdvResult ar : qr.getXI_sibling()){
					Element result = doc.createElement("service");
					result.setAttribute("name", ar.getAdvName());
					result.setAttribute("score", ar.getWeightedSimilarity() + "");
					filter.appendChild(result);
					
					for (ATermAppl tax : ar.getAdvertisement().getTaxonomicalConcepts()){
						Element taxonomical = doc.createElement("taxonomical-concept");
						result.appendChild(taxonomical);
						text = doc.createTextNode(tax.getName());
						taxonomical.appendChild(text);
					}
					
					for (ATermAppl in : ar.getAdvertisement().getInputs()){
						Element input = doc.createElement("input-concept");
						result.appendChild(input);
						text = doc.createTextNode(in .getName());
						input.appendChild(text);
					}
					
					for (ATermAppl out : ar.getAdvertisement().getOutputs()){
						Element output = doc.createElement("output-concept");
						result.appendChild(output);
						text = doc.createTextNode(out .getName());
						output.appendChild(text);
					}
				}
				
				// xo-sibling section, filled from getXO_sibling.
				filter =  doc.createElement("xo-sibling");
				query.appendChild(filter);
				for(AdvResult ar : qr.getXO_sibling()){
					Element result = doc.createElement("service");
					result.setAttribute("name", ar.getAdvName());
					result.setAttribute("score", ar.getWeightedSimilarity() + "");
					filter.appendChild(result);
					
					for (ATermAppl tax : ar.getAdvertisement().getTaxonomicalConcepts()){
						Element taxonomical = doc.createElement("taxonomical-concept");
						result.appendChild(taxonomical);
						text = doc.createTextNode(tax.getName());
						taxonomical.appendChild(text);
					}
					
					for (ATermAppl in : ar.getAdvertisement().getInputs()){
						Element input = doc.createElement("input-concept");
						result.appendChild(input);
						text = doc.createTextNode(in .getName());
						input.appendChild(text);
					}
					
					for (ATermAppl out : ar.getAdvertisement().getOutputs()){
						Element output = doc.createElement("output-concept");
						result.appendChild(output);
						text = doc.createTextNode(out .getName());
						output.appendChild(text);
					}
				}
				
				// sibling section, filled from getSibling; it is the last child of each query
				// element.
				filter =  doc.createElement("sibling");
				query.appendChild(filter);
				for(AdvResult ar : qr.getSibling()){
					Element result = doc.createElement("service");
					result.setAttribute("name", ar.getAdvName());
					result.setAttribute("score", ar.getWeightedSimilarity() + "");
					filter.appendChild(result);
					
					for (ATermAppl tax : ar.getAdvertisement().getTaxonomicalConcepts()){
						Element taxonomical = doc.createElement("taxonomical-concept");
						result.appendChild(taxonomical);
						text = doc.createTextNode(tax.getName());
						taxonomical.appendChild(text);
					}
					
					for (ATermAppl in : ar.getAdvertisement().getInputs()){
						Element input = doc.createElement("input-concept");
						result.appendChild(input);
						text = doc.createTextNode(in .getName());
						input.appendChild(text);
					}
					
					for (ATermAppl out : ar.getAdvertisement().getOutputs()){
						Element output = doc.createElement("output-concept");
						result.appendChild(output);
						text = doc.createTextNode(out .getName());
						output.appendChild(text);
					}
				}
			}
			// The target file is created or truncated only here, once the tree is complete, and
			// FileWriter writes it in the platform's default character encoding.
			FileWriter out = new FileWriter(fileName);
            try {
                OutputFormat oformat = new OutputFormat();
                // Indenting by two spaces per level makes the nested query, section and service
                // elements readable without changing the content.
                oformat.setIndenting(true);
                oformat.setIndent(2);
                XMLSerializer serializer = new XMLSerializer(out, oformat);
                serializer.serialize(doc);
                // Flushing and then closing pushes the buffered text into the file; without the
                // close, the file could be left incomplete. The close also runs when serializing
                // fails.
                out.flush();
            } finally {
                out.close();
            }
			
		} catch (ParserConfigurationException ex) {
			// Logged with a null message, so the log entry shows only the exception, and the
			// method then returns normally.
			Logger.getLogger(QueryResultManager.class.getName()).log(Level.SEVERE, null, ex);
		} catch (IOException ex) {
			Logger.getLogger(QueryResultManager.class.getName()).log(Level.SEVERE, null, ex);
		}        
	}
}
