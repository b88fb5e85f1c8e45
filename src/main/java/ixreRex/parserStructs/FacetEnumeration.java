/*
 * Holds a list of enumeration values. It renders them either as one xsd:enumeration line per item,
 * indented one level deeper through the shared IndentSchema, or as a DTD choice in parentheses. A
 * null list prints a console message and yields an empty string.
 */
package ixreRex.parserStructs;

import java.util.Vector;

import ixreRex.errors.ErrorList;
import ixreRex.types.TypeList;
import ixreRex.utils.IndentSchema;

public class FacetEnumeration extends Tag {

	public Vector items;
	
	/**
	 * Starts with an empty Vector, so the schema methods return an empty string and ToDtd returns
	 * "()".
	 */
	public FacetEnumeration() {
		super();
		items= new Vector();
	}
	
	/**
	 * Keeps a reference to the caller's Vector, so later changes to it appear in the output.
	 */
	public FacetEnumeration(Vector items) {
		super();
		this.items= items;
	}
	
	public String getSchema(ErrorList errorList, TypeList typeList) {
		StringBuffer buf= new StringBuffer();

		if (this.items != null) {
			IndentSchema.addTab();
			for (int i= 0; i < items.size(); i++)
				buf.append(IndentSchema.getTab() + "<xsd:enumeration value=\"" + items.elementAt(i) + "\" />\n");
			IndentSchema.delTab();
		} else
			System.out.println("FacetEnumeration: Errore 1");
		
		return buf.toString();
	}
	
	public String getSchemaRD(ErrorList errorList, TypeList typeList) {
		StringBuffer buf= new StringBuffer();

		if (this.items != null) {
			IndentSchema.addTab();
			for (int i= 0; i < items.size(); i++)
				buf.append(IndentSchema.getTab() + "<xsd:enumeration value=\"" + items.elementAt(i) + "\" />\n");
			IndentSchema.delTab();
		} else
			System.out.println("FacetEnumeration: Errore 1");
		
		return buf.toString();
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
		StringBuffer buf= new StringBuffer();
		
		if (this.items != null) {
			buf.append("(");
			for (int i= 0; i < items.size(); i++) {
				buf.append(items.elementAt(i));
				// The separator goes only between items, so {a, b, c} gives "(a|b|c)".
				if (i != items.size()-1)
					buf.append("|");
			}
			buf.append(")");
		}else
			System.out.println("FacetEnumeration: Errore 1");
		
		return buf.toString();
	}
}
