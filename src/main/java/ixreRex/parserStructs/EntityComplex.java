/*
 * Represents a named complex type declared through a parameter entity. The content model is
 * delegated to its EntityComplexProperty, and this class adds the attribute declarations itself.
 * Before the property renders, attlist is copied into property.attlist: in the schema styles
 * whenever it is non-null, and in ToDtd only when there is no content model and no extension. If
 * the property is neither extended nor restricted, the attributes are appended here. They are
 * wrapped in a complexContent extension of xsd:anyType when the content model is ContentModel_Any,
 * and appended directly otherwise. Opening tags raise the shared IndentSchema level and closing
 * tags lower it again.
 */
package ixreRex.parserStructs;

import ixreRex.errors.ErrorList;
import ixreRex.types.TypeList;
import ixreRex.utils.IndentSchema;

public class EntityComplex extends Tag {
  /**
   * Carries the content model, the mixed flags and the extension or restriction state. It receives
   * style and attlist from this object before it renders.
   */
  public EntityComplexProperty property;
  
  public ComplexContentModelProperty ccm_property = new ComplexContentModelProperty();
  
  /**
   * Stays null when built through the constructors without an attribute list. getAttributeSchema
   * returns "" in that case.
   */
  public AttributeVector attlist;
  
  public Element geElement;
  
  public boolean attGroup;
  
  /**
   * Together with a non-null contentModel.geElement and a non-empty attlist, this flag makes
   * getSchemaGE wrap the output in a simpleContent or complexContent extension.
   */
  public boolean isCreated;
  
  /**
   * Selects between the named and the anonymous complexType form in getSchemaRD. The Vector
   * overload sets it only for the duration of one call.
   */
  public boolean rdLocal;
  
  public EntityComplex(String name, EntityComplexProperty property) {
    this.name = name;
    this.property = property;
    this.attGroup = false;
  }
  
  /**
   * The base type name goes to property.setRestricted.
   */
  public EntityComplex(String name, String base, EntityComplexProperty property) {
    this.name = name;
    this.property = property;
    property.setRestricted(base);
  }
  
  public EntityComplex(String name, String base, EntityComplexProperty property, AttributeVector attlist) {
    this.name = name;
    this.property = property;
    this.attlist = attlist;
    property.setRestricted(base);
  }
  
  public EntityComplex(String name, EntityComplexProperty property, AttributeVector attlist) {
    this.name = name;
    this.property = property;
    this.attlist = attlist;
  }
  
  @Override
  public String getSchema(ErrorList errorList, TypeList typeList) {
    // abstractType becomes the attribute text abstract="true" in the opening tag, or nothing.
    if (this.abstractType) {
      this.abstractTrue = "abstract=\"true\"";
    } else {
      this.abstractTrue = "";
    } 
    String complexType = "";
    IndentSchema.addTab();
    // mixed="true" needs the property to be mixed, directly or through its derived type, and also
    // needs property.isEntity. The named RD, VB and GE forms do not check isEntity.
    complexType = complexType + IndentSchema.getTab() + "<xsd:complexType name=\"" + this.name + "\" " + this.abstractTrue + " " + (((this.property.getIsMixed() || this.property.derivedType_isMixed) && this.property.isEntity) ? "mixed=\"true\"" : "") + ">\n";
    complexType = complexType + insertNodeDpp(errorList, typeList);
    if (this.attlist != null)
      this.property.attlist = this.attlist; 
    // setIsLocal is called on property.contentModel, so a local type needs a non-null content
    // model here.
    if (this.isLocal)
      this.property.contentModel.setIsLocal(); 
    complexType = complexType + this.property.getSchema(errorList, typeList);
    // This method adds attributes only when there is neither extension nor restriction. Otherwise
    // it appends none.
    if (!this.property.isExtended && !this.property.isRestricted) {
      if (this.property.contentModel != null) {
        // An "any" content model puts the attributes in an extension of xsd:anyType. With no
        // attlist, a self-closing extension is written instead.
        if (this.property.contentModel.ContentModel_Any == true) {
          IndentSchema.addTab();
          complexType = complexType + IndentSchema.getTab() + "<xsd:complexContent>\n";
          IndentSchema.addTab();
          if (this.attlist != null) {
            complexType = complexType + IndentSchema.getTab() + "<xsd:extension base=\"xsd:anyType\">\n";
            complexType = complexType + getAttributeSchema(errorList, typeList);
            complexType = complexType + IndentSchema.getTab() + "</xsd:extension>\n";
          } else {
            complexType = complexType + IndentSchema.getTab() + "<xsd:extension base=\"xsd:anyType\"/>\n";
          } 
          IndentSchema.delTab();
          complexType = complexType + IndentSchema.getTab() + "</xsd:complexContent>\n";
          IndentSchema.delTab();
        } else {
          complexType = complexType + getAttributeSchema(errorList, typeList);
        } 
      } else {
        complexType = complexType + getAttributeSchema(errorList, typeList);
      } 
    } 
    // getSchema, getSchemaVB and getSchemaGE end without a newline after </xsd:complexType>. Both
    // getSchemaRD forms end with one.
    complexType = complexType + IndentSchema.getTab() + "</xsd:complexType>";
    IndentSchema.delTab();
    return complexType;
  }
  
  @Override
  public String getSchemaRD(ErrorList errorList, TypeList typeList) {
    // style is copied to the property before either branch runs, so the anonymous form also sees
    // it.
    this.property.style = this.style;
    String complexType = "";
    if (!this.rdLocal) {
      IndentSchema.addTab();
      // In the named RD form, mixed="true" depends only on the two mixed flags.
      complexType = complexType + IndentSchema.getTab() + "<xsd:complexType name=\"" + this.name + "\" " + ((!this.property.getIsMixed() && !this.property.derivedType_isMixed) ? "" : "mixed=\"true\"") + ">\n";
      if (this.attlist != null)
        this.property.attlist = this.attlist; 
      this.property.style = this.style;
      complexType = complexType + this.property.getSchemaRD(errorList, typeList);
      if (!this.property.isExtended && !this.property.isRestricted) {
        if (this.property.contentModel != null && this.property.contentModel.ContentModel_Any == true) {
          IndentSchema.addTab();
          complexType = complexType + IndentSchema.getTab() + "<xsd:complexContent>\n";
          IndentSchema.addTab();
          // The empty extension is used only when neither the content model's attGroup nor this
          // attlist is set.
          if (this.property.contentModel.attGroup == null && this.attlist == null) {
            complexType = complexType + IndentSchema.getTab() + "<xsd:extension base=\"xsd:anyType\"/>\n";
          } else {
            complexType = complexType + IndentSchema.getTab() + "<xsd:extension base=\"xsd:anyType\">\n";
            complexType = complexType + getAttributeSchema(errorList, typeList);
            complexType = complexType + IndentSchema.getTab() + "</xsd:extension>\n";
          } 
          IndentSchema.delTab();
          complexType = complexType + IndentSchema.getTab() + "</xsd:complexContent>\n";
          IndentSchema.delTab();
        } else {
          complexType = complexType + getAttributeSchema(errorList, typeList);
        } 
      } 
      complexType = complexType + IndentSchema.getTab() + "</xsd:complexType>\n";
      IndentSchema.delTab();
      return complexType;
    } 
    // local (anonymous) complex type
    IndentSchema.addTab();
    // The anonymous form checks isEntity for mixed, as getSchema does.
    complexType = complexType + IndentSchema.getTab() + "<xsd:complexType" + (((this.property.getIsMixed() || this.property.derivedType_isMixed) && this.property.isEntity) ? " mixed=\"true\"" : "") + ">\n";
    if (this.attlist != null)
      this.property.attlist = this.attlist; 
    if (this.isLocal)
      this.property.contentModel.setIsLocal(); 
    complexType = complexType + this.property.getSchemaRD(errorList, typeList);
    // In the anonymous form, attributes are appended after the property output whatever the
    // extension or restriction state. current_file and current_prefix are not copied into them
    // first.
    for (int i = 0; this.attlist != null && i < this.attlist.size(); i++)
      complexType = complexType + this.attlist.elementAt(i).getSchema(errorList, typeList); 
    complexType = complexType + IndentSchema.getTab() + "</xsd:complexType>\n";
    IndentSchema.delTab();
    return complexType;
  }
  
  // written in place, anonymous, with the attributes of the element that has this type
  public String getSchemaRD(ErrorList errorList, TypeList typeList, java.util.Vector own) {
    // Saves rdLocal and forces the anonymous form. It appends the element's own attributes to
    // attlist for this one call, then removes them and restores the flag, so attlist and rdLocal
    // end as they started. For example, attlist [a] with own [b] renders with [a, b] and returns
    // to [a]. A non-empty own needs a non-null attlist.
    boolean local = this.rdLocal;
    this.rdLocal = true;
    for (int j = 0; own != null && j < own.size(); j++)
      this.attlist.add((Attribute) own.elementAt(j));
    String complexType = getSchemaRD(errorList, typeList);
    for (int j = 0; own != null && j < own.size(); j++)
      this.attlist.remove((Attribute) own.elementAt(j));
    this.rdLocal = local;
    return complexType;
  }
  
  /**
   * The SS style writes nothing for a complex entity.
   */
  @Override
  public String getSchemaSS(ErrorList errorList, TypeList typeList) {
    StringBuffer stringBuffer = new StringBuffer();
    return stringBuffer.toString();
  }
  
  /**
   * Follows the same attribute logic as getSchema. It omits the abstract attribute and the
   * insertNodeDpp output, and it passes style to the property.
   */
  @Override
  public String getSchemaVB(ErrorList errorList, TypeList typeList) {
    String complexType = "";
    IndentSchema.addTab();
    complexType = complexType + IndentSchema.getTab() + "<xsd:complexType name=\"" + this.name + "\" " + ((!this.property.getIsMixed() && !this.property.derivedType_isMixed) ? "" : "mixed=\"true\"") + ">\n";
    if (this.attlist != null)
      this.property.attlist = this.attlist; 
    if (this.isLocal)
      this.property.contentModel.setIsLocal(); 
    this.property.style = this.style;
    complexType = complexType + this.property.getSchemaVB(errorList, typeList);
    if (!this.property.isExtended && !this.property.isRestricted) {
      if (this.property.contentModel != null) {
        if (this.property.contentModel.ContentModel_Any == true) {
          IndentSchema.addTab();
          complexType = complexType + IndentSchema.getTab() + "<xsd:complexContent>\n";
          IndentSchema.addTab();
          if (this.attlist != null) {
            complexType = complexType + IndentSchema.getTab() + "<xsd:extension base=\"xsd:anyType\">\n";
            complexType = complexType + getAttributeSchema(errorList, typeList);
            complexType = complexType + IndentSchema.getTab() + "</xsd:extension>\n";
          } else {
            complexType = complexType + IndentSchema.getTab() + "<xsd:extension base=\"xsd:anyType\"/>\n";
          } 
          IndentSchema.delTab();
          complexType = complexType + IndentSchema.getTab() + "</xsd:complexContent>\n";
          IndentSchema.delTab();
        } else {
          complexType = complexType + getAttributeSchema(errorList, typeList);
        } 
      } else {
        complexType = complexType + getAttributeSchema(errorList, typeList);
      } 
    } 
    complexType = complexType + IndentSchema.getTab() + "</xsd:complexType>";
    IndentSchema.delTab();
    return complexType;
  }
  
  @Override
  public String getSchemaGE(ErrorList errorList, TypeList typeList) {
    StringBuffer stringBuffer = new StringBuffer();
    IndentSchema.addTab();
    stringBuffer.append(IndentSchema.getTab() + "<xsd:complexType name=\"" + this.name + "\" " + ((!this.property.getIsMixed() && !this.property.derivedType_isMixed) ? "" : "mixed=\"true\"") + ">\n");
    if (this.attlist != null)
      this.property.attlist = this.attlist; 
    // open the content wrapper around the derived element's base type
    if (this.isCreated && this.property.contentModel.geElement != null && this.attlist.size() != 0)
      if (this.property.contentModel.geElement.contentModel instanceof SimpleContentModel) {
        // Non-empty simple content opens a simpleContent extension. Its base is the simpleBaseType
        // mapped through typeList.getStringType. For empty content, the content model's getSchema
        // is called and its result is discarded, so no wrapper is opened.
        if (!((SimpleContentModel)this.property.contentModel.geElement.contentModel).getEmpty()) {
          IndentSchema.addTab();
          stringBuffer.append(IndentSchema.getTab() + "<xsd:simpleContent>\n");
          IndentSchema.addTab();
          String base = ((SimpleContentModel)this.property.contentModel.geElement.contentModel).simpleBaseType;
          base = typeList.getStringType(base);
          stringBuffer.append(IndentSchema.getTab() + "<xsd:extension base=\"" + base + "\">\n");
        } else {
          ((SimpleContentModel)this.property.contentModel.geElement.contentModel).getSchema(errorList, typeList);
        } 
      } else if (this.property.contentModel.geElement.contentModel instanceof ComplexReferenceContentModel) {
        IndentSchema.addTab();
        stringBuffer.append(IndentSchema.getTab() + "<xsd:complexContent>\n");
        IndentSchema.addTab();
        // For a complex reference, the extension base is the text returned by the referenced
        // content model's getSchemaGE.
        String base = this.property.contentModel.geElement.contentModel.getSchemaGE(errorList, typeList);
        stringBuffer.append(IndentSchema.getTab() + "<xsd:extension base=\"" + base + "\">\n");
      }  
    if (this.isLocal)
      this.property.contentModel.setIsLocal(); 
    this.property.style = this.style;
    stringBuffer.append(this.property.getSchemaGE(errorList, typeList));
    if (!this.property.isExtended && !this.property.isRestricted) {
      if (this.property.contentModel != null) {
        if (this.property.contentModel.ContentModel_Any == true) {
          IndentSchema.addTab();
          stringBuffer.append(IndentSchema.getTab() + "<xsd:complexContent>\n");
          IndentSchema.addTab();
          if (this.attlist != null) {
            stringBuffer.append(IndentSchema.getTab() + "<xsd:extension base=\"xsd:anyType\">\n");
            stringBuffer.append(getAttributeSchema(errorList, typeList));
            stringBuffer.append(IndentSchema.getTab() + "</xsd:extension>\n");
          } else {
            stringBuffer.append(IndentSchema.getTab() + "<xsd:extension base=\"xsd:anyType\"/>\n");
          } 
          IndentSchema.delTab();
          stringBuffer.append(IndentSchema.getTab() + "</xsd:complexContent>\n");
          IndentSchema.delTab();
        } else {
          stringBuffer.append(getAttributeSchema(errorList, typeList));
        } 
      } else {
        stringBuffer.append(getAttributeSchema(errorList, typeList));
      } 
    } 
    // close the content wrapper opened above
    if (this.isCreated && this.property.contentModel.geElement != null && this.attlist.size() != 0)
      if (this.property.contentModel.geElement.contentModel instanceof SimpleContentModel) {
        // The closing test repeats the opening test, so closing tags and delTab calls match what
        // was opened. The empty simple-content case opened nothing and closes nothing.
        if (!((SimpleContentModel)this.property.contentModel.geElement.contentModel).getEmpty()) {
          stringBuffer.append(IndentSchema.getTab() + "</xsd:extension>\n");
          IndentSchema.delTab();
          stringBuffer.append(IndentSchema.getTab() + "</xsd:simpleContent>\n");
          IndentSchema.delTab();
        } 
      } else if (this.property.contentModel.geElement.contentModel instanceof ComplexReferenceContentModel) {
        stringBuffer.append(IndentSchema.getTab() + "</xsd:extension>\n");
        IndentSchema.delTab();
        stringBuffer.append(IndentSchema.getTab() + "</xsd:complexContent>\n");
        IndentSchema.delTab();
      }  
    stringBuffer.append(IndentSchema.getTab() + "</xsd:complexType>");
    IndentSchema.delTab();
    return stringBuffer.toString();
  }
  
  /**
   * Copies the file and prefix context into each attribute, then concatenates their XSD text.
   * Returns "" when attlist is null or empty.
   */
  public String getAttributeSchema(ErrorList errorList, TypeList typeList) {
    String s = "";
    if (this.attlist != null) {
      for (int i = 0; i < this.attlist.size(); i++) {
        this.attlist.elementAt(i).current_file = this.current_file;
        this.attlist.elementAt(i).current_prefix = this.current_prefix;
        s = s + this.attlist.elementAt(i).getSchema(errorList, typeList);
      } 
      return s;
    } 
    return s;
  }
  
  @Override
  public String ToDtd(ErrorList errorList, TypeList typeList) {
    StringBuffer stringBuffer = new StringBuffer();
    // A mixed property writes the whole declaration itself. Before that, isMixed is set and
    // nameContMixed is set to this entity's name. Otherwise this method wraps the property's
    // output in `<!ENTITY % name "...">`.
    if (this.property.getIsMixed()) {
      this.property.isMixed = true;
      this.property.nameContMixed = this.name;
      stringBuffer.append(this.property.ToDtd(errorList, typeList));
    } else {
      stringBuffer.append("<!ENTITY % " + this.name + " \"");
      // Attributes go to the property only when there is no content model and no extension.
      if (this.attlist != null && this.property.contentModel == null && !this.property.isExtended)
        this.property.attlist = this.attlist; 
      stringBuffer.append(this.property.ToDtd(errorList, typeList));
      stringBuffer.append("\" >");
    } 
    return this.objectWs.insertWs(stringBuffer);
  }
  
  /**
   * Wraps each attribute in its own "<!ENTITY %" ... " >" text. referToComplex is set to true on
   * each attribute before its ToDtd runs. Returns "" for a null or empty attlist.
   */
  public String getAttributeDtd(ErrorList errorList, TypeList typeList) {
    String s = "";
    if (this.attlist != null) {
      for (int i = 0; i < this.attlist.size(); i++) {
        this.attlist.elementAt(i).referToComplex = true;
        s = s + "<!ENTITY %";
        s = s + this.attlist.elementAt(i).ToDtd(errorList, typeList);
        s = s + " >";
      } 
      return s;
    } 
    return s;
  }
  
}
