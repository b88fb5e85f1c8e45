/*
 * Abstract base for type entries. Each entry carries a name, schema and DTD names, a kind code,
 * its parser Tag and the TypeList it belongs to, and subclasses supply the name and parent
 * accessors.
 */
package ixreRex.types;

import ixreRex.parserStructs.Tag;

public abstract class Type {
	
	/**
	 * These are the kind codes for type; subclass constructors assign one, and
	 * TypeEntitySimple.setTag switches between SIMPLE and SIMPLE_UNION.
	 */
	public static final int PREDEFINED = 0x01;
	public static final int SIMPLE = 0x02;
	public static final int SIMPLE_UNION = 0x03;
	public static final int COMPLEX = 0x04;
	public static final int ATTLIST = 0x05;
	public static final int ELEMENT = 0x06;
	public static final int ENTITY_ATTLIST = 0x07;
	public static final int GROUP = 0x08;
	public static final int LOCAL = 0x09;
	public static final int ENTITY_PARAMETRIC = 0x0A;
	public static final int ENTITY_SYSTEM = 0x0B;
	
	protected String schemaName;
	protected String dtdName;
	public String name;
	protected int type;
	protected Tag tag;
	protected TypeList list;
	protected boolean simple;
	
	public Type(String name, String schemaName) {
		this.name = name;
		this.schemaName = schemaName;
	}
	
	/**
	 * The schema name defaults to "", and dtdName stays null unless a subclass sets it.
	 */
	public Type(String name) {
		this(name, "");
	}
	
	public void setList(TypeList list) {
		this.list = list;
	}
	
	public void setTag(Tag t) {
		tag = t;
	}
	
	public abstract String getParent();
	public abstract String getSchemaName();
	public abstract String getDtdName();
	public abstract String toString();
	
}
