/*
 * Holds one attribute-list declaration and renders it either as XML Schema text or as a DTD
 * <!ATTLIST> declaration. The schema renderers read entityAttList and the referToComplex flag,
 * while ToDtd and elementAt read the attributes vector. getSchema and getSchemaRD raise the static
 * IndentSchema depth on entry and lower it before returning, so nested output indents one level
 * deeper. The SS, VB and GE variants return empty strings.
 */
package ixreRex.parserStructs;

import ixreRex.errors.ErrorList;
import ixreRex.types.TypeList;
import ixreRex.utils.IndentSchema;

public class AttList extends Tag{
	/**
	 * Attributes written by ToDtd and indexed by elementAt; the first constructor replaces this
	 * default vector with the one passed in.
	 */
	public AttributeVector attributes= new AttributeVector();
	
	public boolean referToComplex;
	
	public String tmp_prefix="";
	
	/**
	 * Members rendered by getSchema when the list is not referToComplex; getSchema does not read
	 * the attributes vector.
	 */
	public AttributeVector entityAttList= new AttributeVector();
	
	public AttList(String name, AttributeVector vect) {
		this.name=name;
		attributes= vect;
		this.referToComplex=false;
	}
	
	public AttList(String name, String parametric) {
		this.name=name;
		this.referToComplex=false;
		this.parametric=parametric;
	}

	public AttList(String name) {
		this.name=name;
		this.referToComplex=false;
	} 
	public String getSchema(ErrorList errorList,TypeList typeList) {
		
		StringBuffer stringBuffer = new StringBuffer();
		IndentSchema.addTab();
		
		
		
		// Both current_file branches copy this list's file index and prefix into each member
		// before rendering it, so each member's choice between a local declaration and a ref
		// follows this list's context.
		if(!this.referToComplex){
			
			if(current_file==0){
				for(int i=0; i<entityAttList.size();i++){
					entityAttList.elementAt(i).current_file=current_file;
					entityAttList.elementAt(i).current_prefix=current_prefix;
					stringBuffer.append(entityAttList.elementAt(i).getSchema(errorList,typeList));
				}
			}else{
			for(int i=0; i<entityAttList.size();i++){
				entityAttList.elementAt(i).current_file=current_file;
				entityAttList.elementAt(i).current_prefix=current_prefix;
				stringBuffer.append(entityAttList.elementAt(i).getSchema(errorList,typeList));
			}
			}
		}else{
			
			// A list that refers to a complex type becomes a named xsd:attributeGroup, followed by
			// whatever insertNodeDpp produces and a blank line.
			stringBuffer.append(IndentSchema.getTab() +"<xsd:attributeGroup name=\"" + this.name + "\"/>\n");
			stringBuffer.append(insertNodeDpp(errorList,typeList));
			stringBuffer.append("\n");
			
		}
		
		IndentSchema.delTab();
		return stringBuffer.toString();
		
	}
	public String getSchemaRD(ErrorList errorList,TypeList typeList) {
		
		StringBuffer stringBuffer = new StringBuffer();
		
		IndentSchema.addTab();
		
		// Only complex-referring lists produce text here; any other list yields an empty string,
		// though the indentation is still raised and restored.
		if(referToComplex){
			stringBuffer.append(IndentSchema.getTab() +"<xsd:attributeGroup name=\"" + this.name + "\"/>\n");
			
			stringBuffer.append("\n");
			
		}
		
		IndentSchema.delTab();
		return stringBuffer.toString();
		
	}
	public String getSchemaSS(ErrorList errorList,TypeList typeList) {
		
		StringBuffer stringBuffer = new StringBuffer();
		
		return stringBuffer.toString();
		
	}

	public String getSchemaVB(ErrorList errorList,TypeList typeList) {
		
		StringBuffer stringBuffer = new StringBuffer();
		
		return stringBuffer.toString();
		
	}
	public String getSchemaGE(ErrorList errorList,TypeList typeList) {
		
		StringBuffer stringBuffer = new StringBuffer();
		
		return stringBuffer.toString();
		
	}

	/**
	 * @param index of attribute in attributes Vector.
	 * @return the attribute at that index
	 */
	public Attribute elementAt(int index) {
		return attributes.elementAt(index);
	}


public String ToDtd(ErrorList errorList,TypeList typeList) {
	StringBuffer strBuf = new StringBuffer();
	strBuf.append("\n<!ATTLIST "+name);
	if (parametric != null){ strBuf.append(" "+parametric);}
	for (int i=0; i<attributes.size(); i++){
		// A parametric list flags every attribute before rendering, so each writes its raw name,
		// content model and default. For list a with parametric text p, the result is a newline,
		// then <!ATTLIST a p, then each attribute's fragment, then " >".
		if (isParametric == true){
			attributes.elementAt(i).setIsparametric();
			}
		strBuf.append(attributes.elementAt(i).ToDtd(errorList,typeList));
		}
	strBuf.append(" >");
	return strBuf.toString();
	}
}
