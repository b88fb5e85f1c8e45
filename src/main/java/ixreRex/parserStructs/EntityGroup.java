/*
 * Produces a named model group, as an xsd:group element for XSD or as a parameter-entity
 * declaration for DTD, around the content held by an EntityGroupProperty. getSchema, getSchemaRD
 * and getSchemaVB open the group at one more IndentSchema tab level, delegate the body to the
 * property's matching method and restore the level. getSchemaSS and getSchemaGE return empty
 * strings. A group built with the name-only constructor has no content model, so its non-empty
 * outputs need contentModel assigned first.
 */
package ixreRex.parserStructs;

import ixreRex.errors.ErrorList;
import ixreRex.types.TypeList;
import ixreRex.utils.IndentSchema;

/**
 *
 * EntityGroup generate the schema part of the EntityGroup */
public class EntityGroup extends Tag {

    /** The property of the EntityGroup*/
    public EntityGroupProperty contentModel;

    public EntityGroup(String name) {
        this.name = name;
    }

    public EntityGroup(String name, EntityGroupProperty contentModel) {
        this.name = name;
        this.contentModel = contentModel;
    }


    /**
     * Unlike the RD and VB variants, the output of insertNodeDpp is placed between the opening tag
     * and the group content.
     */
    public String getSchema(ErrorList errorList, TypeList typeList) {
        StringBuffer stringBuffer = new StringBuffer();
        IndentSchema.addTab();
        stringBuffer.append(IndentSchema.getTab()+ "<xsd:group name=\"" + name +"\">\n");
        stringBuffer.append(insertNodeDpp(errorList, typeList));
        stringBuffer.append(contentModel.getSchema(errorList, typeList));
        stringBuffer.append(IndentSchema.getTab() + "</xsd:group>\n");
        IndentSchema.delTab();
        return stringBuffer.toString();
    }


    public String getSchemaRD(ErrorList errorList, TypeList typeList) {
        StringBuffer stringBuffer = new StringBuffer();
        // The style is copied to the content model before rendering, so both render in the same
        // style.
        contentModel.style = this.style;
        IndentSchema.addTab();
        stringBuffer.append(IndentSchema.getTab()+ "<xsd:group name=\"" + name +"\">\n");
        stringBuffer.append(contentModel.getSchemaRD(errorList, typeList));
        stringBuffer.append(IndentSchema.getTab() + "</xsd:group>\n");
        IndentSchema.delTab();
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
        StringBuffer stringBuffer = new StringBuffer();
        IndentSchema.addTab();
        stringBuffer.append(IndentSchema.getTab()+ "<xsd:group name=\"" + name +"\">\n");
        stringBuffer.append(contentModel.getSchemaVB(errorList, typeList));
        stringBuffer.append(IndentSchema.getTab() + "</xsd:group>\n");
        IndentSchema.delTab();
        return stringBuffer.toString();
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
        // Declares the group as a parameter entity whose value is the content model's DTD, for
        // example <!ENTITY % g "(a,b)" >, then passes the text through objectWs.insertWs.
        buffer.append("<!ENTITY % " + name + " \"" + contentModel.ToDtd(errorList, typeList) + "\" >");
        return objectWs.insertWs(buffer);
    }

}
