/*
 * Renders a content model that points to another complex type, named by the inherited value, as
 * XML Schema markup and as a DTD parameter-entity reference. Each renderer builds its text in a
 * StringBuffer and raises the shared IndentSchema tab level once per nesting level, lowering it
 * again with matching delTab calls so the indent is back where it started when the method returns.
 * Type names are resolved through typeList.getStringType and are mostly stripped of '@' and ';'
 * before output. Names missing from the registries are added to errorStack, and output continues.
 */
package ixreRex.parserStructs;

import ixreRex.errors.ErrorList;
import ixreRex.errors.ErrorType;
import ixreRex.errors.ErrorValue;
import ixreRex.types.TypeList;
import ixreRex.utils.IndentSchema;

public class ComplexReferenceContentModel extends ContentModel {

	/**
	 * When true, getSchema and getSchemaRD add mixed="true" to the generated xsd:complexType; the
	 * getSchemaVB overload does not read it.
	 */
	public boolean derivedType_isMixed=false;
	
	public ComplexReferenceContentModel(String value) {
		this.value=value;
	}	

	@Override
	public String getSchemaPath(ErrorList errorStack, TypeList typeList) {

		return ("");
		
	}
		
	@Override
	public String getSchema(ErrorList errorStack, TypeList typeList) {
		
		StringBuffer xmlFile = new StringBuffer();
		IndentSchema.addTab();
		xmlFile.append(IndentSchema.getTab()+"<xsd:complexType"+(derivedType_isMixed?" mixed=\"true\"":"")+">"+"\n");
		IndentSchema.addTab();
		xmlFile.append(IndentSchema.getTab()+"<xsd:complexContent>"+"\n");
		IndentSchema.addTab();
		// Extension is chosen as soon as either attribute source is non-empty; with neither, the
		// type becomes a self-closing restriction of the referenced base with no content of its
		// own.
		if (attGroupList.size()!=0 || EntityAttGroup.size()!=0) {
			// DERIVATION BY EXTENSION
			String Base =  typeList.getStringType(value);		

			// The base counts as declared if the complex-entity registry holds it either bare or
			// wrapped as '@'+name+';'; otherwise the error is recorded and the extension is still
			// written.
			if (!entityListComplex.exist(Base) && !entityListComplex.exist("@" + Base + ";"))	{
				ErrorValue error = new ErrorValue(ErrorType.TYPE_NON_DECLARED, Base.replaceAll("@", "").replaceAll("#", ""));
				errorStack.addElement(error);
			}
			xmlFile.append(IndentSchema.getTab()+"<xsd:extension base=\""+Base.replaceAll("@", "").replaceAll(";", "")+"\">\n");
			IndentSchema.addTab();
			for (int k=0; k<EntityAttGroup.size(); k++) {
				Base=typeList.getStringType((String)EntityAttGroup.elementAt(k));
				String extended = (String)EntityAttGroup.elementAt(k);
				
				// Each entity attribute group must be known either as an attribute list under its
				// resolved name or as a group under '##'+name+';'.
				if ((!entityListAttList.exist(Base)  && !entityListGroup.exist("##"+Base+";")))	{
					ErrorValue error = new ErrorValue(ErrorType.TYPE_NON_DECLARED, Base.replaceAll("##", "").replaceAll(";", ""));
					errorStack.addElement(error);
				}
				// The ref uses the raw entry, not the resolved name: substring(2, length-1) drops
				// two leading characters and the last one, so '##addr;' becomes 'addr'.
				xmlFile.append(IndentSchema.getTab()+"<xsd:attributeGroup ref=\""+extended.substring(2, extended.length()-1)+"\"/>\n");
			}
			
			// Dropping the indent here puts the attributes back at the level of the xsd:extension
			// line, one tab below the attributeGroup refs.
			IndentSchema.delTab();
			for (int k=0; k<attGroupList.size(); k++) {
				((Attribute) attGroupList.elementAt(k)).current_file=this.current_file;
				((Attribute) attGroupList.elementAt(k)).current_prefix=this.current_prefix;
				xmlFile.append(((Attribute) attGroupList.elementAt(k)).getSchema(errorStack, typeList));
			}
			xmlFile.append(IndentSchema.getTab()+"</xsd:extension>\n");
			
		} else {
			// DERIVATION BY RESTRICION
			xmlFile.append(IndentSchema.getTab()+"<xsd:restriction base=\""+typeList.getStringType(value).replaceAll("@", "").replaceAll(";", "")+"\" />"+"\n");
		}
		IndentSchema.delTab();

		xmlFile.append(IndentSchema.getTab()+"</xsd:complexContent>"+"\n");
		IndentSchema.delTab();
		xmlFile.append(IndentSchema.getTab()+"</xsd:complexType>"+"\n");
		IndentSchema.delTab();
		return (xmlFile.toString());
	}
	
	// the complex type in place, with the element's attributes: the linked type of this file, or
	// the type of another file, referenced by its name and extended by them
	@Override
	public String getSchemaRD(ErrorList errorStack, TypeList typeList) {
		// A linked complex entity takes over entirely, receiving attGroupList and doing its own
		// indenting, so none of the markup below is produced.
		if (rdComplex != null)
			return rdComplex.getSchemaRD(errorStack, typeList, attGroupList);
		StringBuffer xmlFile = new StringBuffer();
		IndentSchema.addTab();
		xmlFile.append(IndentSchema.getTab()+"<xsd:complexType"+(derivedType_isMixed?" mixed=\"true\"":"")+">"+"\n");
		IndentSchema.addTab();
		xmlFile.append(IndentSchema.getTab()+"<xsd:complexContent>"+"\n");
		IndentSchema.addTab();
		// Unlike getSchema, this always extends, even when attGroupList is empty, and checks no
		// registry for the base.
		xmlFile.append(IndentSchema.getTab()+"<xsd:extension base=\""+typeList.getStringType(value).replaceAll("@", "").replaceAll(";", "")+"\">\n");
		
			// DERIVATION RD: the referenced type extended by the element's attributes
		for (int k=0; k<attGroupList.size(); k++)
			{
			((Attribute) attGroupList.elementAt(k)).current_file=this.current_file;
			((Attribute) attGroupList.elementAt(k)).current_prefix=this.current_prefix;
			
			// Attributes are rendered through their getSchemaRD variant here, not getSchema.
			xmlFile.append(((Attribute) attGroupList.elementAt(k)).getSchemaRD(errorStack, typeList));
			}
		xmlFile.append(IndentSchema.getTab()+"</xsd:extension>\n");
		IndentSchema.delTab();

		xmlFile.append(IndentSchema.getTab()+"</xsd:complexContent>"+"\n");
		IndentSchema.delTab();
		xmlFile.append(IndentSchema.getTab()+"</xsd:complexType>"+"\n");
		IndentSchema.delTab();
		return (xmlFile.toString());
	}
	
	@Override
	public String getSchemaSS(ErrorList errorStack, TypeList typeList) {

		StringBuffer xmlFile = new StringBuffer();

		// Output opens with '>' to close a start tag already in the output and emits no
		// xsd:complexType element of its own.
		xmlFile.append(">\n");
	
		IndentSchema.addTab();
		
		xmlFile.append(IndentSchema.getTab()+"<xsd:complexContent>"+"\n");
		IndentSchema.addTab();
		
		// The choice here depends on attGroup being set, not on the attribute vectors; the
		// extension base is written exactly as getStringType returns it, while the restriction
		// base has '@' and ';' removed.
		if (attGroup!=null) {
			// DERIVATION BY EXTENSION
			xmlFile.append(IndentSchema.getTab()+"<xsd:extension base=\""+typeList.getStringType(value)+"\">\n");
			for (int k=0; k<attGroupList.size(); k++) {
				((Attribute) attGroupList.elementAt(k)).current_file=this.current_file;
				((Attribute) attGroupList.elementAt(k)).current_prefix=this.current_prefix;

				// Each attribute is rendered one tab deeper than the extension line, and the level
				// is restored after it.
				IndentSchema.addTab();
				xmlFile.append(((Attribute) attGroupList.elementAt(k)).getSchema(errorStack, typeList));
				IndentSchema.delTab();
			}
			xmlFile.append(IndentSchema.getTab()+"</xsd:extension>\n");
		} else {
			// DERIVATION BY RESTRICION
			xmlFile.append(IndentSchema.getTab()+"<xsd:restriction base=\""+typeList.getStringType(value).replaceAll("@", "").replaceAll(";", "")+"\" />"+"\n");
		}
		IndentSchema.delTab();
		
		xmlFile.append(IndentSchema.getTab()+"</xsd:complexContent>"+"\n");
		IndentSchema.delTab();
		return (xmlFile.toString());

}


	@Override
	public String getSchemaVB(ErrorList errorStack, TypeList typeList) {

		StringBuffer xmlFile = new StringBuffer();
			// Returns only the resolved type name, with no markup and no markers stripped; the
			// overload below uses it as its extension base.
			xmlFile.append(typeList.getStringType(value));
			return (xmlFile.toString());
		
	}
	
	// the referenced type extended by the attributes of the element that has it
	public String getSchemaVB(ErrorList errorStack, TypeList typeList, java.util.Vector own) {
		StringBuffer xmlFile = new StringBuffer();
		IndentSchema.addTab();
		xmlFile.append(IndentSchema.getTab()+"<xsd:complexType>\n");
		IndentSchema.addTab();
		xmlFile.append(IndentSchema.getTab()+"<xsd:complexContent>\n");
		IndentSchema.addTab();
		xmlFile.append(IndentSchema.getTab()+"<xsd:extension base=\""+getSchemaVB(errorStack, typeList)+"\">\n");
		// The attributes come from the caller's vector rather than attGroupList; each element must
		// be an Attribute, or the cast throws ClassCastException.
		for (int k=0; k<own.size(); k++)
			xmlFile.append(((Attribute) own.elementAt(k)).getSchema(errorStack, typeList));
		xmlFile.append(IndentSchema.getTab()+"</xsd:extension>\n");
		IndentSchema.delTab();
		xmlFile.append(IndentSchema.getTab()+"</xsd:complexContent>\n");
		IndentSchema.delTab();
		xmlFile.append(IndentSchema.getTab()+"</xsd:complexType>\n");
		IndentSchema.delTab();
		return (xmlFile.toString());
	}
	
	@Override
	public String getSchemaGE(ErrorList errorStack, TypeList typeList) {

		StringBuffer xmlFile = new StringBuffer();
			xmlFile.append(typeList.getStringType(value));
			return (xmlFile.toString());
		
	}
	
	public void setValue(String value) {
		this.value=value;
	}


	@Override
	public String ToDtd(ErrorList errorStack, TypeList typeList) {
		StringBuffer xmlFile = new StringBuffer();
		// '@' is removed before lookup, and the result follows a space and '%', the DTD
		// parameter-entity sign; for value '@addr' the output is ' %' plus getStringType("addr"),
		// with no ';' added.
		xmlFile.append(" "+"%"+typeList.getStringType(value.replaceAll("@",""))+"");
		return (xmlFile.toString());
	}
	

}
