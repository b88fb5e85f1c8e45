/*
 * Parameter-entity entry of kind ENTITY_PARAMETRIC; its name accessors and parent return "", and
 * the isAnonimous and isUnion flags start false.
 */
package ixreRex.types;

public class TypeEntityParametric extends Type {
	
	public boolean isAnonimous;
	public boolean isUnion;
	
	public TypeEntityParametric(String name) {
		super(name);
		type = ENTITY_PARAMETRIC;
	}

	public String getParent() {
		return "";
	}

	public String getSchemaName() {
		return "";
	}

	public String getDtdName() {
		return "";
	}

	public String toString() {
		return "EntityParametric: " + this.name;
	}
	
}
