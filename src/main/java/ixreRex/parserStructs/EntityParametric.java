/*
 * Holds a named parameter entity whose value is an attribute list, a content model or a plain
 * string, chosen by which constructor is used. The first two constructors call setIsParametric on
 * the object they receive, so that argument must be non-null. Every schema method and ToDtd return
 * an empty string. isCreated and nameSubstitution are only stored here, through setIsCreated and
 * setNameSubstitution.
 */
package ixreRex.parserStructs;

import ixreRex.errors.ErrorList;
import ixreRex.types.TypeList;

/**
 * Entity Parametric
 *
 */


public class EntityParametric extends Tag{

    public AttributeVector att;
    public String str;
    public ContentModel content;
    public boolean isCreated;
    public String nameSubstitution;


    /**
     * Stores the attribute list and marks it parametric.
     */
    public EntityParametric(String name,AttributeVector att){
        this.name= name;
        this.att=att;
        this.att.setIsParametric();
    }

    /**
     * Stores the content model and marks it parametric.
     */
    public EntityParametric(String name,ContentModel content){
        this.name = name;
        this.content =content;
        this.content.setIsParametric();
    }

    /**
     * Stores a literal value; unlike the other constructors, nothing is marked parametric.
     */
    public EntityParametric(String name,String value){
        this.name = name;
        this.str= value;
    }



	@Override
	public String getSchema(ErrorList errorList, TypeList typeList) {
		StringBuffer stringBuffer = new StringBuffer();
        return stringBuffer.toString();
	}
	
	
	public String getSchemaRD(ErrorList errorList, TypeList typeList) {
        StringBuffer stringBuffer = new StringBuffer();
        return stringBuffer.toString();
    }
    
    
    public String getSchemaSS(ErrorList errorList, TypeList typeList) {
        StringBuffer buffer = new StringBuffer();
        return buffer.toString();
    }
    
    
    public String getSchemaVB(ErrorList errorList, TypeList typeList) {
        StringBuffer buffer = new StringBuffer();
        return buffer.toString();
    }
    

    public String getSchemaGE(ErrorList errorList, TypeList typeList) {
        StringBuffer buffer = new StringBuffer();
        return buffer.toString();
    }
    

	/**
	 * Always returns an empty string, whichever constructor built the instance.
	 */
	@Override
	public String ToDtd(ErrorList errorList, TypeList typeList) {
		StringBuffer buffer = new StringBuffer();
		buffer.append("<!ENTITY % " + name + " \"");
		buffer.append("<!ENTITY % " + name + "\""+ str + "\" >");
		return "";
	}


	public String getName() {
		return name;
	}
	
	/**
	 * Sets the flag to true; no method in this class clears it.
	 */
	public void setIsCreated(){
		isCreated = true;
	}

	public void setNameSubstitution(String nameSubstitution) {
		this.nameSubstitution = nameSubstitution;
	}

}
