/*
 * Gathers the concepts and roles that belong to one RAC and mints a fresh identifier for it from
 * one of their namespaces.
 */
package alsania;

import aterm.ATermAppl;

import java.net.URI;
import java.util.HashSet;
import java.util.UUID;

import org.mindswap.pellet.utils.ATermUtils;

public class RAC {
	
	ATermAppl rac;
	HashSet<ATermAppl> concepts = new HashSet<>();
	HashSet<ATermAppl> roles = new HashSet<>();
	
	RAC(){
		
	}
	
	//set the RAC URI
	public void setURI(){
		// Needs at least one concept or role, or next throws NoSuchElementException. With several
		// namespaces, the one picked depends on HashSet order, and the random UUID gives a new
		// name on each call.
		HashSet<URI> allURIs = getAllURIs();
		URI next = allURIs.iterator().next();
		rac = ATermUtils.makeTermAppl(next+"#RAC"+UUID.randomUUID().toString());
	}
	
	public HashSet<URI> getAllURIs(){
		HashSet<URI> result = new HashSet<>();
		for(ATermAppl c : concepts){
			// Keeps the text before the first #, so ns#Car gives ns; a name with no # throws
			// StringIndexOutOfBoundsException.
			String uri = c.getName().substring(0, c.getName().indexOf("#"));
			result.add(URI.create(uri));
		}
		for(ATermAppl r : roles){
			String uri = r.getName().substring(0, r.getName().indexOf("#"));
			result.add(URI.create(uri));
		}
		 return result;
	}
	

	//add a new concept into the concept list
	public void setConcept(ATermAppl concept){
		concepts.add(concept);
	}

	//return the concept list
	public HashSet<ATermAppl> getConcepts(){
		return concepts;
		
	}
	
	//add a new role into the role list
	public void setRole(ATermAppl role){
		roles.add(role);
	}
	
	//return the role list
	public HashSet<ATermAppl> getRoles(){
		return roles;
		
	}
	
	public ATermAppl getRac(){
		return rac;
	}

	public void print(){
		System.out.println(rac);
		System.out.println(concepts);
		System.out.println(roles);
	}
	

}
