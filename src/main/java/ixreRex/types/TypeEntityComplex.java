/*
 * Complex-entity entry of kind COMPLEX: "foo" becomes name "@foo;" with schema and DTD names
 * "foo", and its parent is null.
 */
package ixreRex.types;

public class TypeEntityComplex extends Type {
	
	public TypeEntityComplex(String name) {
		super("@" + name + ";" ,name);
		type = COMPLEX;
	}

	public String getParent() {
		return null;
	}

	public String toString() {
		return "EntityComplex: " + this.name + " " + this.schemaName;
	}

	public String getSchemaName() {
		return this.schemaName;
	}

	public String getDtdName() {
		return this.schemaName;
	}
	
}
