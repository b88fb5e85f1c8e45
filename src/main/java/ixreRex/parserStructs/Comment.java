/*
 * Wraps the text of an XML comment and writes it either as an xsd:annotation/xsd:documentation
 * block or as a DTD comment. The four schema methods produce identical text. Each one indents
 * through the shared IndentSchema counter, raising it two levels and lowering it two before
 * returning, so the caller's level is unchanged. The constructor must receive the full comment
 * with its delimiters.
 */
package ixreRex.parserStructs;

import ixreRex.errors.ErrorList;
import ixreRex.types.TypeList;
import ixreRex.utils.IndentSchema;

public class Comment extends Tag{
	
	public String value;
	
	public Comment(String nvalue){
		// Strip the "<!--" prefix and "-->" suffix
		value=nvalue.substring(4);
		value=value.substring(0,value.length()-3);
	}
	
	/**
	 * The annotation sits one level deeper than the caller, while the documentation element and
	 * the text line both sit two levels deeper.
	 */
	public String getSchema(ErrorList errorList, TypeList typeList){
		String returnString = "";
		
		IndentSchema.addTab();
		returnString+=IndentSchema.getTab() + "<xsd:annotation>\n";
		
		/* SOLO DOCUMENTATION */
		IndentSchema.addTab();
		returnString+=IndentSchema.getTab() + "<xsd:documentation>\n";
		// "&" must be escaped first, or the ampersands introduced by "&lt;" and "&gt;" would be
		// escaped again. Replacing newlines re-indents the continuation lines of a multi-line
		// comment.
		returnString+=IndentSchema.getTab()+value.replaceAll("&","&amp;").replaceAll("<", "&lt;").replaceAll(">", "&gt;").replaceAll("\n", "\n"+IndentSchema.getTab())+"\n";
		returnString+=IndentSchema.getTab() + "</xsd:documentation>\n";
		IndentSchema.delTab();
		
		returnString+=IndentSchema.getTab() + "</xsd:annotation>\n";
		IndentSchema.delTab();
		
		return(returnString);
	}
	
	/**
	 * Produces exactly the same text as getSchema.
	 */
	public String getSchemaRD(ErrorList errorList, TypeList typeList){
		String returnString = "";
		
		IndentSchema.addTab();
		returnString+=IndentSchema.getTab() + "<xsd:annotation>\n";
		
		/* SOLO DOCUMENTATION */
		IndentSchema.addTab();
		returnString+=IndentSchema.getTab() + "<xsd:documentation>\n";
		returnString+=IndentSchema.getTab()+value.replaceAll("&","&amp;").replaceAll("<", "&lt;").replaceAll(">", "&gt;").replaceAll("\n", "\n"+IndentSchema.getTab())+"\n";
		returnString+=IndentSchema.getTab() + "</xsd:documentation>\n";
		IndentSchema.delTab();
		
		returnString+=IndentSchema.getTab() + "</xsd:annotation>\n";
		IndentSchema.delTab();
		
		return(returnString);
	}

	/**
	 * Produces exactly the same text as getSchema.
	 */
	public String getSchemaSS(ErrorList errorList, TypeList typeList){
		String returnString = "";
		
		IndentSchema.addTab();
		returnString+=IndentSchema.getTab() + "<xsd:annotation>\n";
		
		/* SOLO DOCUMENTATION */
		IndentSchema.addTab();
		returnString+=IndentSchema.getTab() + "<xsd:documentation>\n";
		returnString+=IndentSchema.getTab()+value.replaceAll("&","&amp;").replaceAll("<", "&lt;").replaceAll(">", "&gt;").replaceAll("\n", "\n"+IndentSchema.getTab())+"\n";
		returnString+=IndentSchema.getTab() + "</xsd:documentation>\n";
		IndentSchema.delTab();
		
		returnString+=IndentSchema.getTab() + "</xsd:annotation>\n";
		IndentSchema.delTab();
		
		return(returnString);		
	}


	/**
	 * Produces exactly the same text as getSchema.
	 */
	public String getSchemaVB(ErrorList errorList, TypeList typeList){
		String returnString = "";
		
		IndentSchema.addTab();
		returnString+=IndentSchema.getTab() + "<xsd:annotation>\n";
		
		/* SOLO DOCUMENTATION */
		IndentSchema.addTab();
		returnString+=IndentSchema.getTab() + "<xsd:documentation>\n";
		returnString+=IndentSchema.getTab()+value.replaceAll("&","&amp;").replaceAll("<", "&lt;").replaceAll(">", "&gt;").replaceAll("\n", "\n"+IndentSchema.getTab())+"\n";
		returnString+=IndentSchema.getTab() + "</xsd:documentation>\n";
		IndentSchema.delTab();
		
		returnString+=IndentSchema.getTab() + "</xsd:annotation>\n";
		IndentSchema.delTab();
		
		return(returnString);		
	}

	/**
	 * Produces exactly the same text as getSchema.
	 */
	public String getSchemaGE(ErrorList errorList, TypeList typeList){
		String returnString = "";
		
		IndentSchema.addTab();
		returnString+=IndentSchema.getTab() + "<xsd:annotation>\n";
		
		/* SOLO DOCUMENTATION */
		IndentSchema.addTab();
		returnString+=IndentSchema.getTab() + "<xsd:documentation>\n";
		returnString+=IndentSchema.getTab()+value.replaceAll("&","&amp;").replaceAll("<", "&lt;").replaceAll(">", "&gt;").replaceAll("\n", "\n"+IndentSchema.getTab())+"\n";
		returnString+=IndentSchema.getTab() + "</xsd:documentation>\n";
		IndentSchema.delTab();
		
		returnString+=IndentSchema.getTab() + "</xsd:annotation>\n";
		IndentSchema.delTab();
		
		return(returnString);		
	}
	
	/**
	 * The DTD form is neither indented nor escaped, and it pads the text with one space on each
	 * side, so a value of " a " gives "<!--  a  -->".
	 */
	public String ToDtd(ErrorList errorList, TypeList typeList){
		String returnString = "";
		returnString+="<!-- "+value+" -->";
		return(returnString);
	}

}
