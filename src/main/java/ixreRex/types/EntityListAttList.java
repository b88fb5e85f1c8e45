package ixreRex.types;

import java.util.Vector;

public class EntityListAttList {
	
	static EntityListAttList instance = null;
	private Vector items;
	
	public EntityListAttList() {this.items = new Vector();}
	
	/**
	 * Created on first use and shared; the public constructor still allows separate lists.
	 */
	public static EntityListAttList getInstance() {
		if(instance == null) instance = new EntityListAttList();
		return instance;
	}
	
	/**
	 * Repeated names are ignored, so size counts distinct names.
	 */
	public void add(String name) {
		if(!(items.contains(name))) items.addElement(name); 
	}
	
	//La lista e' costruita in modo che non ci sono due
	//stringhe uguali ma questo puzza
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
