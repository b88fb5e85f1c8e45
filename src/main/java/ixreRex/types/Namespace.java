/*
 * Pairs a prefix with a namespace URI and a root flag, and renders an xsd:import line for non-root
 * entries.
 */
package ixreRex.types;

import ixreRex.utils.IndentSchema;

public class Namespace {
	
	/**
	 * Static, so one setting changes the schemaLocation of every import line.
	 */
	public static String fileNamePrefix = "./";
	public String prefix;
	public String uri;
	public boolean root;
	
	public Namespace(String prefix, String uri) {
		this.prefix = prefix;
		this.uri = uri;
		this.root = false;
	}
	
	public Namespace(String uri) {
		this.prefix = "";
		this.uri = uri;
		this.root = true;
	}

	public Namespace(String prefix, String uri, boolean root) {
		this.prefix = prefix;
		this.uri = uri;
		this.root = root;
	}
	
	/**
	 * A non-root entry with prefix "p" and uri "urn:a" gives <xsd:import namespace="urn:a"
	 * schemaLocation="./p.xsd"/>, preceded by IndentSchema's tab read between addTab and delTab; a
	 * root entry gives "".
	 */
	public String GetImportString() {
		String str = "";
		
		if(!(root)) {
			IndentSchema.addTab();
			str += IndentSchema.getTab() + "<xsd:import namespace=\"" + uri + "\" " +
				"schemaLocation=\"" + fileNamePrefix + prefix+ ".xsd\"/>";
			IndentSchema.delTab();
			return str;
		}
		return str;
	}
	
}
