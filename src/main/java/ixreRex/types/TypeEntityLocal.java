/*
 * Entry of kind LOCAL that keeps only its name; schemaName is "", and every accessor except
 * toString returns "".
 */
package ixreRex.types;

public class TypeEntityLocal extends Type {
	
	public TypeEntityLocal(String name) {
		super(name);
		type = LOCAL;
	}
	
	public String getParent() {
		return "";
	}

	public String toString() {
		return "Local: " + this.name + " " + this.schemaName;
	}

	public String getSchemaName() {
		return "";
	}

	public String getDtdName() {
		return "";
	}
	
}
