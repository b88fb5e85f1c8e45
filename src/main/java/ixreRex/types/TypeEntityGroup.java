/*
 * Group entry of kind GROUP: "foo" becomes name "@@foo;" with schemaName "foo", though both name
 * accessors return "".
 */
package ixreRex.types;

public class TypeEntityGroup extends Type {
	
	public TypeEntityGroup(String name) {
		super("@@" + name + ";", name);
		type = GROUP;
	}
	
	public String getParent() {
		return "";
	}

	public String toString() {
		return "Group: " + this.name + " " + this.schemaName;
	}
	
	public String getSchemaName() {
		return "";
	}

	public String getDtdName() {
		return "";
	}
	
}
