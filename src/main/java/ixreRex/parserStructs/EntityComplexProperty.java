/*
 * Builds the XSD and DTD text for a complex type's content, which either extends or restricts a
 * named base type or stands alone with a content model. A constructor picks the mode (plain, or an
 * extension with or without a content model); setRestricted can switch a non-extended instance to
 * a restriction; attlist, nameContMixed and isMixed are filled in afterwards through public
 * fields. Each getSchema variant looks up the base name in the TypeList, opens complexContent and
 * then extension or restriction, and delegates to the matching method of the ComplexContentModel.
 * It then appends the attributes and closes the tags, raising and lowering IndentSchema's shared
 * tab level in matched pairs. ToDtd instead emits parameter-entity text: either a mixed #PCDATA
 * choice or a reference to the base entity.
 */
package ixreRex.parserStructs;

import java.util.Vector;

import ixreRex.errors.ErrorList;
import ixreRex.types.Type;
import ixreRex.types.TypeList;
import ixreRex.utils.IndentSchema;

/**
 *
 * EntityComplexProperty generate the schema part of the element
 */
public class EntityComplexProperty extends Tag{
    
    
    
    /**true if the contentModel is mixed, false otherwise*/
    public boolean isMixed;
    
    /**
     * Name ToDtd gives to the two parameter entities it declares when isMixed is true: NAME_mixed
     * for the choice list and NAME for the (#PCDATA | ...)* wrapper.
     */
    public String nameContMixed;
    
    /**It is the base type used in the restriction or extension*/
    private String derivedType;
    /**true if it's restricted, false otherwise*/
    public boolean isRestricted;
    /**true if it's extended, false otherwise*/
    public boolean isExtended;
    /**It is the attributes list*/
    public AttributeVector attlist;
    /** It is the content model*/
    public ComplexContentModel contentModel;
    
    public boolean derivedType_isMixed;
    public boolean derivedType_isEmpty;
    /**
     * Shared instance obtained from EntityAbstract.getInstance(); no method in this class reads
     * it.
     */
    public EntityAbstract entityMapAbstract = EntityAbstract.getInstance();

    /**
     * Leaves both flags false and contentModel null, so every getSchema variant returns an empty
     * string, and ToDtd needs contentModel or attlist set first.
     */
    public EntityComplexProperty() {
        
    }
    
    /**
     * Plain content model with no base type; the model is marked through setIsEntity before any
     * rendering.
     */
    public EntityComplexProperty(ComplexContentModel facet) {
        this.isRestricted = false;
        this.contentModel = facet;
        this.isExtended = false;
        this.contentModel.setIsEntity();
    }
    
    /**
     * Extension of the named base type that adds the given content model.
     */
    public EntityComplexProperty(ComplexContentModel facet, String extended) {
        this.derivedType = extended;
        this.isRestricted = false;
        this.isExtended = true;
        this.contentModel = facet;
        this.contentModel.setIsEntity();
    }
    
    /**
     * Extension with no content model; getSchema then self-closes the extension tag unless attlist
     * is set later.
     */
    public EntityComplexProperty(String  string) {
        this.derivedType = string;
        this.isRestricted = false;
        this.isExtended = true;
    }
    
    /**
     * Reads the flag held by the content model, not this class's isMixed field, which is the one
     * ToDtd tests; returns false when there is no content model.
     */
    public boolean getIsMixed(){
        if(contentModel != null) return contentModel.isMixed;
        return false;
    }

    /**
     * Requires a non-null contentModel.
     */
    public void setIsMixed(){
        contentModel.isMixed = true;
    }
    
    public void setIsExtended(){
        isExtended = true;
    }
    
    /**
     * A restriction is accepted only when the instance is not already an extension; otherwise a
     * message is printed and derivedType and both flags stay unchanged.
     */
    public void setRestricted(String s) {
        if(!isExtended) {
            isRestricted = true;
            derivedType = s;
            isExtended = false;
        } else {
            System.out.println("ERROR: EntityComplexFacet.setRestrictedError");
        }
    }
    
    /**
     * Output nests as complexContent > extension|restriction > content model > attributes; with
     * neither flag set only the content model's own schema is returned.
     */
    public String getSchema(ErrorList errorList, TypeList typeList) {
        
        String returnString = "";
        Type t = null;
        if(isExtended) {
            String base = derivedType;
            // If the base name is a known type, its schema name replaces the raw name; otherwise
            // the raw derivedType is used as written.
            t = typeList.getType(base);
            if(t != null) base = t.getSchemaName();
            // Two tab levels are opened, one for complexContent and one for the extension; the
            // closing block below removes both.
            IndentSchema.addTab();
            returnString += IndentSchema.getTab() + "<xsd:complexContent>\n";
            IndentSchema.addTab();
            // '@' and ';' are stripped from the base, so a raw "@addr;" is written as base="addr".
            returnString += IndentSchema.getTab()+ "<xsd:extension base=\"" + base.replaceAll("@","").replaceAll(";","") +  "\"";
            // With neither attributes nor a content model the extension element is self-closed
            // here, and the closing block below then writes no separate end tag.
            if(attlist == null && contentModel ==null) {
                returnString += "/>\n";
            } else {
                returnString += ">\n";
            }
            if(!entityListComplex.exist(base)) entityListComplex.exist("@" + base + ";");
        }
        else if (isRestricted) {
            String base = derivedType;
            t = typeList.getType(base);
            if(t != null) base = t.getSchemaName();
            IndentSchema.addTab();
            returnString += IndentSchema.getTab() + "<xsd:complexContent>\n";
            IndentSchema.addTab();
            if(!entityListComplex.exist(base)) entityListComplex.exist("@" + base + ";");
            returnString += IndentSchema.getTab() + "<xsd:restriction base=\"" + base.replaceAll("@","").replaceAll(";","") + "\">\n";
        }
        // Rendered at the inner tab level, so the content model sits inside the extension or
        // restriction element.
        if(contentModel != null) {
            returnString += contentModel.getSchema(errorList, typeList);
        }
        if(isExtended) {
            // The end tag is written only when the opening tag was not self-closed, which matches
            // the condition used at the opening.
            if(attlist != null) {
                returnString += getAttributeSchema(errorList, typeList);
                returnString += IndentSchema.getTab() + "</xsd:extension>\n";
            }else if (contentModel != null) {
                returnString += IndentSchema.getTab() + "</xsd:extension>\n";
            }
            // The first delTab comes before the complexContent end tag so it lines up with its
            // opening tag; the second returns the shared level to its value on entry.
            IndentSchema.delTab();
            returnString += IndentSchema.getTab() + "</xsd:complexContent>\n";
            IndentSchema.delTab();
        }
        else if (isRestricted) {
            // The restriction tag is always opened with ">", so its end tag is always written,
            // even without attributes or content.
            if(attlist != null) {
                returnString += getAttributeSchema(errorList, typeList);
            }
            returnString += IndentSchema.getTab() + "</xsd:restriction>\n";
            IndentSchema.delTab();
            returnString += IndentSchema.getTab() + "</xsd:complexContent>\n";
            IndentSchema.delTab();
        }
        return returnString;
    }


    /**
     * Same structure as getSchema, but the base name is written as resolved, without stripping '@'
     * and ';', and the style is passed to the content model.
     */
    public String getSchemaRD(ErrorList errorList, TypeList typeList) {
        
        String returnString = "";
        Type t = null;
        if(isExtended) {
            String base = derivedType;
            t = typeList.getType(base);
            if(t != null) base = t.getSchemaName();
            IndentSchema.addTab();
            returnString += IndentSchema.getTab() + "<xsd:complexContent>\n";
            IndentSchema.addTab();
            returnString += IndentSchema.getTab()+ "<xsd:extension base=\"" + base +  "\"";
            if(attlist == null && contentModel ==null) {
                returnString += "/>\n";
            } else {
                returnString += ">\n";
            }
        }
        else if (isRestricted) {
            String base = derivedType;
            t = typeList.getType(base);
            if(t != null) base = t.getSchemaName();
            IndentSchema.addTab();
            returnString += IndentSchema.getTab() + "<xsd:complexContent>\n";
            IndentSchema.addTab();
            returnString += IndentSchema.getTab() + "<xsd:restriction base=\"" + base + "\">\n";
        }
        if(contentModel != null) {
            // The content model gets this tag's style before rendering, so both render in the same
            // style.
            contentModel.style = style;
            returnString += contentModel.getSchemaRD(errorList, typeList);
        }
        if(isExtended) {
            if(attlist != null) {
                returnString += getAttributeSchema(errorList, typeList);
                returnString += IndentSchema.getTab() + "</xsd:extension>\n";
            }else if (contentModel != null) {
                returnString += IndentSchema.getTab() + "</xsd:extension>\n";
            }
            IndentSchema.delTab();
            returnString += IndentSchema.getTab() + "</xsd:complexContent>\n";
            IndentSchema.delTab();
        }
        else if (isRestricted) {
            if(attlist != null) {
                returnString += getAttributeSchema(errorList, typeList);
            }
            returnString += IndentSchema.getTab() + "</xsd:restriction>\n";
            IndentSchema.delTab();
            returnString += IndentSchema.getTab() + "</xsd:complexContent>\n";
            IndentSchema.delTab();
        }
        return returnString;
    }


    /**
     * Always returns an empty string.
     */
    public String getSchemaSS(ErrorList errorList, TypeList typeList) {
        StringBuffer buffer = new StringBuffer();
        
        
        return buffer.toString();
        
    }


    
    /**
     * Same output as getSchemaRD, except that the content model's VB variant is called.
     */
    public String getSchemaVB(ErrorList errorList, TypeList typeList) {
        
        String returnString = "";
        Type t = null;
        if(isExtended) {
            String base = derivedType;
            t = typeList.getType(base);
            if(t != null) base = t.getSchemaName();
            IndentSchema.addTab();
            returnString += IndentSchema.getTab() + "<xsd:complexContent>\n";
            IndentSchema.addTab();
            returnString += IndentSchema.getTab()+ "<xsd:extension base=\"" + base +  "\"";
            if(attlist == null && contentModel ==null) {
                returnString += "/>\n";
            } else {
                returnString += ">\n";
            }
        }
        else if (isRestricted) {
            String base = derivedType;
            t = typeList.getType(base);
            if(t != null) base = t.getSchemaName();
            IndentSchema.addTab();
            returnString += IndentSchema.getTab() + "<xsd:complexContent>\n";
            IndentSchema.addTab();
            returnString += IndentSchema.getTab() + "<xsd:restriction base=\"" + base + "\">\n";
        }
        if(contentModel != null) {
            contentModel.style = style;
            returnString += contentModel.getSchemaVB(errorList, typeList);
        }
        if(isExtended) {
            if(attlist != null) {
                returnString += getAttributeSchema(errorList, typeList);
                returnString += IndentSchema.getTab() + "</xsd:extension>\n";
            }else if (contentModel != null) {
                returnString += IndentSchema.getTab() + "</xsd:extension>\n";
            }
            IndentSchema.delTab();
            returnString += IndentSchema.getTab() + "</xsd:complexContent>\n";
            IndentSchema.delTab();
        }
        else if (isRestricted) {
            if(attlist != null) {
                returnString += getAttributeSchema(errorList, typeList);
            }
            returnString += IndentSchema.getTab() + "</xsd:restriction>\n";
            IndentSchema.delTab();
            returnString += IndentSchema.getTab() + "</xsd:complexContent>\n";
            IndentSchema.delTab();
        }
        return returnString;
        
    }
    

    /**
     * Same output as getSchemaRD, except that the content model's GE variant is called.
     */
    public String getSchemaGE(ErrorList errorList, TypeList typeList) {
        
        String returnString = "";
        Type t = null;
        if(isExtended) {
            String base = derivedType;
            t = typeList.getType(base);
            if(t != null) base = t.getSchemaName();
            IndentSchema.addTab();
            returnString += IndentSchema.getTab() + "<xsd:complexContent>\n";
            IndentSchema.addTab();
            returnString += IndentSchema.getTab()+ "<xsd:extension base=\"" + base +  "\"";
            if(attlist == null && contentModel ==null) {
                returnString += "/>\n";
            } else {
                returnString += ">\n";
            }
        }
        else if (isRestricted) {
            String base = derivedType;
            t = typeList.getType(base);
            if(t != null) base = t.getSchemaName();
            IndentSchema.addTab();
            returnString += IndentSchema.getTab() + "<xsd:complexContent>\n";
            IndentSchema.addTab();
            returnString += IndentSchema.getTab() + "<xsd:restriction base=\"" + base + "\">\n";
        }
        if(contentModel != null) {
            contentModel.style = style;
            returnString += contentModel.getSchemaGE(errorList, typeList);
        }
        if(isExtended) {
            if(attlist != null) {
                returnString += getAttributeSchema(errorList, typeList);
                returnString += IndentSchema.getTab() + "</xsd:extension>\n";
            }else if (contentModel != null) {
                returnString += IndentSchema.getTab() + "</xsd:extension>\n";
            }
            IndentSchema.delTab();
            returnString += IndentSchema.getTab() + "</xsd:complexContent>\n";
            IndentSchema.delTab();
        }
        else if (isRestricted) {
            if(attlist != null) {
                returnString += getAttributeSchema(errorList, typeList);
            }
            returnString += IndentSchema.getTab() + "</xsd:restriction>\n";
            IndentSchema.delTab();
            returnString += IndentSchema.getTab() + "</xsd:complexContent>\n";
            IndentSchema.delTab();
        }
        return returnString;
        
    }

    
    
    /**
     * Concatenates each attribute's XSD in list order; returns an empty string when attlist is
     * null or empty.
     */
    public String getAttributeSchema(ErrorList errorList, TypeList typeList) {
        String temp = "";
        if(attlist!=null) {
            for(int j = 0; j < attlist.size(); j++)
                temp += attlist.elementAt(j).getSchema(errorList, typeList);
            return temp;
        }
        return temp;
    }
    
    
    
    /**
     * Returns DTD text: two parameter-entity declarations when isMixed is true, otherwise a
     * content-model fragment, a base-entity reference, or EMPTY.
     */
    public String ToDtd(ErrorList errorList, TypeList typeList) {
        StringBuffer buffer = new StringBuffer();
        String contentModelAppoggioPar="";
        // Tests the isMixed field, not getIsMixed(); in this branch contentModel must be non-null,
        // and so must derivedType when extended.
        if(isMixed) {
            StringBuffer contentModelAppoggio = new StringBuffer();
            Vector listaSequence = new Vector();
            if(!isExtended){
                // Each child's value becomes one alternative of a choice; children "a" and "b"
                // give "a | b".
                listaSequence = contentModel.childs;
                for(int i = 0; i < listaSequence.size(); i++){
                    ComplexContentModel content = (ComplexContentModel) listaSequence.elementAt(i);
                    contentModelAppoggio.append(content.getvalue());
                    // The snapshot is taken before the separator is appended, so after the last
                    // child it holds the full list with no trailing " | "; with no children it
                    // stays empty.
                    contentModelAppoggioPar=contentModelAppoggio.toString();
                    // Each "@@" in the accumulated text becomes "%".
                    contentModelAppoggioPar = contentModelAppoggioPar.replaceAll("@@","%");
                    if((i+1)<listaSequence.size()) contentModelAppoggio.append(" | ");
                }
                buffer.append("<!ENTITY % " +  nameContMixed + "_mixed" + " \"" + contentModelAppoggioPar +  "\" >\n");
                // Wraps the choice as mixed content, for example <!ENTITY % T "(#PCDATA |
                // %T_mixed;)*" >.
                buffer.append( "<!ENTITY % " +  nameContMixed + " \"(#PCDATA | %" + nameContMixed  + "_mixed;)*\" >");
            }else {
                // The base's own _mixed entity leads the choice: "@addr;" becomes "addr_mixed", so
                // the list starts with "%addr_mixed; | ".
                String base = derivedType.replaceAll("@","").replaceAll(";","");
                base += "_mixed";
                listaSequence = contentModel.childs;
                contentModelAppoggio.append("%" + base + "; | ");
                for(int i = 0; i < listaSequence.size(); i++){
                    ComplexContentModel content = (ComplexContentModel) listaSequence.elementAt(i);
                    contentModelAppoggio.append(content.getvalue());
                    if((i+1)<listaSequence.size()) contentModelAppoggio.append(" | ");
                }
                // In this branch no newline separates the two declarations, and "@@" is not
                // replaced.
                buffer.append("<!ENTITY % " +  nameContMixed + "_mixed" + " \"" + contentModelAppoggio.toString() +  "\" >");
                buffer.append( "<!ENTITY % " +  nameContMixed + " \"(#PCDATA | %" + nameContMixed  + "_mixed;)*\" >");
            }
        } else {
            if(isExtended) {
                String base = derivedType;
                if(!entityListComplex.exist(base)) entityListComplex.exist("@" + base + ";");
                if(contentModel != null) {
                    // substring(1, ...) drops the first character of derivedType and keeps the
                    // rest, so "@addr;" yields "%addr;" and, with content, "(%addr;," followed by
                    // the content model's DTD and ")".
                    buffer.append("(%" + derivedType.substring(1,base.length()) + "," + contentModel.ToDtd(errorList, typeList) + ")");
                } else {
                    buffer.append("%" + derivedType.substring(1,base.length()));
                }
            } else {
                // With attributes but no content model the element is declared EMPTY; if both are
                // null the next branch fails on the null contentModel.
                if(contentModel == null && attlist!= null) {
                    buffer.append("EMPTY");
                } else {
                    buffer.append(contentModel.ToDtd(errorList, typeList));
                }
            }
        }
        
        return buffer.toString();
    }

    
    public String getDerivedType() {
        return derivedType;
    }

    public void setDerivedType(String string) {
        derivedType = string;
    }

    
}
