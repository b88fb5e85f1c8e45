/*
 * Keeps an ordered list of attributes in which add merges a repeated name into the entry already
 * stored. It also carries a flag and a string that mark the list as parametric.
 */
package ixreRex.parserStructs;

import java.util.Vector;

public class AttributeVector {
	
	public Vector list = new Vector();
	
	public boolean isParametric=false;
	
	public String parametric;

	public void add(Attribute aux){
		// A repeated name is merged: the stored attribute is retagged as ATTRIBUTE, receives the
		// new one through addSchemaPathAttribute, and goes back at the same index so the order is
		// kept.
		int index=this.getAttributeByName(aux.getName());
		if(index!=-1){
			// Merge the new attribute into the existing one with the same name
			Attribute val=this.elementAt(index);
			val.IDTAG=SymTag.ATTRIBUTE;
			val.addSchemaPathAttribute(aux,true);
			list.remove(index);
			list.insertElementAt(val, index);
		} else
			list.add(aux);
	}
	
	public void remove(Attribute aux){
		if(list.contains(aux))
			list.remove(aux);
	}
	
	public int size(){
		return(list.size());
	}
	
	public Attribute elementAt(int index){
		Attribute result=(Attribute)list.elementAt(index);
		return(result);
	}
	
	/**
	 * Returns the first matching index, or -1 when no attribute has that name.
	 */
	private int getAttributeByName(String name){
		int index=-1;
		for(int i=0;i<list.size();i++){
			Attribute val=this.elementAt(i);
			if(val.getName().equals(name)){
				index=i;
				break;
			}
		}
		return(index);
	}
	
	public void setIsParametric(){
		isParametric=true;
	}
	
	public void setParametric(String parametric){
		this.parametric = parametric;
	}
}
