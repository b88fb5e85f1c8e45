/*
 * Produces an attribute group from a parameter entity that holds an attribute list. It writes XSD
 * attributeGroup definitions for the schema styles and a `<!ENTITY % name "...">` declaration for
 * DTD output. Before any Attribute renders itself, this tag copies its current_file and
 * current_prefix into it, so every attribute is written in the same file context as the group. An
 * unprefixed name is written only while current_file is 0. A prefixed name is written only when
 * its prefix equals current_prefix, and the prefix is then stripped. Indentation comes from the
 * shared IndentSchema level.
 */
package ixreRex.parserStructs;

import ixreRex.errors.ErrorList;
import ixreRex.errors.ErrorType;
import ixreRex.errors.ErrorValue;
import ixreRex.types.TypeList;
import ixreRex.utils.IndentSchema;

public class EntityAttlist extends Tag {
  /**
   * Holds Attribute entries. An entry whose name has the form "##name;" stands for a reference to
   * another attribute group, not for an attribute.
   */
  public AttributeVector attlist;
  
  public EntityAttlist(String name, AttributeVector att) { 
    this.name = name; 
    this.attlist = att; 
  }
  
  @Override
  public String getSchema(ErrorList errorList, TypeList typeList) {
    StringBuffer stringBuffer = new StringBuffer();
    // A colon in the entity name selects the prefixed branch. Without one, the unprefixed branch
    // is used.
    int colonIndex = this.name.indexOf(":");
    if (colonIndex == -1) {
      // For any file other than 0, an unprefixed group emits nothing and the method returns "".
      if (this.current_file == 0) {
        IndentSchema.addTab();
        stringBuffer.append(IndentSchema.getTab() + "<xsd:attributeGroup name=\"" + this.name + "\">\n");
        // Whatever insertNodeDpp returns goes directly after the opening tag, before the
        // attributes. Only the unprefixed branch adds it.
        stringBuffer.append(insertNodeDpp(errorList, typeList));
        for (int i = 0; i < this.attlist.size(); i++) {
          // "##name;" entries reference another attribute group
          if (this.attlist.elementAt(i).name.startsWith("##")) {
            // The existence check takes the name as stored, "##name;", in both entity lists. Error 6
            // reports the bare name, with "##" and ";" removed.
            String attribute = this.attlist.elementAt(i).name;
            if (!entityListAttList.exist(attribute) && !entityListGroup.exist(attribute))
              errorList.addElement(new ErrorValue(ErrorType.TYPE_NON_DECLARED, attribute.replaceAll("##", "").replaceAll(";", ""))); 
            IndentSchema.addTab();
            // substring(2, length - 1) drops the leading "##" and the last character, so
            // "##common;" becomes ref="common".
            stringBuffer.append(IndentSchema.getTab() + "<xsd:attributeGroup ref=\"" + (this.attlist.elementAt(i).name.substring(2, this.attlist.elementAt(i).name.length() - 1) + "\"/>\n"));
            IndentSchema.delTab();
            continue;
          } 
          // Copy the file and prefix context before delegating, so the attribute renders for the
          // same output file as this group.
          this.attlist.elementAt(i).current_file = this.current_file;
          this.attlist.elementAt(i).current_prefix = this.current_prefix;
          stringBuffer.append(this.attlist.elementAt(i).getSchema(errorList, typeList));
        } 
        stringBuffer.append(IndentSchema.getTab() + "</xsd:attributeGroup>\n");
        IndentSchema.delTab();
        stringBuffer.append("\n");
      } 
    } else {
      // For example, "ns:common" with current_prefix "ns" gives a group named "common". Any other
      // prefix yields "".
      String prefix = this.name.substring(0, colonIndex);
      if (prefix.equals(this.current_prefix)) {
        IndentSchema.addTab();
        stringBuffer.append(IndentSchema.getTab() + "<xsd:attributeGroup name=\"" + this.name.substring(colonIndex + 1) + "\">\n");
        for (int i = 0; i < this.attlist.size(); i++) {
          this.attlist.elementAt(i).current_file = this.current_file;
          this.attlist.elementAt(i).current_prefix = this.current_prefix;
          stringBuffer.append(this.attlist.elementAt(i).getSchema(errorList, typeList));
        } 
        stringBuffer.append(IndentSchema.getTab() + "</xsd:attributeGroup>\n");
        IndentSchema.delTab();
        stringBuffer.append("\n");
      } 
    } 
    return stringBuffer.toString();
  }
  
  @Override
  public String getSchemaRD(ErrorList errorList, TypeList typeList) {
    StringBuffer stringBuffer = new StringBuffer();
    int colonIndex = this.name.indexOf(":");
    if (colonIndex == -1) {
      if (this.current_file == 0) {
        IndentSchema.addTab();
        stringBuffer.append(IndentSchema.getTab() + "<xsd:attributeGroup name=\"" + this.name + "\">\n");
        // Here entries are not tested for the "##" form, and no attribute-group ref is written.
        // Each entry is rendered by Attribute.getSchema.
        for (int i = 0; i < this.attlist.size(); i++) {
          this.attlist.elementAt(i).current_file = this.current_file;
          this.attlist.elementAt(i).current_prefix = this.current_prefix;
          stringBuffer.append(this.attlist.elementAt(i).getSchema(errorList, typeList));
        } 
        stringBuffer.append(IndentSchema.getTab() + "</xsd:attributeGroup>\n");
        IndentSchema.delTab();
        stringBuffer.append("\n");
      } 
    } else {
      String prefix = this.name.substring(0, colonIndex);
      if (prefix.equals(this.current_prefix)) {
        // In this branch the group is written at the current indentation, with no addTab or delTab
        // around it.
        stringBuffer.append(IndentSchema.getTab() + "<xsd:attributeGroup name=\"" + this.name.substring(colonIndex + 1) + "\">\n");
        for (int i = 0; i < this.attlist.size(); i++) {
          this.attlist.elementAt(i).current_file = this.current_file;
          this.attlist.elementAt(i).current_prefix = this.current_prefix;
          stringBuffer.append(this.attlist.elementAt(i).getSchema(errorList, typeList));
        } 
        stringBuffer.append(IndentSchema.getTab() + "</xsd:attributeGroup>\n");
        stringBuffer.append("\n");
      } 
    } 
    return stringBuffer.toString();
  }
  
  /**
   * The SS, VB and GE styles write nothing for an attribute-list entity. Each returns an empty
   * string.
   */
  @Override
  public String getSchemaSS(ErrorList errorList, TypeList typeList) {
    StringBuffer stringBuffer = new StringBuffer();
    return stringBuffer.toString();
  }
  
  @Override
  public String getSchemaVB(ErrorList errorList, TypeList typeList) {
    StringBuffer stringBuffer = new StringBuffer();
    return stringBuffer.toString();
  }
  
  @Override
  public String getSchemaGE(ErrorList errorList, TypeList typeList) {
    StringBuffer stringBuffer = new StringBuffer();
    return stringBuffer.toString();
  }
  
  @Override
  public String ToDtd(ErrorList errorList, TypeList typeList) {
    StringBuffer stringBuffer = new StringBuffer();
    // The DTD text of all attributes is concatenated inside a single parameter-entity declaration.
    // The result then passes through objectWs.insertWs.
    stringBuffer.append("<!ENTITY % " + this.name + " \"");
    for (int i = 0; i < this.attlist.size(); i++) {
      this.attlist.elementAt(i).current_file = this.current_file;
      this.attlist.elementAt(i).current_prefix = this.current_prefix;
      stringBuffer.append(this.attlist.elementAt(i).ToDtd(errorList, typeList));
    } 
    stringBuffer.append("\" >");
    return this.objectWs.insertWs(stringBuffer);
  }
  
  public String getName() { return this.name; }
  
}
