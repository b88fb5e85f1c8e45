/*
 * Uses a Hashtable as a set of file names, each mapped to the fixed marker "exist"; the private
 * constructor leaves getInstance as the only source of the instance.
 */
package ixreRex.types;

import java.util.Enumeration;
import java.util.Hashtable;

public class FileListCache {

	Hashtable hash;
	static FileListCache instance = null;
	
	private FileListCache() {
		hash = new Hashtable();
	}
	
	public static FileListCache getInstance() {
		if(instance == null) instance = new FileListCache();
		return instance;
	}
	
	/**
	 * Adding a name twice keeps one entry; a null name throws NullPointerException from Hashtable.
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
