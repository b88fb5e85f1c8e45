/*
 * Simple-type entry whose kind is SIMPLE or SIMPLE_UNION, decided by the EntitySimple tag passed
 * to setTag, which also supplies the parent.
 */
package ixreRex.types;

import ixreRex.parserStructs.EntitySimple;
import ixreRex.parserStructs.Tag;

public class TypeEntitySimple extends Type {
	
	public boolean isAnonimous = false;
	public boolean isUnion;
	
	/**
	 * For example, "string" gets schema and DTD name "xsd:string".
	 */
	public TypeEntitySimple(String name) {
		this(name, "xsd:" + name);
	}
	
	public TypeEntitySimple(String name, String schemaName) {
		super(name, schemaName);
		type = SIMPLE;
		this.dtdName = schemaName;
	}
	
	/**
	 * The tag must be an EntitySimple, or the cast throws ClassCastException; getParent relies on
	 * this tag.
	 */
	public void setTag(Tag t) {
		EntitySimple es = (EntitySimple) t;
		tag = t;
		if(es.isUnion()) type = SIMPLE_UNION;
		else
			type = SIMPLE;
	}
	
	public String getParent() {
		EntitySimple es = (EntitySimple) tag;
		return es.getParent();
	}
	
	/**
	 * The SIMPLE branch reads the TypeList, so setList must have been called first.
	 */
	public String toString() {
		if(type == SIMPLE)
			return "SimpleType: " + this.name + " " + this.schemaName + " " + this.list.getOriginalType(this.name) + " " + this.list.getBaseType(this.name);
		else if(type == SIMPLE_UNION) 
			return "UNION";
		else {
			return "PREDEFINED TYPE";
		}
	}
	
	/**
	 * A PREDEFINED entry gets "xsd:" put in front of schemaName; other kinds return it unchanged.
	 */
	public String getSchemaName() {
		if(type == SIMPLE)
			return this.schemaName;
		else if(type == PREDEFINED)
			return "xsd:" + this.schemaName;
		else
			return this.schemaName;
	}
	
	public String getDtdName() {
		if(type == SIMPLE)
			return this.dtdName;
		else if(type == PREDEFINED) {
			return this.dtdName;
		}
		else
			return this.dtdName;
	}
	
}
