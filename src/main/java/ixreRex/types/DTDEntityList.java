/*
 * Keeps pairs of entity name and replacement string in a Hashtable; add overwrites any earlier
 * value for the same name.
 */
package ixreRex.types;

import java.util.Hashtable;

public class DTDEntityList {
	
	private class DTDEntity {
		public String key;
		public String value;
		public DTDEntity(String key, String value) {
			this.key = key;
			this.value = value;
		}
	}
	
	Hashtable hashTable;
	
	public DTDEntityList() {
		hashTable = new Hashtable();
	}
	
	public void add(String key, String value) {
		hashTable.put(key, value);
	}
	
	public String get(String key) {
		// The five predefined XML references always map to the empty string; any other name that
		// was never added gives null.
		if((key.compareTo("&quot;") == 0) ||
			(key.compareTo("&apos;") == 0) ||
			(key.compareTo("&gt;") == 0) ||
			(key.compareTo("&lt;") == 0) ||
			(key.compareTo("&amp;") == 0))
			return "";
		try {
			return (String)hashTable.get(key);
		}
		catch (Exception e) {
			return "";
		}

	}
}
