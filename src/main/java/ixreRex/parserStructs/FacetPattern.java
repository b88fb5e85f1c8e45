/*
 * Keeps a single pattern string with carriage returns and line feeds removed, and renders it as
 * one indented xsd:pattern line with the text placed unchanged in the value attribute. ToDtd
 * returns an empty string.
 */
package ixreRex.parserStructs;

import ixreRex.errors.ErrorList;
import ixreRex.types.TypeList;
import ixreRex.utils.IndentSchema;

public class FacetPattern extends Tag {
	
	public String pattern;
	
	/**
	 * pattern stays null until setString runs, and in that state the schema methods print the text
	 * null as the value.
	 */
	public FacetPattern() {
		super();
	}
	
	public FacetPattern(String facetString) {
		super();
		this.setString(facetString);
	}
	
	/**
	 * facetString must be non-null. Stripping the line breaks keeps the value attribute on a
	 * single output line; for example, "a\r\nb" is stored as "ab".
	 */
	public void setString(String facetString) {	
		this.pattern= facetString.replaceAll("\r", "");
		this.pattern= this.pattern.replaceAll("\n", "");
	}
	
	public String getSchema(ErrorList errorList, TypeList typeList) {
		String returnString= "";
		
		IndentSchema.addTab();
		returnString= returnString + IndentSchema.getTab() + "<xsd:pattern value=\"" + this.pattern + "\" />" + "\n";		
		IndentSchema.delTab();
		
		return returnString;
	}
	
	public String getSchemaRD(ErrorList errorList, TypeList typeList) {
		String returnString= "";
		
		IndentSchema.addTab();
		returnString= returnString + IndentSchema.getTab() + "<xsd:pattern value=\"" + this.pattern + "\" />" + "\n";		
		IndentSchema.delTab();
		
		return returnString;
	}
	
	public String getSchemaSS(ErrorList errorList, TypeList typeList) {
		StringBuffer buf= new StringBuffer();
		
		return buf.toString();
	}
	
	public String getSchemaVB(ErrorList errorList, TypeList typeList) {
		StringBuffer buf= new StringBuffer();
		
		return buf.toString();
	}
	
	public String getSchemaGE(ErrorList errorList, TypeList typeList) {
		StringBuffer buf= new StringBuffer();
		
		return buf.toString();
	}
	
	public String ToDtd(ErrorList errorList, TypeList typeList) {
		
		return "";
	}
}
