/*
 * Stores definitions referenced as %name;, each with a value, a second value, a type code, a
 * position and a file, shared through getInstance. Lookups scan from the newest item back, so
 * later definitions shadow earlier ones. loadFromFile replaces values of type 1 or 2 with file
 * contents, and adjustList expands %name; references inside values. adjustList uses values as they
 * stand, so loaded text is expanded only if loadFromFile ran first.
 */
package ixreRex.types;

import java.util.Vector;

import ixreRex.errors.ErrorList;
import ixreRex.errors.ErrorType;
import ixreRex.utils.Disk;

public class ParametricList {
	
	static ParametricList instance = null;
	
	private class ItemNotFoundException extends Exception {
		public ParametricItem item;
		public String value;
		public ItemNotFoundException(ParametricItem item, String value) {
			this.item = item;
			this.value = value;
		}
	}
	
	private class ParametricItem {
		
		public String key;
		public String value;
		public String value2;
		public int type;
		public int character;
		public String file;
		
		public ParametricItem(String key, String value, String value2, int type, int character, String file) {
			this.key = key;
			this.value = value;
			this.value2 = value2;
			this.type = type;
			this.character = character;
			this.file = file;
		}
		
		/**
		 * Takes the last % and the first ; after it, so "a %x; b %y;" gives "%y;". With no % or no
		 * following ;, the result is "", which ends adjustList's loop.
		 */
		public String getKeyToSubstitute() {
			int start = value.lastIndexOf("%"); 
			int stop = value.indexOf(";", start);
			
			if((start > -1) && (stop > start))
				return value.substring(start, stop+1);
			else return "";
		}
		
		/**
		 * Every occurrence is replaced, so repeated references are filled at once.
		 */
		public void substitute(String key, String val) {
			value = value.replace(key, val);
		}
		
		
	}

	private Vector items;
	
	public ParametricList() {
		items = new Vector();
	}
	
	public static ParametricList getInstance() {
		if(instance == null)
			instance = new ParametricList();
		return instance;
	}
	
	public void put(String key, String val, String val2, int type, int numchar, String file) {
		// Key "foo" is stored as "%foo;", the form getKeyToSubstitute extracts, so key lookups
		// must pass the wrapped form.
		items.add(new ParametricItem("%" + key + ";", val, val2, type, numchar, file));
	}
	
	/**
	 * Returns the newest item with that key whose position is below numchar, or null if there is
	 * none.
	 */
	private ParametricItem get(String key, int numchar) {
		
		for(int i = items.size(); i > 0; i--)
				if((getKey(i-1).compareTo(key) == 0) && (getNumChar(i-1) < numchar))
					return (ParametricItem) items.elementAt(i-1);
		return null;
	}
	
	public String getValue(String key) {
		for(int i = items.size(); i > 0; i--)
			if(getKey(i-1).compareTo(key) == 0) {
				ParametricItem tempItem = (ParametricItem) items.elementAt(i-1);
				return tempItem.value;
			}
		return null;
	}
	
	public String getValue2(String key) {
		for(int i = items.size(); i > 0; i--)
			if(getKey(i-1).compareTo(key) == 0) {
				ParametricItem tempItem = (ParametricItem) items.elementAt(i-1);
				return tempItem.value2;
			}
		return null;
	}
	
	public String getKey(int index) {
		try {
			return ((ParametricItem) items.elementAt(index)).key;
		}
		catch (Exception e) {
			return null;
		}
		
	}
	
	public String getValue(int index) {
		try {
			return ((ParametricItem) items.elementAt(index)).value;
		}
		catch (Exception e) {
			return null;
		}
		
	}
	
	public String getValue2(int index) {
		try {
			return ((ParametricItem) items.elementAt(index)).value2;
		}
		catch (Exception e) {
			return null;
		}
		
	}
	
	/**
	 * Unlike the getters, an index out of range throws here.
	 */
	public void setValue(int index, String val) {
		((ParametricItem) items.elementAt(index)).value = val;
	}
	
	public String getValue(String key, int numchar) {
		ParametricItem ih = get(key, numchar); 
		if(ih != null) 
			return ih.value;
		else
			return null;
	}
	
	private int getNumChar(int index) {
		try {
			return ((ParametricItem) items.elementAt(index)).character;
		}
		catch (Exception e) {
			return -1;
		}
		
	}
	
	public int size() {
		return items.size();
	}
	
	/**
	 * With %a; = "x" at position 5 and %b; = "[%a;]" at 20, b finds a because 5 < 20 and becomes
	 * "[x]". value is reread after each substitution, so references brought in by a substituted
	 * value are expanded too.
	 */
	public void adjustList(ErrorList errorList) {
		try {
			for(int i=0; i < items.size(); i++) {
				ParametricItem ih = (ParametricItem) items.elementAt(i);
				String key;
				while((key = ih.getKeyToSubstitute()).length() > 0) {
					String val = getValue(key, ih.character);
					if(val == null) {
						throw new ItemNotFoundException(ih, key);
					}
					ih.substitute(key, val);
				}
			}
		}
		catch(ItemNotFoundException e) {	
			// The catch is outside the for loop, so the first missing reference halts all later
			// items and adds one error with that item's position and the missing key.
			errorList.addElement(ErrorType.PARAMETRIC_ITEM_NOT_FOUND, e.item.character, 0, e.value, false);
		}
	}
	
	public void loadFromFile(ErrorList errorList) {
		int _begin = 0;
		String _key = "";
		try {
			for(int i=0; i < items.size(); i++) {
				ParametricItem ih = (ParametricItem) items.elementAt(i);
				_begin = ih.character;
				_key = ih.key;
				if((ih.type == 1) ||
					(ih.type == 2)) {
					// A non-empty value2 is the path that is read; otherwise value serves as the
					// path and is then overwritten by the contents.
					if(ih.value2.length() > 0)
						ih.value = Disk.loadFromFile(ih.value2);
					else
						ih.value = Disk.loadFromFile(ih.value);
				}
			}
		}
		catch(Exception e) {
			// Any exception, a null value2 included, ends the loop with one error naming the item
			// saved in _begin and _key.
			errorList.addElement(ErrorType.PARAMETRIC_ITEM_NOT_FOUND, _begin, 0, _key, false);
		}
	}
	
	public String toString() {
		String str = "";
		for(int i = 0; i < items.size(); i++) {
			str += getKey(i) + "=" + getValue(i) + " " + getNumChar(i)  + "\n";
		}
		return str;
	}

	public int getType(int index) {
		try {
			return ((ParametricItem) items.elementAt(index)).type;
		}
		catch (Exception e) {
			return -1;
		}
	}
	
	public String getFileName(int index) {
		try {
			return ((ParametricItem) items.elementAt(index)).file;
		}
		catch (Exception e) {
			return null;
		}
	}
	
}
