/*
 * Entry of kind ENTITY_SYSTEM whose parent and name accessors return ""; toString shows the name,
 * and the two public flags start false.
 */
package ixreRex.types;

public class TypeEntitySystem extends Type {
	
	public boolean isAnonimous;
	public boolean isUnion;
	
	public TypeEntitySystem(String name) {
		super(name);
		type = ENTITY_SYSTEM;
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
		return "EntitySystem: " + this.name;
	}
	
}
