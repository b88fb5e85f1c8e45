/*
 * Keeps file names as keys of a Hashtable mapped to "exist", in a single instance built lazily by
 * getInstance because the constructor is private.
 */
package ixreRex.types;

import java.util.Enumeration;
import java.util.Hashtable;

public class ScannerFileListCache {
	
	Hashtable hash;
	static ScannerFileListCache instance = null;
	
	private ScannerFileListCache() {
		hash = new Hashtable();
	}
	
	public static ScannerFileListCache getInstance() {
		if(instance == null) instance = new ScannerFileListCache();
		return instance;
	}
	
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
	
	/**
	 * Key order comes from the Hashtable, not from the order of addFileName calls.
	 */
	public Enumeration getFileName() {
		Enumeration en = hash.keys();
		return en;
	}

}
