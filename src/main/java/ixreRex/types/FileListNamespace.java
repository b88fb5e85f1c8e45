/*
 * Tracks file names as keys of a Hashtable with the marker value "exist", so existence checks use
 * containsKey; the private constructor leaves getInstance as the only way to obtain it.
 */
package ixreRex.types;

import java.util.Enumeration;
import java.util.Hashtable;

public class FileListNamespace {

	Hashtable hash;
	static FileListNamespace instance = null;
	
	private FileListNamespace() {
		hash = new Hashtable();
	}
	
	public static FileListNamespace getInstance() {
		if(instance == null) instance = new FileListNamespace();
		return instance;
	}
	
	/**
	 * Re-adding a name does not change size.
	 */
	public void addFileName(String fileName) {
		hash.put(fileName, "exist");
	}
	
	public boolean exist(String fileName) {
		if(hash.containsKey(fileName)) return true;
		else
			return false;
	}
	
	public int size() {
		return hash.size();
	}
	
	public Enumeration getFileName() {
		Enumeration en = hash.keys();
		return en;
	}
	
	
}
