package ixreRex.types;

public class TypeEntityAttlist extends Type {
	
	/**
	 * The name is wrapped, e.g. "x" becomes "##x;", while schemaName keeps "x".
	 */
	public TypeEntityAttlist(String name) {
		super("##" + name + ";", name);
		type = ENTITY_ATTLIST;
	}
	
	/**
	 * Here name is used as given.
	 */
	public TypeEntityAttlist(String name, String schemaName) {
		super(name, schemaName);
		type = ENTITY_ATTLIST;
		this.dtdName = schemaName;
	}

	public String getParent() {
		return "";
	}

	public String toString() {
		return "Entity attribute: " + schemaName;
	}

	/**
	 * The key "##name;", the form the attribute-list checks look up in EntityListAttList.
	 */
	public String getSchemaName() {
		return name;
	}

	public String getDtdName() {
		return "";
	}

}
