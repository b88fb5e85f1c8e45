/*
 * Entry of kind ATTLIST whose name accessors return "" and whose parent is null.
 */
package ixreRex.types;

public class TypeAttToComplex extends Type {
	
	public TypeAttToComplex(String name) {
		super(name);
		type = ATTLIST;
	}

	public String getParent() {
		return null;
	}

	public String toString() {
		return "";
	}

	public String getSchemaName() {
		return "";
	}

	public String getDtdName() {
		return "";
	}

}
