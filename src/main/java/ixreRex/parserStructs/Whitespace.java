/*
 * Keeps one whitespace run of DTD text and gives it back unchanged when the DTD is written; all
 * four schema styles and getSchema return an empty string, so the run leaves nothing in generated
 * schemas.
 */
package ixreRex.parserStructs;

import ixreRex.errors.ErrorList;
import ixreRex.types.TypeList;

public class Whitespace extends Tag
{

  public String value;

  public Whitespace(String str)
  {
    this.value = str;
   
  }

  public String ToDtd(ErrorList errorList, TypeList typeList)
  {
    String returnString="";
    // Concatenation turns a null value into the text "null".
    returnString += value;

    return returnString;
  }
  
 
  public String getSchema(ErrorList errorList, TypeList typeList)
  {
  	return "";
  }

  public String getSchemaGE(ErrorList errorList, TypeList typeList)
  {
  	return "";
  }

  public String getSchemaRD(ErrorList errorList, TypeList typeList)
  {
  	return "";
  }

  public String getSchemaVB(ErrorList errorList, TypeList typeList)
  {
  	return "";
  }

  public String getSchemaSS(ErrorList errorList, TypeList typeList)
  {
  	return "";
  }



}
