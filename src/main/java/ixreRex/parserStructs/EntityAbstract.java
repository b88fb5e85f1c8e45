/*
 * Lazily created single shared table that records, for each entity name, whether that entity is
 * abstract.
 */
package ixreRex.parserStructs;

import java.util.Hashtable;

public class EntityAbstract {
	static EntityAbstract instance=null;
	
	
	public static EntityAbstract getInstance(){
		if(instance ==null)
			instance = new EntityAbstract();
		return instance;
	}
	
	Hashtable entMap = new Hashtable();
	Boolean isAbstract;
	
	public void put(String name, boolean status){
		entMap.put(name, status);
	}
	
	public boolean check(String name){
		isAbstract = (Boolean)entMap.get(name);
		
		// Unboxing throws NullPointerException for a name never passed to put.
		return isAbstract;
	}
}
