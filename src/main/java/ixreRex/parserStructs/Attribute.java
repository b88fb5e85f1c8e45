/*
 * Models one attribute and renders it as XML Schema markup (getSchema, getSchemaRD) or as a DTD
 * fragment for an enclosing <!ATTLIST> (ToDtd). Schema-path alternatives form a singly linked
 * chain through schemaPathAlternativeAttribute: addSchemaPathAttribute appends at the tail and
 * marks the head as root. The root then wraps every link's xsd:alt line in one xsd:attribute
 * element. Outside that chain, the attribute's prefix, current_prefix and current_file decide
 * between a local declaration and a ref. Indentation comes from the shared IndentSchema depth, and
 * each branch pairs its addTab and delTab calls.
 */
package ixreRex.parserStructs;

import ixreRex.errors.ErrorList;
import ixreRex.errors.ErrorType;
import ixreRex.errors.ErrorValue;
import ixreRex.types.TypeList;
import ixreRex.utils.IndentSchema;

public class Attribute extends Tag {
	public ContentModel contentModel;
	private AttributeDefault defaultValue;
	private AttributeVector attributes;
	
	public boolean referToComplex;
	public SchemaPathState schemaPathState;
	/**
	 * Next link in the schema-path chain; null at the tail.
	 */
	public Attribute schemaPathAlternativeAttribute;
	public boolean isSchemaPath;
	public boolean isSchemaPathRoot;
	
	public String tmp_prefix;
	/**
	 * Read only by ToDtd, and only when the simple content model has no enumeration of its own and
	 * an empty base type.
	 */
	public FacetEnumeration enumeration;
	
	public Attribute(String name, ContentModel ct, AttributeDefault defaultValue) {
		this.name=name;
		this.contentModel=ct;
		this.defaultValue=defaultValue;
	}
	public Attribute(String name, ContentModel ct, AttributeDefault defaultValue, SchemaPathState schemapathstate) {
		this.name=name;
		this.contentModel=ct;
		this.defaultValue=defaultValue;
		this.schemaPathState= schemapathstate;
		this.referToComplex=false;
	}
	
	public Attribute(String name, ContentModel ct, SchemaPathState schemapathstate) {
		this.name=name;
		this.contentModel=ct;
		this.defaultValue= new AttributeDefault();
		this.schemaPathState= schemapathstate;
		this.referToComplex=false;
	}


	public Attribute(String name, ContentModel ct) {
		this.name=name;
		this.contentModel=ct;
		this.defaultValue= new AttributeDefault();
		this.referToComplex=false;
	}

	public Attribute(String name) {
		this.name=name;
		this.defaultValue= new AttributeDefault();
		this.referToComplex=false;
	}

	public String getSchema(ErrorList errorList,TypeList typeList) {
		
		StringBuffer stringBuffer=new StringBuffer();
		
		int pos;
		// A schema-path attribute writes one xsd:alt line and then delegates to the next link, so
		// a chain of three yields three alt lines in chain order.
		if(this.isSchemaPath){// when refer to a SchemaPath attribute
			// Only the root opens the enclosing element, with use taken from getRequiredString. It
			// indents twice so the alt lines nest inside; non-root links leave the depth
			// unchanged.
			if(this.isSchemaPathRoot){
				IndentSchema.addTab();
				stringBuffer.append(IndentSchema.getTab() +"<xsd:attribute name=\"" + this.name +  "\" "+this.getRequiredString()+ ">\n");
				IndentSchema.addTab();
			}
			stringBuffer.append(IndentSchema.getTab() +"<xsd:alt cond=\"" + this.schemaPathState.schemaPath  + "\""  );
			if(this.schemaPathState.havePriority){
				stringBuffer.append(  " priority=\"" + this.schemaPathState.priority + "\" "  );
			}	
			stringBuffer.append( " type=\"" + this.contentModel.getSchemaPath(errorList,typeList)+ "\" "+this.defaultValue.getSchema(true)+  "/>\n");
			// The tail has a null link, which ends the recursion.
			if(this.schemaPathAlternativeAttribute!=null)
				stringBuffer.append(this.schemaPathAlternativeAttribute.getSchema(errorList,typeList));
			if(this.isSchemaPathRoot){
				IndentSchema.delTab();
				stringBuffer.append(IndentSchema.getTab() +"</xsd:attribute>\n");
				IndentSchema.delTab();
			}
		}else{
			// The indentation raised here is lowered at the end of whichever branch runs below,
			// including the null-content-model branch.
			IndentSchema.addTab();
			
			// pos is -1 for an unprefixed name; otherwise it splits "dd:pn" into prefix "dd" and
			// local name "pn".
			pos = this.name.indexOf(":");
			
			// An attribute without a content model stands for an entity reference. Only names
			// starting with "##" produce output, and an unknown one is reported to errorList but
			// still emitted.
			if(this.contentModel==null){
				if(this.name.startsWith("##")){
					String att_name=this.name;
					if(entityListAttList.exist(att_name) || entityListGroup.exist(att_name)){
						
					}else{
						
						errorList.addElement(new ErrorValue(ErrorType.TYPE_NON_DECLARED,att_name.replaceAll("##","").replaceAll(";", "")));
					}		
				
						// The slice drops the leading "##" and the last character, so "##common;"
						// becomes ref="common".
						stringBuffer.append(IndentSchema.getTab() +"<xsd:attributeGroup ref=\"" + this.name.substring(2,this.name.length() - 1) + "\"/>\n");
					}
				IndentSchema.delTab();
			}else{
				// For isNoPar models the type is written inline as an attribute of xsd:attribute,
				// not as a nested element.
				if(this.contentModel.isNoPar){
				if(pos==-1){
					stringBuffer.append(IndentSchema.getTab() +"<xsd:attribute name=\"" + this.name +  "\" type=\"");
					stringBuffer.append(this.contentModel.getSchema(errorList,typeList));
					stringBuffer.append(this.defaultValue.getSchema() +"/>\n");
				}else{
					String prefixstr = this.name.substring(0,pos);
					// A prefix equal to current_prefix declares the attribute locally under its
					// local name; any other prefix becomes a ref to the full qualified name, as in
					// ref="dd:pn".
					if(prefixstr.equals(this.current_prefix)){
						stringBuffer.append(IndentSchema.getTab() +"<xsd:attribute name=\"" + this.name.substring(pos+1) +  "\" type=\"");
						stringBuffer.append(this.contentModel.getSchema(errorList,typeList));
						stringBuffer.append(this.defaultValue.getSchema() +"/>\n");	
					}else{
						stringBuffer.append(IndentSchema.getTab() +"<xsd:attribute ref=\"" + this.name +"\" />\n");		
					}
				}
				IndentSchema.delTab();
			}else if(!this.contentModel.isPredefined){	
				//general case	
				if(pos==-1){
					// An unprefixed attribute is declared only when current_file is 0; in any
					// other file it becomes a ref.
					if(current_file==0){
					stringBuffer.append(IndentSchema.getTab() +"<xsd:attribute name=\"" + this.name +  "\" "+this.defaultValue.getSchema()+ ">\n");
					stringBuffer.append(this.contentModel.getSchema(errorList,typeList));
					stringBuffer.append(IndentSchema.getTab() +"</xsd:attribute>\n");
					}else{
						stringBuffer.append(IndentSchema.getTab() +"<xsd:attribute ref=\"" + this.name+ "\" />\n");
					}
				}else{//pos!=-1 , has prefix
					String prefixstr =  this.name.substring(0,pos);
					if(prefixstr.equals(this.current_prefix)){
						stringBuffer.append(IndentSchema.getTab() +"<xsd:attribute name=\"" + this.name.substring(pos+1) +  "\" "+this.defaultValue.getSchema()+ ">\n");
						stringBuffer.append(this.contentModel.getSchema(errorList,typeList));
						stringBuffer.append(IndentSchema.getTab() +"</xsd:attribute>\n");
					}else{//dd:pn
						stringBuffer.append(IndentSchema.getTab() +"<xsd:attribute ref=\"" + this.name +"\" />\n");
					}
				}
				IndentSchema.delTab();
			}else{//case of pre-defined
				if(pos==-1){
					if(current_file==0){
					stringBuffer.append(IndentSchema.getTab() +"<xsd:attribute name=\"" + this.name +  "\" "+"type=\""+this.defaultValue.getSchema()+ ">\n");
					stringBuffer.append(this.contentModel.getSchema(errorList,typeList));
					stringBuffer.append(IndentSchema.getTab() +"</xsd:attribute>\n");
					}else{
						stringBuffer.append(IndentSchema.getTab() +"<xsd:attribute ref=\"" + this.name+ "\" />\n");
					}
				}else{//pos!=-1 , has prefix
					String prefixstr =  this.name.substring(0,pos);
					if(prefixstr.equals(this.current_prefix)){
						stringBuffer.append(IndentSchema.getTab() +"<xsd:attribute name=\"" + this.name +  "\" "+"type=\""+this.defaultValue.getSchema()+ ">\n");
						stringBuffer.append(this.contentModel.getSchema(errorList,typeList));
						stringBuffer.append(IndentSchema.getTab() +"</xsd:attribute>\n");
					}else{//dd:pn
						stringBuffer.append(IndentSchema.getTab() +"<xsd:attribute ref=\"" + this.name +"\" />\n");
					}
				}
				IndentSchema.delTab();
				}
			}
		}
		
		return stringBuffer.toString();
	}
	public String getSchemaRD(ErrorList errorList,TypeList typeList) {
		
		StringBuffer stringBuffer = new StringBuffer();
		
		// Same output as getSchema except as noted below. The chain links are still rendered
		// through getSchema, whose schema-path branch is identical.
		if(this.isSchemaPath){// when refer to a SchemaPath attribute
			if(this.isSchemaPathRoot){
				IndentSchema.addTab();
				stringBuffer.append(IndentSchema.getTab() +"<xsd:attribute name=\"" + this.name +  "\" "+this.getRequiredString()+ ">\n");
				IndentSchema.addTab();
			}
			stringBuffer.append(IndentSchema.getTab() +"<xsd:alt cond=\"" + this.schemaPathState.schemaPath  + "\""  );
			if(this.schemaPathState.havePriority){
				stringBuffer.append(  " priority=\"" + this.schemaPathState.priority + "\" "  );
			}	
			stringBuffer.append( " type=\"" + this.contentModel.getSchemaPath(errorList,typeList)+ "\" "+this.defaultValue.getSchema(true)+  "/>\n");
			if(this.schemaPathAlternativeAttribute!=null)
				stringBuffer.append(this.schemaPathAlternativeAttribute.getSchema(errorList,typeList));
			if(this.isSchemaPathRoot){
				IndentSchema.delTab();
				stringBuffer.append(IndentSchema.getTab() +"</xsd:attribute>\n");
				IndentSchema.delTab();
			}
		}else{
		
			IndentSchema.addTab();
			
			int pos = this.name.indexOf(":");
			
		
				// There is no null-content-model branch here, so outside the schema-path case the
				// content model must be set.
				if(this.contentModel.isNoPar){
				if(pos==-1){
					// Unlike getSchema, an unprefixed isNoPar attribute is declared only when
					// current_file is 0 and becomes a ref otherwise.
					if(current_file==0){
					stringBuffer.append(IndentSchema.getTab() +"<xsd:attribute name=\"" + this.name +  "\" type=\"");
					stringBuffer.append(this.contentModel.getSchema(errorList,typeList));
					stringBuffer.append(this.defaultValue.getSchema() +"/>\n");
					}else{
						stringBuffer.append(IndentSchema.getTab() +"<xsd:attribute ref=\"" + this.name +"\" />\n");
					}
				}else{
					String prefixstr = this.name.substring(0,pos);
					if(prefixstr.equals(this.current_prefix)){
						stringBuffer.append(IndentSchema.getTab() +"<xsd:attribute name=\"" + this.name.substring(pos+1) +  "\" type=\"");
						stringBuffer.append(this.contentModel.getSchema(errorList,typeList));
						stringBuffer.append(this.defaultValue.getSchema() +"/>\n");	
					}else{
						stringBuffer.append(IndentSchema.getTab() +"<xsd:attribute ref=\"" + this.name +"\" />\n");		
					}
				}
				IndentSchema.delTab();
			} else if(!this.contentModel.isPredefined){	
				//general case	
				if(pos==-1){
					if(current_file==0){
					stringBuffer.append(IndentSchema.getTab() +"<xsd:attribute name=\"" + this.name +  "\" "+this.defaultValue.getSchema()+ ">\n");
					stringBuffer.append(this.contentModel.getSchema(errorList,typeList));
					stringBuffer.append(IndentSchema.getTab() +"</xsd:attribute>\n");
					}else{
						stringBuffer.append(IndentSchema.getTab() +"<xsd:attribute ref=\"" + this.name +"\" />\n");
					}
				}else{//pos!=-1 , has prefix
					String prefixstr =  this.name.substring(0,pos);
					if(prefixstr.equals(this.current_prefix)){
						stringBuffer.append(IndentSchema.getTab() +"<xsd:attribute name=\"" + this.name.substring(pos+1) +  "\" "+this.defaultValue.getSchema()+ ">\n");
						stringBuffer.append(this.contentModel.getSchema(errorList,typeList));
						stringBuffer.append(IndentSchema.getTab() +"</xsd:attribute>\n");
					}else{//dd:pn
						stringBuffer.append(IndentSchema.getTab() +"<xsd:attribute ref=\"" + this.name +"\" />\n");
						
					}
				}
				IndentSchema.delTab();
			}else{//case of pre-defined
				if(pos==-1){
					if(current_file==0){
					stringBuffer.append(IndentSchema.getTab() +"<xsd:attribute name=\"" + this.name +  "\" "+"type=\""+this.defaultValue.getSchema()+ ">\n");
					stringBuffer.append(this.contentModel.getSchema(errorList,typeList));
					stringBuffer.append(IndentSchema.getTab() +"</xsd:attribute>\n");
					}else{
						stringBuffer.append(IndentSchema.getTab() +"<xsd:attribute ref=\"" + this.name+ "\" />\n");
					}
				}else{//pos!=-1 , has prefix
					String prefixstr =  this.name.substring(0,pos);
					if(prefixstr.equals(this.current_prefix)){
						stringBuffer.append(IndentSchema.getTab() +"<xsd:attribute name=\"" + this.name +  "\" "+"type=\""+this.defaultValue.getSchema()+ ">\n");
						stringBuffer.append(this.contentModel.getSchema(errorList,typeList));
						stringBuffer.append(IndentSchema.getTab() +"</xsd:attribute>\n");
					}else{//dd:pn
						stringBuffer.append(IndentSchema.getTab() +"<xsd:attribute ref=\"" + this.name +"\" />\n");
					}
				}
				IndentSchema.delTab();
			}
		}
		
		return stringBuffer.toString();
	}
	public String getSchemaSS(ErrorList errorList,TypeList typeList) {
		StringBuffer stringBuffer = new StringBuffer();
		
		
		return stringBuffer.toString();
	}

	public String getSchemaVB(ErrorList errorList,TypeList typeList){
		StringBuffer stringBuffer = new StringBuffer();
		
		
		return stringBuffer.toString();
	}
	public String getSchemaGE(ErrorList errorList,TypeList typeList){
		StringBuffer stringBuffer = new StringBuffer();
		return stringBuffer.toString();
	}
	/**
	 * Returns use="required" if this link or any later link in the chain is required, else an
	 * empty string. For an optional root whose second link is required, the root's xsd:attribute
	 * still gets use="required".
	 */
	public String getRequiredString(){
		if(this.defaultValue.isRequired()) return " use=\"required\" ";
		else{
			if(this.schemaPathAlternativeAttribute!=null)
				return this.schemaPathAlternativeAttribute.getRequiredString();
		}
		return "";
	}
	public void setSchemaPathRoot(){
		this.isSchemaPath = true;
		this.isSchemaPathRoot = true;
	}
	public void setSchemaPath(){
		this.isSchemaPath = true;
	}
	/**
	 * Appends sp at the chain's tail and marks it as a schema path. isRoot matters only when this
	 * attribute has no link yet; deeper appends always pass false, so only the head can become
	 * root. For example, a.add(b, true) then a.add(c, false) gives chain a→b→c with a as root.
	 */
	public void addSchemaPathAttribute(Attribute sp, boolean isRoot){
		if(this.schemaPathAlternativeAttribute==null){
			this.schemaPathAlternativeAttribute = sp;
			if(isRoot==true){
				this.schemaPathAlternativeAttribute.setSchemaPath();
				this.setSchemaPathRoot();
			}else{
				this.schemaPathAlternativeAttribute.setSchemaPath();
			}
		}else{
			this.schemaPathAlternativeAttribute.addSchemaPathAttribute(sp, false);
		}
	}
	public void setSchemaPathState(SchemaPathState sps){
		this.schemaPathState = sps;
	}
	public String getName(){
		return this.name;
	}
	public String ToDtd(ErrorList errorList,TypeList typeList) {
		StringBuffer strBuf = new StringBuffer();

		// A non-parametric attribute is translated type by type. A parametric one is written raw.
		if(this.isParametric == false){
			if (this.contentModel != null){
				// A leading "##" becomes "%", so the DTD shows a parameter-entity reference such
				// as %x.
				strBuf.append(" "+this.name.replaceAll("##","%")+" ");
				// List and union models have no DTD equivalent here and fall through to CDATA
				// below; only other models are cast to SimpleContentModel.
				if ((contentModel.isList==false)&&(contentModel.isUnion==false)){
					// The referToComplex flag is copied onto the content model before it is read.
					if (this.referToComplex == true){
						((SimpleContentModel) contentModel).AttReferToComplex = true;
					}
					SimpleContentModel tmp_cm = (SimpleContentModel) contentModel;
					// A base type without ';' is a plain type name; one with ';' is handled below
					// as an entity reference.
					if(tmp_cm.simpleBaseType.indexOf(";")==-1){
						// The listed DTD tokenized types are written without their '#', so
						// "#IDREF" becomes IDREF, followed by the model's enumeration if one
						// exists.
						if (tmp_cm.simpleBaseType.equals("#ID")||tmp_cm.simpleBaseType.equals("#IDREF")||tmp_cm.simpleBaseType.equals("#IDREFS")||tmp_cm.simpleBaseType.equals("#NMTOKEN")||tmp_cm.simpleBaseType.equals("#NMTOKENS")) {
							strBuf.append(tmp_cm.simpleBaseType.replaceAll("#",""));
							if (tmp_cm.enumeration != null){
								strBuf.append(tmp_cm.enumeration.ToDtd(errorList,typeList));
							}
						}else{
							// Precedence: the model's enumeration, then this attribute's
							// enumeration when the base type is empty, then the base type itself.
							if (tmp_cm.enumeration != null){
								strBuf.append(tmp_cm.enumeration.ToDtd(errorList,typeList));
							}
							else if (tmp_cm.simpleBaseType.equals("") && enumeration != null){
								strBuf.append(this.enumeration.ToDtd(errorList,typeList));
							}
							else{
								// Any other base type becomes a parameter-entity reference, so
								// "#mytype" becomes %mytype;. CDATA is kept literal.
								if (!tmp_cm.simpleBaseType.equals("CDATA")){
								strBuf.append(tmp_cm.simpleBaseType.replaceAll("#","%") +";");
								}else{
						            strBuf.append("CDATA");
						       }
							}
						}						
					}else{
						// The referenced entity must be declared in entityListSimple or an error
						// is recorded, yet the reference is still written with '#' turned into
						// '%'.
						String str_temp = tmp_cm.simpleBaseType;
						if(!entityListSimple.exist(str_temp)){
							errorList.addElement(new ErrorValue(ErrorType.TYPE_NON_DECLARED,str_temp.replaceAll("#","").replaceAll(";", "")));
						}
						strBuf.append(tmp_cm.simpleBaseType.replaceAll("#","%"));
						// CDATA is appended only when the original base type already starts with
						// '%' and ends with ';'.
						if(tmp_cm.simpleBaseType.matches("%.*;")){
							strBuf.append("CDATA");
						}
					
					}
					
				}else{
					strBuf.append("CDATA");
					}
				// An empty default from AttributeDefault is written as #IMPLIED, the DTD form for
				// an optional attribute with no default.
				if (!this.defaultValue.ToDtd().equals("")) {
					strBuf.append(" " + this.defaultValue.ToDtd());
				}else{
					strBuf.append(" #IMPLIED");
					}
			}else{
				// An attribute with no content model names an attribute-list entity. It is
				// reported only if it is undeclared and contains no '%'.
				if(!entityListAttList.exist(this.name)&&this.name.indexOf("%")==-1){
					errorList.addElement(new ErrorValue(ErrorType.TYPE_NON_DECLARED,this.name.replaceAll("##","").replaceAll(";", "")));
				}
				strBuf.append(" "+this.name.replaceAll("##","%")+" ");
		   }
		}else{
		  if(this.name.indexOf("%")!=-1){
		  }
		  // In the parametric form the name keeps its original spelling, with no "##" replacement,
		  // and the content model must be set.
		  strBuf.append(" "+this.name+" ");
		  strBuf.append(this.contentModel.ToDtd(errorList,typeList)+" "+this.defaultValue.ToDtd());
		}
		return strBuf.toString();
	}
}
