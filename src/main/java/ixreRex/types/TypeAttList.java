/*
 * Attribute-list entry of kind ATTLIST whose schema and DTD names both return schemaName, which
 * the one-argument constructor leaves empty.
 */
package ixreRex.types;

public class TypeAttList extends Type {
	
	public boolean referToComplex;
	
	public TypeAttList(String name) {
		super(name);
		type = ATTLIST;
	}
	
	public String getParent() {
		System.out.println("Richiesto parent attlist");
		return "";
	}
	
	public String toString() {
		return this.schemaName;
	}

	public String getSchemaName() {
		return this.schemaName;
	}

	public String getDtdName() {
		return this.schemaName;
	}
	
	
}
