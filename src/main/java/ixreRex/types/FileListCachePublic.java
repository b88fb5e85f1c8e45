/*
 * Keeps a set of file names as Hashtable keys, each mapped to "exist", in one instance created on
 * the first getInstance call.
 */
package ixreRex.types;

import java.util.Enumeration;
import java.util.Hashtable;

public class FileListCachePublic {
	
	Hashtable hash;
	static FileListCachePublic instance = null;
	
	private FileListCachePublic() {
		hash = new Hashtable();
	}
	
	public static FileListCachePublic getInstance() {
		if(instance == null) instance = new FileListCachePublic();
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
	
	/**
	 * Enumerates the keys in Hashtable's own order, which need not follow the order of addFileName
	 * calls.
	 */
	public Enumeration getFileName() {
		Enumeration en = hash.keys();
		return en;
	}

}
