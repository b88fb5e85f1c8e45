/*
 * Collects Namespace entries in insertion order, shared through getInstance, and renders them as
 * import lines, xmlns and targetNamespace attributes, or a URI. Each renderer calls length or
 * equals on prefix, so prefixes must be non-null.
 */
package ixreRex.types;

import java.util.Vector;

public class NamespaceList {

	static NamespaceList instance = null;
	public Vector list;
	public String name_ns;
	
	public NamespaceList() {
		list = new Vector();
		name_ns = "";
	}
	
	public static NamespaceList getInstance() {
		if(instance == null)
			instance = new NamespaceList();
		return instance;
	}

	public void addNamespace(Namespace namespace) {
		list.add(namespace);
	}
	
	/**
	 * Each entry adds a newline, so a root entry, whose import string is empty, leaves a blank
	 * line.
	 */
	public String getImportSchema() {
		StringBuffer buffer = new StringBuffer();
		
		for(int i = 0; i < list.size(); i++) {
			buffer.append(((Namespace)list.elementAt(i)).GetImportString() + "\n");
		}
		return buffer.toString();
	}
	
	public String getDeclarationSchema() {
		String returnString = "";
		
		for(int i = 0; i < list.size(); i++) {
			Namespace tempN = (Namespace) list.elementAt(i);
			
			// Root entries also declare targetNamespace, from the uri whether or not a prefix is set.
			if(tempN.root) returnString += "\ntargetNamespace=\"" + tempN.uri + "\" ";
			// Prefix "p" with uri "urn:a" adds xmlns:p="urn:a", and an empty prefix adds
			// xmlns="urn:a"; each starts on a new line and ends with a space.
			returnString += "\nxmlns" + 
				(tempN.prefix.length() > 0 ? ":" + tempN.prefix: "") + "=" + "\"" + tempN.uri + "\" ";     
		}
		
		return returnString;
	}
	
	public String getDeclarationDTD(String prefix) {
		String returnString = "";
		Namespace tempN;
		
		for(int i = 0; i < list.size(); i++) {
			tempN = (Namespace) list.elementAt(i);
			if(tempN.prefix.equals(prefix)) {
				// Setting i to the list size ends the loop, so the first entry with that prefix
				// wins; with no match the result is "".
				i = list.size();
				returnString = tempN.uri;
			}
		}
		
		return returnString;
	}
	
	public String getXmlString() {
		String returnString = "";
		Namespace tempN;
		
		for(int i = 0; i < list.size(); i++) {
			tempN = (Namespace) list.elementAt(i);
			if(tempN.root)
				returnString += "xmlns" + 
					(tempN.prefix.length() > 0 ? ":" + tempN.prefix: "") + 
					"=\"" + tempN.uri + "\" "; 
		}
		
		return returnString;
	}
	
	/**
	 * When there are several root entries, their URIs are joined with no separator.
	 */
	public String getRootNamespace() {
		String returnString = "";
		Namespace tempN;
		
		for(int i = 0; i < list.size(); i++) {
			tempN = (Namespace) list.elementAt(i);
			if(tempN.root) {
				// the uri of the root namespace, paired with the schema by XmlDocManager.setSchemaRef
				returnString += tempN.uri; 
			}
		}
		
		return returnString;
	}
	
}
