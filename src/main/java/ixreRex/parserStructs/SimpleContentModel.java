/*
 * Turns one simple-typed content model into XML Schema and DTD text. Facets and union members are
 * gathered through add; a caller then picks one of the getSchema* renderers or ToDtd. Each
 * renderer resolves simpleBaseType through TypeList.getStringType and chooses its markup from the
 * inherited flags (isExtension, isUnion, isList, isPredefined, isAnonymous, isNoPar, isAtt) and
 * from the attribute groups. Several renderers return fragments that finish a tag or quoted
 * attribute value the caller has opened, so their output only fits after that caller's text. Every
 * path pairs each static IndentSchema.addTab with a delTab, and getSchema appends undeclared
 * entity references to the shared ErrorList instead of throwing.
 */
package ixreRex.parserStructs;

import ixreRex.errors.ErrorList;
import ixreRex.errors.ErrorType;
import ixreRex.errors.ErrorValue;
import ixreRex.types.TypeList;
import ixreRex.utils.IndentSchema;

public class SimpleContentModel extends ContentModel {
     /**
      * Set only through setEmpty and never cleared here; in the branches that test it, it yields
      * an attribute-only or empty complexType in the schema output and EMPTY in ToDtd.
      */
     private boolean isEmpty;
     public String simpleBaseType;
     public String simpleBaseType_dtd;
     /**
      * When true and the model is not a list, getSchema and getSchemaVB restrict this.value
      * instead of the base type; list wrappers are also skipped whenever it is set.
      */
     public boolean elementDerivation;
     /**
      * Read only by ToDtd, where a predefined attribute type becomes a quoted parameter-entity
      * group instead of CDATA.
      */
     public boolean AttReferToComplex;
     /**
      * Category codes compared in ToDtd against tList.getTypeNumber(simpleBaseType); only
      * PREDEFINED and SIMPLE are tested in this class.
      */
     public static final int PREDEFINED=1;
     public static final int SIMPLE=2;
     public static final int SIMPLE_UNION=3;
     public static final int COMPLEX=4;
     public static final int ATTLIST=5;
     public static final int ELEMENT=6;
     public static final int ENTITY_ATTLIST=7;
     public static final int GROUP=8;
     public static final int LOCAL=9;
     public static final int ENTITY_PARAMETRIC=10;
     
    /**
     * Defaults give a non-list, non-union, non-empty model with no facets set here, whose schema
     * base is "xsd:string" and DTD base "STRING".
     */
    public SimpleContentModel() {
        isList=false;
        isUnion=false;
        isEmpty=false;
        isPredefined=false;
        isNoPar=false;
        simpleBaseType="xsd:string";
        simpleBaseType_dtd="STRING";
        elementDerivation=false;
        AttReferToComplex=false;
    }
        
    /**
     * Replaces only the schema base type; simpleBaseType_dtd keeps the default "STRING", and
     * isNoPar is cleared again after this() has already cleared it.
     */
    public SimpleContentModel(String simpleType) {
        this();
        simpleBaseType=simpleType;
        isNoPar=false;
    }
    
    /**
     * Concatenates the facet fragments in the fixed order range, pattern, enumeration, length,
     * whiteSpace, skipping unset ones. With no facet set it returns "", which callers test to
     * choose a self-closing restriction over one with a body.
     */
    public String getSchemaFacet(ErrorList errorList,TypeList tList)
    {
        StringBuffer sb=new StringBuffer();
        if(range!=null) {
            sb.append(range.getSchema(errorList,tList));
        }
        if(pattern!=null) {
            sb.append(pattern.getSchema(errorList,tList));
        }
        if(enumeration!=null) {
            sb.append(enumeration.getSchema(errorList,tList));
        }
        if(length!=null) {
            sb.append(length.getSchema(errorList,tList));
        }
        if(whiteSpace!=null) {
            sb.append(whiteSpace.getSchema(errorList,tList));
        }
        return sb.toString();
    }
    
    /**
     * Returns only the mapped base type name; facets, lists and unions play no part in the path
     * form.
     */
    @Override
    public String getSchemaPath(ErrorList errorList,TypeList tList)
    {
        String name=tList.getStringType(simpleBaseType);
        return name;
    }
    
    /**
     * Chooses among layouts in priority order: an extension that carries attribute groups, a
     * complexType built from attribute groups, a bare restriction of value for element derivation,
     * and otherwise an empty complexType, a union, or a restriction of the mapped base type. The
     * first matching case wins, so for example isUnion is not consulted in the element-derivation
     * branch.
     */
    @Override
    public String getSchema(ErrorList errorList,TypeList tList)
    {
        StringBuffer sb=new StringBuffer();
        String name="";
        String  simpleBaseType_tmp; 
        // isExtension alone does not open this branch: without entries in EntityAttGroup or
        // attGroupList the model falls through to the later branches. Entries in EntityAttGroup
        // can open the attribute branches, but only attGroupList entries are rendered in them.
        if(isExtension&&(EntityAttGroup.size()!=0||attGroupList.size()!=0)) {
			simpleBaseType_tmp = simpleBaseType;
            name=simpleBaseType;
            name=tList.getStringType(name);
			String derivedNameTab = name;
            // Each child renders itself through its own getSchema one indentation level deeper;
            // the matching closing union tag and delTab come after the if/else below.
            if(isUnion) {
                IndentSchema.addTab();
                sb.append(IndentSchema.getTab()+"<xsd:union>\n");
                for(int i=0;i<childs.size();i++) {
                    sb.append(((SimpleContentModel)(childs.elementAt(i))).getSchema(errorList,tList));
                }
            }
            else {
                if(isList) {
                    IndentSchema.addTab();
                    sb.append(IndentSchema.getTab()+"<xsd:list>\n");
                    IndentSchema.addTab();
                    sb.append(IndentSchema.getTab()+"<xsd:simpleType>\n");
                }else{
					// Writes simpleBaseType with its first character removed, followed by ____">
					// and a newline: the first substring drops one character and the second keeps
					// all that remain. For "Xabc" this appends abc____">. No indentation prefix is
					// written, so the text continues whatever the caller has open.
					derivedNameTab = simpleBaseType_tmp.substring(1).substring(0,simpleBaseType_tmp.length()-1)+"____\">\n";
                    sb.append(derivedNameTab);
				}
                IndentSchema.addTab();
                // The base here is the mapped name computed above, while the derived-name line
                // used the raw simpleBaseType.
                sb.append(IndentSchema.getTab()+"<xsd:restriction base=\""+name+"\"");
                String facet = getSchemaFacet(errorList,tList);
                // The first getSchemaFacet call only decides between "/>" and an open tag; the
                // body itself comes from a second call.
                if(facet.equals("")) {
                    sb.append("/>\n");
                }
                else
                {
                    sb.append(">\n"+getSchemaFacet(errorList,tList));
                    sb.append(IndentSchema.getTab()+"</xsd:restriction>\n");	
                }
                // Closes the restriction level; for lists, two more delTab calls then unwind the
                // simpleType and list levels opened above.
                IndentSchema.delTab();
                if(isList) {
                    sb.append(IndentSchema.getTab()+"</xsd:simpleType>\n");
                    IndentSchema.delTab();
                    sb.append(IndentSchema.getTab()+"</xsd:list>\n");
                    IndentSchema.delTab();
                }
            }
            // Closes the union opened at the start of this branch; for unions the list/plain block
            // is skipped, so only the children's output sits inside it.
            if(isUnion) {
                sb.append(IndentSchema.getTab()+"</xsd:union>\n");
                IndentSchema.delTab();
            }
        } else if(attGroupList.size()!=0 || EntityAttGroup.size()!=0) {
            // A non-empty model wraps its content in complexType, simpleContent and extension and
            // lists the attributes inside the extension; an empty one gets a complexType holding
            // only the attributes.
            if(isEmpty==false) {
                name=simpleBaseType;
                name=tList.getStringType(name);
                IndentSchema.addTab();
                sb.append(IndentSchema.getTab()+"<xsd:complexType>\n");
                if(isUnion) {
                    IndentSchema.addTab();
                    sb.append(IndentSchema.getTab()+"<xsd:simpleContent>\n");
                    IndentSchema.addTab();
                    // Union and list models extend derived_name with a "___" suffix instead of the
                    // mapped base type; plain models extend the mapped name below.
                    sb.append(IndentSchema.getTab()+"<xsd:extension base=\""+derived_name+"___\">\n");
                }else if(isList) {
                    IndentSchema.addTab();
                    sb.append(IndentSchema.getTab()+"<xsd:simpleContent>\n");
                    IndentSchema.addTab();
                    sb.append(IndentSchema.getTab()+"<xsd:extension base=\""+derived_name+"___\">\n");
                }
                else				
                {
                    IndentSchema.addTab();
                    sb.append(IndentSchema.getTab()+"<xsd:simpleContent>\n");
                    IndentSchema.addTab();
                    // report entity references that were never declared
                    if(!entityListSimple.exist(name) && !entityListSimple.exist("#"+name+";") && name.indexOf("#")!=-1){
                        errorList.addElement(new ErrorValue(ErrorType.TYPE_NON_DECLARED, name.replaceAll("#","").replaceAll(";","")));
                    }
                    // '#' and ';' are stripped from the base name, so a reference written as
                    // "#foo;" becomes base foo whether or not the error above was recorded;
                    // replaceAll treats both characters literally.
                    sb.append(IndentSchema.getTab()+"<xsd:extension base=\""+name.replaceAll("#","").replaceAll(";","")+"\">\n");
                }
                // A non-empty value adds a second simpleContent/extension pair, with value as its
                // base, inside the first; both pairs surround the attribute declarations.
                if(value.length()>0) {
                    IndentSchema.addTab();
                    sb.append(IndentSchema.getTab()+"<xsd:simpleContent>\n");
                    IndentSchema.addTab();
                    sb.append(IndentSchema.getTab()+"<xsd:extension base=\""+value+"\">\n");
                }
                // Each attribute is given this model's current_file and current_prefix just before
                // rendering, so its output follows the context of the model that owns it.
                for(int i=0;i<attGroupList.size();i++) {
                    ((Attribute)attGroupList.elementAt(i)).current_file=current_file;
                    ((Attribute)attGroupList.elementAt(i)).current_prefix=current_prefix;
                    sb.append(((Attribute)attGroupList.elementAt(i)).getSchema(errorList,tList));
                }
                sb.append(IndentSchema.getTab()+"</xsd:extension>\n");
                IndentSchema.delTab();
                sb.append(IndentSchema.getTab()+"</xsd:simpleContent>\n");
                IndentSchema.delTab();
                // Writes a second closing extension/simpleContent pair to match the extra pair
                // opened for value, with a delTab before each tag.
                if(value.length()>0) {
                    IndentSchema.delTab();
                    sb.append(IndentSchema.getTab()+"</xsd:extension>\n");
                    IndentSchema.delTab();
                    sb.append(IndentSchema.getTab()+"</xsd:simpleContent>\n");
                }
                sb.append(IndentSchema.getTab()+"</xsd:complexType>\n");
                IndentSchema.delTab();
            }
            else {
                // Empty model with attributes: only the attribute declarations go inside the
                // complexType, with no simpleContent.
                IndentSchema.addTab();
                sb.append(IndentSchema.getTab()+"<xsd:complexType>\n");
                for(int i=0;i<attGroupList.size();i++) {
                    ((Attribute)attGroupList.elementAt(i)).current_file=current_file;
                    ((Attribute)attGroupList.elementAt(i)).current_prefix=current_prefix;
                    sb.append(((Attribute)attGroupList.elementAt(i)).getSchema(errorList,tList));
                }
                sb.append(IndentSchema.getTab()+"</xsd:complexType>\n");
                IndentSchema.delTab();
            }
        } 
        else
            if(this.elementDerivation&&!this.isList){
                IndentSchema.addTab();
                sb.append(IndentSchema.getTab()+"<xsd:simpleType>\n");
                IndentSchema.addTab();
                sb.append(IndentSchema.getTab()+"<xsd:restriction base=\""+this.value+"\"/>\n");
                IndentSchema.delTab();
                sb.append(IndentSchema.getTab()+"</xsd:simpleType>\n");
                IndentSchema.delTab();
            } else {
                // An empty model without attributes becomes a self-closing complexType.
                if(getEmpty()==true) {
                    IndentSchema.addTab();
                    sb.append(IndentSchema.getTab()+"<xsd:complexType/>\n");
                    IndentSchema.delTab();
                }
                else
                {
                    if(isUnion==true) {
                        // Only an anonymous union gets its own simpleType wrapper; a named one
                        // emits the bare union element.
                        if(isAnonymous) {
                            IndentSchema.addTab();
                            sb.append(IndentSchema.getTab()+"<xsd:simpleType>\n");
                        }
                        IndentSchema.addTab();
                        sb.append(IndentSchema.getTab()+"<xsd:union>\n");
                        for(int i=0;i<childs.size();i++) {
                            // The cast holds for children stored by add, which puts only
                            // SimpleContentModel instances into childs.
                            sb.append(((SimpleContentModel)(childs.elementAt(i))).getSchema(errorList,tList));	
                        }
                        sb.append(IndentSchema.getTab()+"</xsd:union>\n");
                        IndentSchema.delTab();
                        if(isAnonymous) {
                            sb.append(IndentSchema.getTab()+"</xsd:simpleType>\n");
                            IndentSchema.delTab();
                        }
                    } 
                    else 
                    {
                        name=simpleBaseType;
                        name=tList.getStringType(name);
                        // Predefined base types: attributes get a full anonymous simpleType with
                        // facets, while elements receive only the text that finishes a quoted type
                        // value the caller started.
                        if(isPredefined)
                        { 
                            if(isAtt) {
                                IndentSchema.addTab();
                                sb.append(IndentSchema.getTab()+"<xsd:simpleType>\n");
                                IndentSchema.addTab();
                                // A name containing '#' must appear in entityListSimple either as
                                // it is or as "#name;"; otherwise TYPE_NON_DECLARED is recorded
                                // with '#' and ';' removed. For example, "#len;" missing from the
                                // list records len.
                                if(!entityListSimple.exist(name) && !entityListSimple.exist("#"+name+";") && name.indexOf("#")!=-1){
                                    errorList.addElement(new ErrorValue(ErrorType.TYPE_NON_DECLARED, name.replaceAll("#","").replaceAll(";","")));
                                }
                                sb.append(IndentSchema.getTab()+"<xsd:restriction base=\""+name.replaceAll("#","").replaceAll(";","")+"\"");
                                String facet = getSchemaFacet(errorList,tList);
                                if(facet.equals("")) {
                                    sb.append("/>\n");
                                }
                                else
                                {
                                    sb.append(">\n"+getSchemaFacet(errorList,tList));
                                    sb.append(IndentSchema.getTab()+"</xsd:restriction>\n");	
                                }
                                IndentSchema.delTab();
                                sb.append(IndentSchema.getTab()+"</xsd:simpleType>\n");
                                IndentSchema.delTab();
                                
                            } 
                            else 
                            {
                                // Without isNoPar the name is followed by a quote and ">", closing
                                // the caller's attribute and start tag. With hasDppDoc the
                                // insertNodeDpp content and a closing xsd:element follow;
                                // otherwise the tag self-closes.
                                if(!isNoPar) 
                                {
                                    if(hasDppDoc==true) {
                                        sb.append(name+"\">\n");
                                        sb.append(insertNodeDpp(errorList,tList));
                                        sb.append(IndentSchema.getTab()+"</xsd:element>");
                                    }
                                    else sb.append(name+"\"/>\n");	
                                } 
                                else {
                                    if(!entityListSimple.exist(name) && !entityListSimple.exist("#"+name+";") && name.indexOf("#")!=-1){
                                        errorList.addElement(new ErrorValue(ErrorType.TYPE_NON_DECLARED, name.replaceAll("#","").replaceAll(";","")));
                                    }
                                    // With isNoPar only the name and the closing quote are
                                    // written, leaving the tag open for the caller to finish.
                                    sb.append(name.replaceAll("#","").replaceAll(";","")+"\"");
                                }
                            }
                        }
                        else {
                            // Non-predefined base types. An anonymous model without isNoPar opens
                            // its own simpleType. With isNoPar the method returns at once with
                            // just the name and a closing quote, which skips the list, the
                            // restriction, the facets and the undeclared-entity check.
                            if(isAnonymous==true && !isNoPar) {
                                IndentSchema.addTab();
                                sb.append(IndentSchema.getTab()+"<xsd:simpleType>\n");
                            }
                            
                            else 
                                if(isNoPar) {
                                    sb.append(name+"\"");
                                    return sb.toString();
                                }
                            // List wrapping is skipped when elementDerivation is set, leaving a
                            // plain restriction.
                            if(isList && !elementDerivation) {
                                IndentSchema.addTab();
                                sb.append(IndentSchema.getTab()+"<xsd:list>\n");
                                IndentSchema.addTab();								
                                sb.append(IndentSchema.getTab()+"<xsd:simpleType>\n");
                            }
                            
                            IndentSchema.addTab();
                            if(!entityListSimple.exist(name) && !entityListSimple.exist("#"+name+";") && name.indexOf("#")!=-1){
                                errorList.addElement(new ErrorValue(ErrorType.TYPE_NON_DECLARED, name.replaceAll("#","").replaceAll(";","")));
                            }
                            sb.append(IndentSchema.getTab()+"<xsd:restriction base=\""+name.replaceAll("#","").replaceAll(";","")+"\"");

                            String tmp_facet = getSchemaFacet(errorList,tList);
                            if(!tmp_facet.equals("")) {
                                sb.append(">\n"+getSchemaFacet(errorList,tList));
                                sb.append(IndentSchema.getTab()+"</xsd:restriction>\n");	
                            }
                            else
                                sb.append("/>\n");
                            IndentSchema.delTab();
                            if(isList && !elementDerivation) {
                                sb.append(IndentSchema.getTab()+"</xsd:simpleType>\n");
                                IndentSchema.delTab();
                                sb.append(IndentSchema.getTab()+"</xsd:list>\n");
                                IndentSchema.delTab();
                            }
                            // A named model gets no simpleType wrapper, so its restriction goes
                            // straight into whatever the caller has open.
                            if(isAnonymous) {
                                sb.append(IndentSchema.getTab()+"</xsd:simpleType>\n");
                                IndentSchema.delTab();
                            }
                        }
                    }
                }
            }
        return sb.toString();
    }
    /**
     * Emits type=" plus the mapped name, a closing quote and "/>", which completes and self-closes
     * the caller's open tag; facets are not written.
     */
    @Override
    public String getSchemaRD(ErrorList errorList,TypeList tList)
    {
        StringBuffer sb=new StringBuffer();
       
        String name=simpleBaseType;
        name=tList.getStringType(name);
        sb.append("type=\""+name+"\"/>");
        
        return sb.toString();
    }
    
    /**
     * Emits type=" followed by the mapped name with no closing quote, so the caller must finish
     * the attribute value and the tag.
     */
    @Override
    public String getSchemaSS(ErrorList errorList,TypeList tList)
    {
        StringBuffer sb=new StringBuffer();
        String name=simpleBaseType;
        name=tList.getStringType(name);
        sb.append("type=\""+name);
        return sb.toString();
        
    }
    
    /**
     * Follows the same branch order as getSchema but writes more of the tag boundaries itself: it
     * emits ">" before an anonymous or attribute-bearing body and a closing xsd:element after it,
     * and predefined element types become a complete self-closing type attribute. It records no
     * undeclared-entity errors, and union members still render through each child's getSchema
     * rather than getSchemaVB.
     */
    @Override
    public String getSchemaVB(ErrorList errorList,TypeList tList) {

        StringBuffer sb=new StringBuffer();
        String name="";
        String  simpleBaseType_tmp; 
        // Same extension layout as in getSchema, including the derived-name line built from
        // simpleBaseType minus its first character.
        if(isExtension&&(EntityAttGroup.size()!=0||attGroupList.size()!=0)) {
			simpleBaseType_tmp = simpleBaseType;
            name=simpleBaseType;
            name=tList.getStringType(name);
			String derivedNameTab = name;
            if(isUnion) {
                IndentSchema.addTab();
                sb.append(IndentSchema.getTab()+"<xsd:union>\n");
                for(int i=0;i<childs.size();i++) {
                    sb.append(((SimpleContentModel)(childs.elementAt(i))).getSchema(errorList,tList));
                }
            }
            else {
                if(isList) {
                    IndentSchema.addTab();
                    sb.append(IndentSchema.getTab()+"<xsd:list>\n");
                    IndentSchema.addTab();
                    sb.append(IndentSchema.getTab()+"<xsd:simpleType>\n");
                }else {
					derivedNameTab = simpleBaseType_tmp.substring(1).substring(0,simpleBaseType_tmp.length()-1)+"____\">\n";
                    sb.append(derivedNameTab);
				}
                IndentSchema.addTab();
                sb.append(IndentSchema.getTab()+"<xsd:restriction base=\""+name+"\"");
                String facet = getSchemaFacet(errorList,tList);
                if(facet.equals("")) {
                    sb.append("/>\n");
                }
                else
                {
                    sb.append(">\n"+getSchemaFacet(errorList,tList));
                    sb.append(IndentSchema.getTab()+"</xsd:restriction>\n");	
                }
                IndentSchema.delTab();
                if(isList) {
                    sb.append(IndentSchema.getTab()+"</xsd:simpleType>\n");
                    IndentSchema.delTab();
                    sb.append(IndentSchema.getTab()+"</xsd:list>\n");
                    IndentSchema.delTab();
                }
            }
            if(isUnion) {
                sb.append(IndentSchema.getTab()+"</xsd:union>\n");
                IndentSchema.delTab();
            }
        } else if(attGroupList.size()!=0 || EntityAttGroup.size()!=0) {
            if(isEmpty==false) {
                // Closes the caller's start tag before the nested complexType; the matching
                // closing xsd:element is written at the end of this branch.
                sb.append(">\n");
                name=simpleBaseType;
                name=tList.getStringType(name);
                IndentSchema.addTab();
                sb.append(IndentSchema.getTab()+"<xsd:complexType>\n");
                if(isUnion) {
                    IndentSchema.addTab();
                    sb.append(IndentSchema.getTab()+"<xsd:simpleContent>\n");
                    IndentSchema.addTab();
                    sb.append(IndentSchema.getTab()+"<xsd:extension base=\""+derived_name+"___\">\n");
                } else if(isList) {
                    IndentSchema.addTab();
                    sb.append(IndentSchema.getTab()+"<xsd:simpleContent>\n");
                    IndentSchema.addTab();
                    sb.append(IndentSchema.getTab()+"<xsd:extension base=\""+derived_name+"___\">\n");
                }
                else				
                {
                    IndentSchema.addTab();
                    sb.append(IndentSchema.getTab()+"<xsd:simpleContent>\n");
                    IndentSchema.addTab();
                    // The mapped name is written unchanged here, so any '#' or ';' in it stays in
                    // the output.
                    sb.append(IndentSchema.getTab()+"<xsd:extension base=\""+name+"\">\n");
                }
                if(value.length()>0) {
                    IndentSchema.addTab();
                    sb.append(IndentSchema.getTab()+"<xsd:simpleContent>\n");
                    IndentSchema.addTab();
                    sb.append(IndentSchema.getTab()+"<xsd:extension base=\""+value+"\">\n");
                }
                for(int i=0;i<attGroupList.size();i++) {
                    ((Attribute)attGroupList.elementAt(i)).current_file=current_file;
                    ((Attribute)attGroupList.elementAt(i)).current_prefix=current_prefix;
                    sb.append(((Attribute)attGroupList.elementAt(i)).getSchema(errorList,tList));
                }
                sb.append(IndentSchema.getTab()+"</xsd:extension>\n");
                IndentSchema.delTab();
                sb.append(IndentSchema.getTab()+"</xsd:simpleContent>\n");
                IndentSchema.delTab();
                if(value.length()>0) {
                    IndentSchema.delTab();
                    sb.append(IndentSchema.getTab()+"</xsd:extension>\n");
                    IndentSchema.delTab();
                    sb.append(IndentSchema.getTab()+"</xsd:simpleContent>\n");
                }
                sb.append(IndentSchema.getTab()+"</xsd:complexType>\n");
                IndentSchema.delTab();
                sb.append(IndentSchema.getTab()+"</xsd:element>\n");
                
            }
            else {
                // Unlike the non-empty case, this path writes neither ">" nor a closing
                // xsd:element.
                IndentSchema.addTab();
                sb.append(IndentSchema.getTab()+"<xsd:complexType>\n");
                for(int i=0;i<attGroupList.size();i++) {
                    ((Attribute)attGroupList.elementAt(i)).current_file=current_file;
                    ((Attribute)attGroupList.elementAt(i)).current_prefix=current_prefix;
                    sb.append(((Attribute)attGroupList.elementAt(i)).getSchema(errorList,tList));
                }
                sb.append(IndentSchema.getTab()+"</xsd:complexType>\n");
                IndentSchema.delTab();
            }
        } 
        else
            if(this.elementDerivation&&!this.isList){
                IndentSchema.addTab();
                sb.append(IndentSchema.getTab()+"<xsd:simpleType>\n");
                IndentSchema.addTab();
                sb.append(IndentSchema.getTab()+"<xsd:restriction base=\""+this.value+"\"/>\n");
                IndentSchema.delTab();
                sb.append(IndentSchema.getTab()+"</xsd:simpleType>\n");
                IndentSchema.delTab();
            } else {
                if(getEmpty()==true) {
                    IndentSchema.addTab();
                    sb.append(IndentSchema.getTab()+"<xsd:complexType/>\n");
                    IndentSchema.delTab();
                }
                else
                {
                    if(isUnion==true) {
                        if(isAnonymous) {
                            IndentSchema.addTab();
                            sb.append(IndentSchema.getTab()+"<xsd:simpleType>\n");
                        }
                        IndentSchema.addTab();
                        sb.append(IndentSchema.getTab()+"<xsd:union>\n");
                        for(int i=0;i<childs.size();i++) {
                            sb.append(((SimpleContentModel)(childs.elementAt(i))).getSchema(errorList,tList));	
                        }
                        sb.append(IndentSchema.getTab()+"</xsd:union>\n");
                        IndentSchema.delTab();
                        if(isAnonymous) {
                            sb.append(IndentSchema.getTab()+"</xsd:simpleType>\n");
                            IndentSchema.delTab();
                        }
                    } 
                    else 
                    {
                        name=simpleBaseType;
                        name=tList.getStringType(name);
                        if(isPredefined)
                        { 
                            if(isAtt) {
                                IndentSchema.addTab();
                                sb.append(IndentSchema.getTab()+"<xsd:simpleType>\n");
                                IndentSchema.addTab();
                                sb.append(IndentSchema.getTab()+"<xsd:restriction base=\""+name+"\"");
                                String tmp = getSchemaFacet(errorList,tList);
                                if(tmp.equals("")) {
                                    sb.append("/>\n");
                                }
                                else 
                                {
                                    sb.append(">\n"+getSchemaFacet(errorList,tList));
                                    sb.append(IndentSchema.getTab()+"</xsd:restriction>\n");	
                                }
                                IndentSchema.delTab();
                                sb.append(IndentSchema.getTab()+"</xsd:simpleType>\n");
                                IndentSchema.delTab();
                                
                            } 
                            else
                            {
                                if(!isNoPar) {
                                    // A predefined element type is written as a complete,
                                    // self-closing type attribute.
                                    sb.append("type=\""+name+"\"/>\n");	
                                } 
                                else {
                                    // strip entity reference markers only when both are present
                                    int p = name.indexOf(";");
                                    int q = name.indexOf("#");
                                    if(p!=-1 && q!=-1) {
                                        name = name.replaceAll("#","").replaceAll(";","");
                                    }
                                    // For "#x;" this writes x and a quote, while "#x" on its own
                                    // keeps its '#'.
                                    sb.append(name+"\"");
                                }
                            }
                        }
                        else {
                            if(isAnonymous==true && !isNoPar) {
                                // ">" ends the caller's start tag before the anonymous simpleType;
                                // the element is closed after that wrapper at the end of this
                                // path.
                                sb.append(">\n");
                                IndentSchema.addTab();
                                sb.append(IndentSchema.getTab()+"<xsd:simpleType>\n");
                            }
                            else if(isNoPar) {
                                sb.append(name+"\"");
                                return sb.toString();
                            }
                            if(isList && !elementDerivation) {
                                IndentSchema.addTab();
                                sb.append(IndentSchema.getTab()+"<xsd:list>\n");
                                IndentSchema.addTab();								
                                sb.append(IndentSchema.getTab()+"<xsd:simpleType>\n");
                            }
                            
                            IndentSchema.addTab();
                            sb.append(IndentSchema.getTab()+"<xsd:restriction base=\""+name+"\"");
                            String tmp_facet = getSchemaFacet(errorList,tList);
                            if(!tmp_facet.equals("")) {
                                sb.append(">\n"+getSchemaFacet(errorList,tList));
                                sb.append(IndentSchema.getTab()+"</xsd:restriction>\n");	
                            }
                            else
                                sb.append("/>\n");
                            IndentSchema.delTab();
                            if(isList && !elementDerivation) {
                                sb.append(IndentSchema.getTab()+"</xsd:simpleType>\n");
                                IndentSchema.delTab();
                                sb.append(IndentSchema.getTab()+"</xsd:list>\n");
                                IndentSchema.delTab();
                            }
                            if(isAnonymous) {
                                sb.append(IndentSchema.getTab()+"</xsd:simpleType>\n");
                                IndentSchema.delTab();
                                // Only anonymous models close the element here.
                                sb.append(IndentSchema.getTab()+"</xsd:element>\n");
                            }
                        }
                    }
                }
            }
        return sb.toString();
    }
    
    /**
     * Either lists the attribute declarations from attGroupList or returns the bare mapped type
     * name. An empty model with no attributes takes the first branch and yields "". The
     * addTab/delTab pair leaves the indentation unchanged, so attributes render at the caller's
     * level.
     */
    @Override
    public String getSchemaGE(ErrorList errorList,TypeList tList) {
        StringBuffer sb=new StringBuffer();
        if(getEmpty()||EntityAttGroup.size()!=0||attGroupList.size()!=0) {
            IndentSchema.addTab();
            IndentSchema.delTab();
            for(int i=0;i<attGroupList.size();i++) {
                ((Attribute)attGroupList.elementAt(i)).current_file=current_file;
                ((Attribute)attGroupList.elementAt(i)).current_prefix=current_prefix;
                sb.append(((Attribute)attGroupList.elementAt(i)).getSchema(errorList,tList));
            }
        }
        else {
            String name=simpleBaseType;
            name=tList.getStringType(name);
            sb.append(name);
        }
        
        return sb.toString();
    }
    
    public boolean getEmpty() {
        return isEmpty;
    }
    
    public void setEmpty() {
        isEmpty=true;
    }
    
    public void setIsToken() {
    }
    
    public void setBaseType(String baseT) {
        simpleBaseType=baseT;
    }
    
    /**
     * Routes a parsed part by its runtime type. Each facet kind has one slot, so a second facet of
     * the same kind replaces the first, while SimpleContentModel parts are added to childs as
     * union members. Any other part is printed to standard output and dropped, and a null part
     * throws NullPointerException at getClass.
     */
    @Override
    public void add(Object content_model) {
        String content_tipe="";
        content_tipe=content_model.getClass().getName();
        if(content_model instanceof FacetCardinality) {
            cardinality=(FacetCardinality)content_model;
        } else if(content_model instanceof FacetPattern) {
            pattern=(FacetPattern)content_model;
            
        } else if(content_model instanceof FacetLength) {
            length=(FacetLength)content_model;
        } else if(content_model instanceof FacetEnumeration) {
            enumeration=(FacetEnumeration)content_model;
        }else if(content_model instanceof FacetRange) {
            range=(FacetRange)content_model;
        } else if(content_model instanceof FacetWhiteSpace) {
            whiteSpace=(FacetWhiteSpace)content_model;
        }else if (content_model instanceof SimpleContentModel) { 
            childs.add(content_model);
        }
        else  {
            System.out.println("Facet.add - NOT FOUND "+content_tipe+"\n"+content_model.toString()+"-");
        }
    }
    
    /**
     * Produces a DTD content or attribute-type specification. setIsDtd is called on tList before
     * any getStringType lookup in this method.
     */
    @Override
    public String ToDtd(ErrorList errorList,TypeList tList) {
        StringBuffer sb=new StringBuffer();
        tList.setIsDtd();
        String simpleType_tmp = "", name = "";
        name=simpleBaseType;
        name=tList.getStringType(name);
        simpleType_tmp = name;
        // Non-parametric models derive their text from the category of the base type; parametric
        // ones reuse child parametric strings or the raw simpleBaseType.
        if(!isParametric)
        {
            if(isUnion) { 
                // A non-parametric union concatenates the parametric forms of its children. At the
                // first child without one, it appends that child's type as a reference, e.g.
                // "%INTEGER;", and stops the loop.
                for(int i=0;i<childs.size();i++) {
                    String s= ((SimpleContentModel)(childs.elementAt(i))).parametric;
                    if(s!=null) { 
                        sb.append(s);
                    }
                    else { 
                        sb.append("%"+tList.getStringType(((SimpleContentModel)(childs.elementAt(i))).simpleBaseType)+";");
                        i=childs.size();
                    }
                }
            } 
            else {
                // EMPTY takes precedence over any parametric text or base type.
                if(getEmpty())
                {
                    sb.append("EMPTY");	
                } 
                else 
                {
                    // A parametric string already attached to this model is used verbatim, before
                    // any category lookup.
                    if(parametric!=null) {
                        sb.append(parametric);	
                    } 
                    else 
                    {
                        
                        // getTypeNumber receives the raw simpleBaseType, not the mapped name.
                        // Categories other than PREDEFINED and SIMPLE append nothing, so the
                        // result can be "".
                        int simple_cat=tList.getTypeNumber(simpleBaseType);
                        if(simple_cat==PREDEFINED)
                        {
                            // Element content: without an enumeration a predefined base becomes a
                            // parameter-entity reference, e.g. mapped name T gives %T;; with one,
                            // the enumeration's DTD form is used instead.
                            if(!isAtt_DTD)
                            {
                                if(enumeration==null) {
                                    name="%"+simpleType_tmp+";";
                                    sb.append(name);
                                }
                                else
                                    sb.append(getDtdFacet(errorList,tList));
                            } else {
                                // Attribute type: plain CDATA, unless AttReferToComplex asks for a
                                // quoted group such as "(%T;)", quote characters included.
                                if(AttReferToComplex==true) {
                                    name="\"(%"+name+";)\"";
                                } else {
                                    name="CDATA";
                                }
                                sb.append(name);
                            }
                        }else if(simple_cat==SIMPLE) {
                            // A SIMPLE base maps to (#PCDATA) for element content and, for
                            // attributes, to " (%T;)" with a leading space, T being the mapped
                            // name.
                            if(!isAtt_DTD)
                                name="(#PCDATA)";
                            else
                                name=" (%"+simpleType_tmp+";)";
                            sb.append(name);
                        }
                    }
                }
            }
        }
        else 
        {
            // All non-null child parametric strings are concatenated with no separator; with no
            // children, or none carrying one, the result is (#PCDATA).
            if(isUnion) {
                boolean isF= false;
                for(int i=0;i<childs.size();i++) {
                    String s= ((SimpleContentModel)(childs.elementAt(i))).parametric;
                    if(s!=null) {
                        sb.append(s);
                        isF=true;
                    }
                }
                if(childs.size()==0 || !isF) {
                    name="(#PCDATA)";
                    sb.append(name);
                }
            } 
            else {
                if(getEmpty())
                {
                    sb.append("EMPTY");	
                } 
                else 
                {
                    // The raw simpleBaseType is written here, not the mapped name computed at the
                    // start.
                    sb.append(simpleBaseType);
                    }
            }
        }
        
        return sb.toString();
    }
    
    /**
     * Only the enumeration facet has a DTD form here; other facets are ignored, and an unset
     * enumeration gives "".
     */
    public String getDtdFacet(ErrorList errorList,TypeList tList) {
        StringBuffer sb=new StringBuffer();
        
        if(enumeration!=null)
            sb.append(enumeration.ToDtd(errorList,tList));
        
        return sb.toString();
    }
}
