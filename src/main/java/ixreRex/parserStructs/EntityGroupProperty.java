/*
 * Thin wrapper that forwards each output request to the Group it holds. getSchema and getSchemaVB
 * return the group's text unchanged; getSchemaRD first copies this tag's style to the group;
 * getSchemaSS and getSchemaGE return empty strings. ToDtd marks the group with setIsEntityGroup
 * before rendering it, and the mark stays on the group afterwards.
 */
package ixreRex.parserStructs;

import ixreRex.errors.ErrorList;
import ixreRex.types.TypeList;

/**
 *
 * EntityGroupProperty generate the schema part of the group
 */
public class EntityGroupProperty extends Tag{
    /**The group of elements, attributes or entities*/
    public Group contentModel;
    
    /**
     * Set only by setIsEntityGroup; no method in this class reads it.
     */
    public boolean isEntityGroup;
    
    
    /**
     * @param contentModel The content of the group
     */
    public EntityGroupProperty(Group contentModel) {
        this.contentModel = contentModel;
    }
    
    
    public String getSchema(ErrorList errorList, TypeList typeList) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(contentModel.getSchema(errorList, typeList));
        return stringBuffer.toString();
    }
    
    
    /**
     * The style is copied first so the group renders in the same style as this tag.
     */
    public String getSchemaRD(ErrorList errorList, TypeList typeList) {
        StringBuffer stringBuffer = new StringBuffer();
        contentModel.style = this.style;
        stringBuffer.append(contentModel.getSchemaRD(errorList, typeList));
        return stringBuffer.toString();
    }
    
    
    /**
     * Always returns an empty string.
     */
    public String getSchemaSS(ErrorList errorList, TypeList typeList) {
        StringBuffer buffer = new StringBuffer();
        
        
        return buffer.toString();
    }
    
    public String getSchemaVB(ErrorList errorList, TypeList typeList) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(contentModel.getSchemaVB(errorList, typeList));
        return buffer.toString();
    }
    
    /**
     * Always returns an empty string.
     */
    public String getSchemaGE(ErrorList errorList, TypeList typeList) {
        StringBuffer buffer = new StringBuffer();
        
        
        return buffer.toString();
    }
    
    
    
    public String ToDtd(ErrorList errorList, TypeList typeList) {
        StringBuffer buffer = new StringBuffer();
        // The flag has to be on the group before its ToDtd runs; it is set again on every call.
        contentModel.setIsEntityGroup();
        buffer.append(contentModel.ToDtd(errorList, typeList));
        return buffer.toString();
    }


    
    
    public void setIsEntityGroup() {
        isEntityGroup=true;
    }
    
}
