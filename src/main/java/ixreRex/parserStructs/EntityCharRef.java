/*
 * Represents a general entity with a replacement value, written as `<!ENTITY name "value">`.
 * toString leaves out the five predefined XML entities (quot, apos, gt, lt, amp) and returns ""
 * for them. ToDtd always writes the declaration. Every schema style returns an empty string.
 */
package ixreRex.parserStructs;

import ixreRex.errors.ErrorList;
import ixreRex.types.TypeList;

public class EntityCharRef extends Tag {
  public String value;
  
  public EntityCharRef(String name, String value) {
    this.value = value;
    this.name = name;
  }
  
  @Override
  public String toString() {
    // The name must differ from each of the five predefined names for a declaration to be
    // produced. For example, "amp" gives "" and "nbsp" gives a declaration.
    if (this.name.compareTo("quot") != 0 && this.name.compareTo("apos") != 0 && this.name.compareTo("gt") != 0 && this.name.compareTo("lt") != 0 && this.name.compareTo("amp") != 0)
      return "<!ENTITY " + this.name + " \"" + this.value + "\">"; 
    return "";
  }
  
  @Override
  public String getSchema(ErrorList errorList, TypeList typeList) { return ""; }
  
  @Override
  public String getSchemaRD(ErrorList errorList, TypeList typeList) { return ""; }
  
  @Override
  public String getSchemaSS(ErrorList errorList, TypeList typeList) { return ""; }
  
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
  
  /**
   * Unlike toString, this writes the declaration even for the predefined names.
   */
  @Override
  public String ToDtd(ErrorList errorList, TypeList typeList) { return "<!ENTITY " + this.name + " \"" + this.value + "\">"; }
  
}
