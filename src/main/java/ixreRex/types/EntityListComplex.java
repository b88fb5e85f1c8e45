/*
 * Holds a list of distinct names in a Vector, reached as one shared instance through getInstance;
 * the public constructor also allows separate lists.
 */
package ixreRex.types;

import java.util.Vector;

public class EntityListComplex {
	
	static EntityListComplex instance = null;
	private Vector items;
	
	public EntityListComplex() {this.items = new Vector();}
	
	public static EntityListComplex getInstance() {
		if(instance == null) instance = new EntityListComplex();
		return instance;
	}
	
	/**
	 * Names already present are skipped, so size counts distinct names.
	 */
	public void add(String name) {
		if(!(items.contains(name))) items.addElement(name); 
	}
	
	public boolean exist(String name) {
		if(items.contains(name))
			return true;
		else
			return false;
	}
	
	public int size() {
		return items.size();
	}

}
