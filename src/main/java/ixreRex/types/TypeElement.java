/*
 * Element entry whose DTD name copies the schema name; subtype and isSubstitution start false and
 * become true only through their setters.
 */
package ixreRex.types;

public class TypeElement extends Type {
	
	public boolean subtype;
	public boolean isSubstitution = false;
	
	/**
	 * Passes name as the schema name too, so both name accessors return it, then sets type to
	 * ELEMENT.
	 */
	public TypeElement(String name) {
		this(name, name);
		type = ELEMENT;
	}
	
	public TypeElement(String name, String schemaName) {
		super(name, schemaName);
		this.dtdName = schemaName;
	}
	
	public String getParent() {
		System.out.println("Richiesto parent element");
		return "";
	}
	
	public String toString() {
		return "Element: " + this.name + " " + this.schemaName;
	}

	public String getSchemaName() {
		return this.schemaName;
	}

	public String getDtdName() {
		return this.dtdName;
	}
	
	public void setIsSubstitution() {
		this.isSubstitution = true;
	}
	
	public void setSubtype() {
		this.subtype = true;
	}
	
}
