/*
 * Holds a named simple type and its SimpleContentModel, and renders them either as an XML Schema
 * simpleType element or as a pair of DTD parameter entities. getSchema and getSchemaRD wrap the
 * output of insertNodeDpp and then the content model's schema output inside one simpleType
 * element. getSchema also adds an abstract attribute. getParent and isUnion both read the content
 * model's union flag. ToDtd asks the content model for its DTD text twice and passes the assembled
 * buffer through objectWs.
 */
package ixreRex.parserStructs;

import ixreRex.errors.ErrorList;
import ixreRex.types.TypeList;
import ixreRex.utils.IndentSchema;

public class EntitySimple extends Tag {
	
	public SimpleContentModel contentModel;
	
	public EntitySimple(String name, SimpleContentModel contentModel) {
		this.name= name;
		this.contentModel= contentModel;
	}
	
	public String getName() {
		return name;
	}
	
	/**
	 * Gives null for a union and otherwise the content model's value as the base type. Unlike
	 * isUnion, this reads contentModel without a null check, so contentModel must be set.
	 */
	public String getParent() {
		if (this.contentModel.getIsUnion())
			return null;
		else
			return this.contentModel.value;
	}

	public String getSchema(ErrorList errorList, TypeList typeList) {
		String temp= "";
		
		// abstractTrue is an inherited field that is rewritten on every call and then spliced into
		// the opening tag.
		if (this.abstractType)
			abstractTrue= "abstract=\"true\"";
		else
			abstractTrue= "";
		
		temp= "";
		
		// The tab level is shared static state, so this addTab must be balanced by the delTab
		// below; otherwise everything printed afterwards by other tags is shifted.
		IndentSchema.addTab();
		temp= temp + IndentSchema.getTab() + "<xsd:simpleType name=\"" + this.name + "\" " + abstractTrue + " >\n";
		temp= temp + insertNodeDpp(errorList, typeList);
		temp= temp + this.contentModel.getSchema(errorList, typeList);
		temp= temp + IndentSchema.getTab() + "</xsd:simpleType>";
		IndentSchema.delTab();
				
		return temp;
	}
	
	public String getSchemaRD(ErrorList errorList, TypeList typeList) {
		String temp= "";
		
		IndentSchema.addTab();
		temp= temp + IndentSchema.getTab() + "<xsd:simpleType name=\"" + this.name + "\">\n";
		temp= temp + insertNodeDpp(errorList, typeList);
		temp= temp + this.contentModel.getSchema(errorList, typeList);
		temp= temp + IndentSchema.getTab() + "</xsd:simpleType>";
		IndentSchema.delTab();
				
		return temp;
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
	
	public boolean isUnion() {
		if (this.contentModel != null)
			return this.contentModel.getIsUnion();
		
		return false;
	}
	
	public String ToDtd(ErrorList errorList, TypeList typeList) {
		StringBuffer buf= new StringBuffer();
		String contentSimpleElem= "";
		
		buf.append("<!ENTITY % "+ this.name +" \"");
		
		buf.append(this.contentModel.ToDtd(errorList, typeList));
		
		buf.append("\" >\n");
		
		// The second entity takes the name with an E prefix and holds the same model text, with
		// every "%" turned into "%E" and the whole wrapped in parentheses. For example, "%a;|%b;"
		// becomes "(%Ea;|%Eb;)", which refers to the E-prefixed entities.
		buf.append("<!ENTITY % E"+ this.name +" \"(");
		
		contentSimpleElem= this.contentModel.ToDtd(errorList, typeList);
		contentSimpleElem= contentSimpleElem.replaceAll("%", "%E");
		buf.append(contentSimpleElem);
		
		buf.append(")\" >");
		
		return this.objectWs.insertWs(buf);
	}
}
