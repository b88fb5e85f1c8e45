/*
 * Describes a complex type derived by extension from a named base and writes it as an XML Schema
 * complexContent extension or as a DTD content model. The schema methods strip the delimiters from
 * derivedType to name the base and nest the wrapped content model and the attributes inside the
 * extension, moving the shared IndentSchema level around each element. getSchema also records
 * undeclared bases and attribute groups in the ErrorList. ToDtd either references the base as a
 * parameter entity or merges a mixed model set beforehand.
 */
package ixreRex.parserStructs;

import ixreRex.errors.ErrorList;
import ixreRex.errors.ErrorType;
import ixreRex.errors.ErrorValue;
import ixreRex.types.TypeList;
import ixreRex.utils.IndentSchema;

public class ComplexContentModelProperty extends ContentModel{
	
	/**
	 * Stored with one delimiter character at each end, which every renderer strips off.
	 */
	private String derivedType;

	public boolean derivedType_isMixed;

	public boolean isRestricted;

	public boolean isExtended;

	public AttributeVector attlist;

	public ComplexContentModel contentModel;
        
	/**
	 * Set only through SetDtd_contentModel_Mixed; while it is non-null, ToDtd takes the mixed
	 * branch.
	 */
	private ComplexContentModel dtd_contentModel_Mixed;

    public ComplexContentModelProperty (){    
        
    }

        public ComplexContentModelProperty(
				ComplexContentModel facet, String extended)
        {
                
                this.derivedType = extended;
                                                
                this.contentModel = facet;
                                                
                this.derivedType_isMixed = false;
		
        }

        public ComplexContentModelProperty(ComplexContentModel facet, String extended,
					   AttributeVector att)
        {
                this.derivedType = extended;
                
                this.contentModel = facet;
                                        
                this.attlist = att; 
        }

        
        /**
         * Emits the whole complexType element. It opens three indent levels, plus one more around
         * the attribute-group references, and closes all of them.
         */
        public String getSchema(ErrorList errorList, TypeList typeList)
        {

                StringBuffer stringBuffer = new StringBuffer();

                typeList.getStringType( this.derivedType );
				
				
				// The base counts as declared when it is a known complex entity or, wrapped as
				// "@name;", a known group entity. Otherwise an error naming it without @ and ; is
				// recorded and output continues.
				if(!entityListComplex.exist(this.derivedType)&&!entityListGroup.exist("@"+this.derivedType+";")){
					errorList.addElement(new ErrorValue(ErrorType.TYPE_NON_DECLARED,this.derivedType.replaceAll("@","").replaceAll(";","")));
				}
				IndentSchema.addTab();  
				
                stringBuffer.append( IndentSchema.getTab() +  "<xsd:complexType " + ((derivedType_isMixed)?"mixed=\"true\"":"") +">\n");  

                IndentSchema.addTab();  
				stringBuffer.append( IndentSchema.getTab() + "<xsd:complexContent>\n");  

                // For a derivedType of "@Base;" (length 6), substring(1) gives "Base;" and
                // substring(0, 4) gives "Base"; the bound uses the original length, hence minus
                // two.
                IndentSchema.addTab();  
				// Strip the leading and trailing delimiters of the derived type name
				stringBuffer.append( IndentSchema.getTab() + "<xsd:extension base=\""+ this.derivedType.substring(1).substring(0,derivedType.length()-2)+"\">\n");  
				
				
				
                stringBuffer.append(this.contentModel.getSchema(errorList, typeList));

				
				IndentSchema.addTab();
				// Each reference drops the first two characters and the last one, so "##grp;" is
				// written as ref="grp"; the existence check uses the type string looked up from
				// typeList instead.
				for (int j=0;j<this.EntityAttGroup.size();j++){
					String auxEAG = typeList.getStringType((String)this.EntityAttGroup.elementAt(j));
					String aux = (String)this.EntityAttGroup.elementAt(j);
					if(!entityListAttList.exist(auxEAG)&&!entityListGroup.exist("##"+auxEAG+";")){
						errorList.addElement(new ErrorValue(ErrorType.TYPE_NON_DECLARED,auxEAG.replaceAll("##","").replaceAll(";","")));
					}
					stringBuffer.append( IndentSchema.getTab()+"<xsd:attributeGroup ref=\""+aux.substring(2,aux.length()-1)+"\"/>\n");
				}
				IndentSchema.delTab();  
				for (int j=0;j<this.attGroupList.size();j++){
						Attribute aux = (Attribute)this.attGroupList.elementAt(j);
						stringBuffer.append(aux.getSchema(errorList,typeList));
				}
				
                stringBuffer.append( IndentSchema.getTab() +  "</xsd:extension>\n");
				IndentSchema.delTab();
				stringBuffer.append( IndentSchema.getTab() +  "</xsd:complexContent>\n");
				IndentSchema.delTab();
                stringBuffer.append( IndentSchema.getTab() +  "</xsd:complexType>\n");
                IndentSchema.delTab();
                
                return stringBuffer.toString();
        } 

    // the content of the complexType that the caller writes: the extension of the base, which
    // Russian Doll declares by name, by this model and the attributes
    public String getSchemaRD(ErrorList errorList, TypeList typeList){ 

    	// The caller writes the complexType itself. No declaration check is made here and
    	// EntityAttGroup references are not written; only attGroupList attributes follow the
    	// content model. Two indent levels are opened and two are closed.
    	StringBuffer stringBuffer = new StringBuffer();

        IndentSchema.addTab();
        stringBuffer.append( IndentSchema.getTab() + "<xsd:complexContent>\n");
        IndentSchema.addTab();
        stringBuffer.append( IndentSchema.getTab() + "<xsd:extension base=\""+ this.derivedType.substring(1).substring(0,derivedType.length()-2)+"\">\n");
        stringBuffer.append(this.contentModel.getSchemaRD(errorList, typeList));
        for (int j=0;j<this.attGroupList.size();j++){
                stringBuffer.append(((Attribute)this.attGroupList.elementAt(j)).getSchema(errorList,typeList));
        }
        stringBuffer.append( IndentSchema.getTab() +  "</xsd:extension>\n");
        IndentSchema.delTab();
        stringBuffer.append( IndentSchema.getTab() +  "</xsd:complexContent>\n");
        IndentSchema.delTab();

        return stringBuffer.toString();
    }

    /**
     * This style, like getSchemaVB and getSchemaPath, writes nothing for a derived complex type
     * and leaves the indent alone.
     */
    public String getSchemaSS(ErrorList errorList, TypeList typeList){
    
    	return("");
    }

    public String getSchemaVB(ErrorList errorList, TypeList typeList){
    
    	StringBuffer stringBuffer = new StringBuffer();

        return stringBuffer.toString();

    }

    /**
     * Continues a complexType start tag that the caller left open, so its first output is the
     * closing ">". It raises the indent twice but lowers it three times, returning one level below
     * where it started.
     */
    public String getSchemaGE(ErrorList errorList, TypeList typeList){
	
    		StringBuffer stringBuffer = new StringBuffer();
    		
    		
    		typeList.getStringType( this.derivedType );
    		
    		stringBuffer.append(">\n");
    		IndentSchema.addTab();  
    		stringBuffer.append( IndentSchema.getTab() + "<xsd:complexContent>\n");
    		IndentSchema.addTab();  
    		stringBuffer.append( IndentSchema.getTab() + "<xsd:extension base=\""+ this.derivedType.substring(1).substring(0,derivedType.length()-2)+"\">\n");  
    		
    		
    		stringBuffer.append(this.contentModel.getSchema(errorList, typeList));
    		
    		
    		for (int j=0;j<this.EntityAttGroup.size();j++){
    			IndentSchema.addTab();  
    			String aux = (String)this.EntityAttGroup.elementAt(j);
    			stringBuffer.append( IndentSchema.getTab()+"<xsd:attributeGroup ref=\""+aux.substring(2,aux.length()-1)+"\"/>\n");
    			IndentSchema.delTab(); 
    		}
    		
    		for (int j=0;j<this.attGroupList.size();j++){
    				Attribute aux = (Attribute)this.attGroupList.elementAt(j);
    				stringBuffer.append(aux.getSchema(errorList,typeList));
    		}
    		
    		
    		stringBuffer.append( IndentSchema.getTab() +  "</xsd:extension>\n");
    		IndentSchema.delTab();
    		stringBuffer.append( IndentSchema.getTab() +  "</xsd:complexContent>\n");
    		IndentSchema.delTab();
    		IndentSchema.delTab();
    		return stringBuffer.toString();
    }

    public String getSchemaPath(ErrorList errorList, TypeList typeList){

        return("");
    }

	public String ToDtd(ErrorList errorList, TypeList typeList){ 

			String contentDtd;
            StringBuffer stringBuffer = new StringBuffer();

			
			// The mixed model's children are appended to this content model, which is marked mixed
			// and notPar, and only its DTD text is returned. Because contentModel is changed, each
			// further call appends the same children again.
			if (this.dtd_contentModel_Mixed != null)
			{
				this.contentModel.isMixed = true;
				for(int i=0; i<this.dtd_contentModel_Mixed.childs.size(); i++)
				{
					this.contentModel.childs.addElement(this.dtd_contentModel_Mixed.childs.elementAt(i));
				}
				this.contentModel.notPar = true;
				stringBuffer.append(this.contentModel.ToDtd(errorList, typeList));
			}
			else 
			{
					// Otherwise "@Base;" with content text X gives "%Base;,X".
					stringBuffer.append ("%" + derivedType.substring(1).substring(0,derivedType.length()-2) + ";");
					contentDtd = this.contentModel.ToDtd(errorList, typeList);
					stringBuffer.append ("," + contentDtd);
			}
			
			return stringBuffer.toString();
			
	}

	public String getDerivedType(){
	return this.derivedType;
	}

	/**
	 * Also flags the given model with isMixed_dtd, so a null argument throws NullPointerException.
	 */
	public void SetDtd_contentModel_Mixed(ComplexContentModel cntMode)
	{
		dtd_contentModel_Mixed = cntMode;
		dtd_contentModel_Mixed.isMixed_dtd = true;
	}

	public boolean GetDtd_contentModel_Mixed()
	{
		if (dtd_contentModel_Mixed != null) 
		{	
			return true;
		}
		return false;	
	
	}

	public void set_derivedType_isMixed()
	{
		derivedType_isMixed = true;
	}

}
