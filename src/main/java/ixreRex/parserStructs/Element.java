/*
 * Element turns one parsed element declaration into output text: XML Schema in several forms
 * (getSchema, getSchemaRD, getSchemaSS, getSchemaVB, getSchemaGE) and a DTD declaration (ToDtd).
 * Each writer builds a StringBuffer and pairs IndentSchema.addTab with delTab around nested
 * output, so the shared indentation depth decides how far each line is indented. The subclass of
 * contentModel picks the branch in every writer, and the model writes much of the body or the rest
 * of the tag itself. Schema-path alternatives form a chain through schemaPathAlternativeElement,
 * built by addSchemaPathElement. getTemporaryTypeSchema rewrites the content model and sets
 * extendList and temporaryTypeName, which getSchema then reads, so it runs first. A reference to
 * an undeclared type is added to the ErrorList, and output goes on.
 */
package ixreRex.parserStructs;

import java.util.Vector;

import ixreRex.errors.ErrorList;
import ixreRex.errors.ErrorType;
import ixreRex.errors.ErrorValue;
import ixreRex.types.Namespace;
import ixreRex.types.Type;
import ixreRex.types.TypeEntityComplex;
import ixreRex.types.TypeList;
import ixreRex.utils.IndentSchema;
import ixreRex.utils.TemporaryNames;

/**
 * An element declaration; names, the current file and prefix, the abstract flag and the entity
 * lists come from Tag.
 */
public class Element extends Tag {
	
	/**
	 * Its runtime class selects the branch in every writer; the constructors require it to be
	 * non-null.
	 */
	public ContentModel contentModel;
	
	/**
	 * When true, the writers use the nested form with a closing tag instead of a type attribute,
	 * and attribute-group references are emitted.
	 */
	public boolean attGroup;
	public AttributeVector listAttr;
	public AttList attList;
	
	public Vector attGroupList=new Vector();
	
	/**
	 * In the schema-path branch of getSchema it is expected in the form "##name;", since two
	 * leading characters and one trailing character are cut off.
	 */
	public String EntityAttGroup;
	
	/**
	 * Local name given to the constructors; it becomes the substitutionGroup value for
	 * substitution elements, and the DTD content of a global non-subtype element.
	 */
	public String name1;
	
	public boolean root;
	
	public boolean isSubstitution;
	
	/**
	 * Copied from a content model's cardinality by setCard; getSchema adds its schema text to the
	 * simple-content element tag.
	 */
	public FacetCardinality occurs;
	
	public SchemaPathState schemaPathState;

	/**
	 * Next link in a singly linked chain of alternatives; each link writes one xsd:alt and then
	 * hands over to its successor.
	 */
	public Element schemaPathAlternativeElement;
	
	
	/**
	 * Set on every link of an alternative chain.
	 */
	public boolean isSchemaPath;
	/**
	 * Set only on the head of the chain, which wraps all alternatives in one xsd:element.
	 */
	public boolean isSchemaPathRoot;
	public AttributeDefault defaultValue;
	public boolean isNillable;
	
	/**
	 * Written by getTemporaryTypeSchema and read by getSchema when extendList is true.
	 */
	private String temporaryTypeName="";
	/**
	 * Becomes true only when getTemporaryTypeSchema built a list type for this element.
	 */
	private boolean extendList=false;
	
	public boolean typeAnonymous;
	
	public Vector substitutionGroup;
	public boolean substitutionGroupIsMixed;
	public boolean substitutionGroupNotIsMixed;
	
	public int times=0;
	public boolean derivedTypeIsMixed;
	public boolean subtype;
	
	
	
	public Element(){
	}
	
	/**
	 * Copies this element's current_file and current_prefix into the model and gives the model a
	 * new empty attGroupList, dropping whatever it held.
	 */
	public Element(String name,ContentModel contentModel){
		this.name=name;
		this.contentModel=contentModel;
		this.contentModel.current_file=current_file;
		this.contentModel.current_prefix=current_prefix;
		this.attGroup=false;
		this.contentModel.attGroupList=new Vector();
		EntityAttGroup=null;
		substitutionGroup=new Vector();
	}
	
	/**
	 * Uses a new SimpleContentModel as the default model and marks the element global (isLocal
	 * false).
	 */
	public Element(String name,String localName){
		this.name=name;
		contentModel=new SimpleContentModel();
		contentModel.current_file=current_file;
		contentModel.current_prefix=current_prefix;
		this.attGroup=false;
		this.contentModel.attGroupList=new Vector();
		EntityAttGroup=null;
		this.name1=localName;
		isLocal=false;
		substitutionGroup=new Vector();
	}
	
	/**
	 * Same as the two-argument model constructor, plus the local name; isLocal keeps its inherited
	 * value.
	 */
	public Element(String name,String localName,ContentModel contentModel){
		this.name=name;
		this.contentModel=contentModel;
		this.contentModel.current_file=current_file;
		this.contentModel.current_prefix=current_prefix;
		this.attGroup=false;
		this.contentModel.attGroupList=new Vector();
		EntityAttGroup=null;
		this.name1=localName;
		substitutionGroup=new Vector();
	}
	
	/**
	 * The main writer, with three paths: substitution elements, ordinary elements, and schema-path
	 * chains rendered as xsd:alt alternatives.
	 */
	public String getSchema(ErrorList errorList, TypeList typeList){
		// abstractTrue is pasted into every element tag below, so it is an empty string when the
		// element is not abstract.
		if(abstractType)
			abstractTrue="abstract=\"true\"";
		else
			abstractTrue="";
		StringBuffer buffer=new StringBuffer();
		
		
	
		// Hands the documentation tag to the model so the model's output can include it.
		if(hasDPPDOC){
			contentModel.tagDpp=tagDpp;
			contentModel.hasDppDoc=true;
		}
		
		if(!isSubstitution){
			if(EntityAttGroup!=null){
				contentModel.setAttGroup(EntityAttGroup);
			}
			
			// Must run before the branches below, because it repoints contentModel to the
			// temporary types it writes and may set extendList.
			if(isSchemaPathRoot){
				buffer.append(getTemporaryTypeSchema(errorList, typeList));
			}
			
			if(!isSchemaPath){
				contentModel.current_file=current_file;
				contentModel.current_prefix=current_prefix;
				String defaultTemp="";
				if(defaultValue!=null){
					defaultTemp=defaultValue.getSchema();
				}
				
				// Named complex type: for base "@Person;" the tag gets type="Person". An error is
				// recorded when neither the resolved name nor its "@...;" form is in
				// entityListComplex, unless the element is abstract.
				if(contentModel instanceof ComplexReferenceContentModel){
					IndentSchema.addTab();
					String base=typeList.getStringType(contentModel.value);
					if(!attGroup){
						buffer.append(IndentSchema.getTab()+"<xsd:element name=\""+name+"\" "+abstractTrue+" type=\"");
						if( 
								(!entityListComplex.exist(base))&&
								(!entityListComplex.exist("@"+base+";"))&&(!abstractType)){	
								errorList.addElement(new ErrorValue(ErrorType.TYPE_NON_DECLARED,
																	base.replaceAll("@","").replaceAll(";","")));	
							}
						buffer.append(base.replaceAll("@","").replaceAll(";","")+"\" "+defaultTemp+"/>\n");
						
						
						buffer.append(insertNodeDpp(errorList, typeList));
						
					}
					else{
						// With an attribute group the type cannot sit in an attribute, so the
						// model writes the body inside an open tag that is closed below.
						buffer.append(IndentSchema.getTab()+"<xsd:element name=\""+name+"\" "+abstractTrue+" >\n");
						buffer.append(insertNodeDpp(errorList, typeList));
						buffer.append(contentModel.getSchema(errorList, typeList));
					}
					if(attGroup)
						buffer.append(IndentSchema.getTab()+"</xsd:element>\n");
					IndentSchema.delTab();
				}
				else if(contentModel instanceof ComplexContentModel){
						// The model's output continues the open tag and supplies the body. No
						// closing tag is added for PCDATA content, or for ANY content whose
						// attGroupList is null.
						IndentSchema.addTab();
		                buffer.append(IndentSchema.getTab()+"<xsd:element name=\"" +name+"\""+" "+abstractTrue);
		                buffer.append(contentModel.getSchema(errorList, typeList));
		                if(!contentModel.isPCDATA && !contentModel.ContentModel_Any )
		                	buffer.append(IndentSchema.getTab()+"</xsd:element>\n");
					 else if(contentModel.ContentModel_Any && contentModel.attGroupList!=null)
						 	buffer.append(IndentSchema.getTab()+"</xsd:element>\n");
					IndentSchema.delTab();
				}
				else if(contentModel instanceof ComplexContentModelProperty){
					// Passes the mixed flag on to the model before it renders.
					if(derivedTypeIsMixed){
						((ComplexContentModelProperty) contentModel).derivedType_isMixed=true;
					}
					IndentSchema.addTab();
					buffer.append(IndentSchema.getTab()+"<xsd:element name=\""+name+"\" "+abstractTrue+" >\n");
					buffer.append(insertNodeDpp(errorList, typeList));
					buffer.append(contentModel.getSchema(errorList, typeList));
					buffer.append(IndentSchema.getTab()+"</xsd:element>\n");
					IndentSchema.delTab();
				}
				else{
					
					// Simple or other content: the occurrence text goes straight after
					// abstractTrue.
					String occursString="";
					if(occurs!=null){
						occursString=occurs.getSchema(errorList, typeList);
					}
					IndentSchema.addTab();
					// A temporary list type exists, so the element refers to temporaryTypeName,
					// which by then holds the second temporary name set in getTemporaryTypeSchema.
					if(extendList){
						buffer.append(IndentSchema.getTab()+"<xsd:element name=\""+name+"\""+" "+abstractTrue+occursString+" type=\""+temporaryTypeName+"\" "+defaultTemp+">\n");
						buffer.append(insertNodeDpp(errorList, typeList));
					}
					else if(contentModel instanceof SimpleContentModel){
						
						// Without attribute groups the tag is left ending in type=", and the
						// model's output from the getSchema call below completes it.
						if(contentModel.isPredefined){
							if(!attGroup){
								buffer.append(IndentSchema.getTab()+"<xsd:element name=\""+name+"\""+" "+abstractTrue+" type=\"");		
							}
							else{
								buffer.append(IndentSchema.getTab()+"<xsd:element name=\""+name+"\" "+abstractTrue+" >\n");
								buffer.append(insertNodeDpp(errorList, typeList));
							}
						}
						else{
							buffer.append(IndentSchema.getTab()+"<xsd:element name=\""+name+"\" "+abstractTrue+" >\n");
							buffer.append(insertNodeDpp(errorList, typeList));
							// Union and list models are told the element name before they render.
							if(contentModel.isUnion || contentModel.isList)
								contentModel.derived_name=name;
						}
			
						buffer.append(contentModel.getSchema(errorList, typeList));
					}
						
					// The explicit closing tag is skipped only for a predefined type with empty
					// attGroupList and EntityAttGroup, the case where the tag was left open in a
					// type attribute.
					if(!contentModel.isPredefined||contentModel.attGroupList.size()!=0 || contentModel.EntityAttGroup.size() !=0)
						buffer.append(IndentSchema.getTab()+"</xsd:element>\n");
					
					IndentSchema.delTab();
					if(contentModel instanceof SimpleContentModel){
						// Also writes a named simpleType "<name>___" (e.g. "size" gives
						// "size___"), rendered after the model is switched by setIsExtension.
						if (attGroup && (contentModel.isUnion || contentModel.isList)){
						IndentSchema.addTab();
						buffer.append("\n"+IndentSchema.getTab()+"<xsd:simpleType name=\""+name+"___\">\n");
						contentModel.setIsExtension();
						buffer.append(contentModel.getSchema(errorList, typeList));
						buffer.append(IndentSchema.getTab()+"</xsd:simpleType>\n");
	
						IndentSchema.delTab();
					}
				}	
					
				}
			}
			else{
				
				
				// The head of the chain opens a single untyped element; every link appends its own
				// xsd:alt, so a chain of three links yields three alternatives inside it.
				if(isSchemaPathRoot){
					IndentSchema.addTab();
					buffer.append(IndentSchema.getTab()+"<xsd:element name=\""+name+"\" >\n");
					buffer.append(insertNodeDpp(errorList, typeList));
				}
				// Each alternative is indented one level deeper than the wrapper; the recursive
				// call continues with the next link, which, being non-root, writes no wrapper.
				if(contentModel instanceof ComplexReferenceContentModel){
					IndentSchema.addTab();
					buffer.append(getAlternateString(errorList, typeList, true));
					IndentSchema.delTab();
					if(schemaPathAlternativeElement!=null){
						buffer.append(schemaPathAlternativeElement.getSchema(errorList, typeList));
					}
				}
				else{
					
					// The alternative is written two levels deeper than the wrapper, whichever way
					// extendList is set.
					IndentSchema.addTab();
					if(extendList){
						IndentSchema.addTab();
						buffer.append(getAlternateString(errorList, typeList, true));
						IndentSchema.delTab();
					}
					else{
						IndentSchema.addTab();
						buffer.append(getAlternateString(errorList, typeList, true));
						IndentSchema.delTab();
					}
					IndentSchema.delTab();
					if(schemaPathAlternativeElement!=null){
						buffer.append(schemaPathAlternativeElement.getSchema(errorList, typeList));
					}
					// The group must be known either in entityListAttList under its resolved name
					// or in entityListGroup under the "##...;" form. The cut value replaces the
					// field itself, so "##common;" becomes "common" in both the field and the ref.
					if(attGroup){
						IndentSchema.addTab();
						String base=typeList.getStringType(EntityAttGroup);
						if((!entityListAttList.exist(base))&&(!entityListGroup.exist("##"+base+";"))){
							errorList.addElement(new ErrorValue(ErrorType.TYPE_NON_DECLARED,
										  base.replaceAll("##","").replaceAll(";","")));	
						}
						// strip the leading "##" and the trailing ";"
						EntityAttGroup = EntityAttGroup . substring( 2 , EntityAttGroup.length()-1) ;
						buffer.append(IndentSchema.getTab()+"<xsd:attributeGroup ref=\""+EntityAttGroup+"\"/>\n");
						IndentSchema.delTab();
					}
				}
				// Closes the wrapper only after every alternative and the attribute-group
				// reference are written.
				if(isSchemaPathRoot){
					buffer.append(IndentSchema.getTab()+"</xsd:element>\n");
					IndentSchema.delTab();
				}
				
			}
		}
		else{
			// Substitution elements point at name1 through substitutionGroup; without subtype the
			// tag closes at once.
			IndentSchema.addTab();
			buffer.append(IndentSchema.getTab()+"<xsd:element name=\""+name+"\" substitutionGroup=\""+name1+"\"");
			if(subtype){
				// With a predefined simple type the model's output, stripped of '#' and ';',
				// becomes the type value, e.g. "#code;" gives "code". An error is recorded only
				// when the base contains '#' and neither form is in entityListSimple.
				if(contentModel instanceof SimpleContentModel){
					String base=((SimpleContentModel)contentModel).simpleBaseType;
					typeList.getStringType(base);
				
					if(!attGroup){
						
						
						if(contentModel.isPredefined!=true){
							buffer.append(">\n");
							buffer.append(contentModel.getSchema(errorList, typeList));
							buffer.append(IndentSchema.getTab()+"</xsd:element>\n");
						}
						else{
							if( 
									(!entityListSimple.exist(base))&&
									(!entityListSimple.exist("#"+base+";"))&&(base.indexOf("#")!=-1)) {	
									errorList.addElement(new ErrorValue(ErrorType.TYPE_NON_DECLARED,
										   base.replaceAll("#","").replaceAll(";","")));	
							}
							buffer.append(" type=\""+contentModel.getSchema(errorList, typeList).replaceAll("#","").replaceAll(";",""));
						}
					}		
					else{
						buffer.append(">\n");
						buffer.append(contentModel.getSchema(errorList, typeList));
						buffer.append(IndentSchema.getTab()+"</xsd:element>\n");
					}
				}
				else{
					// A model with an empty value is rendered inline; otherwise its value,
					// stripped of '@' and ';', names the type.
					if("".equals(contentModel.value)){
						buffer.append(">\n");
						buffer.append(contentModel.getSchema(errorList, typeList));
						buffer.append(IndentSchema.getTab()+"</xsd:element>\n");
					}
					else{
						String tipo=contentModel.value;
						buffer.append(" type=\""+tipo.replaceAll("@","").replaceAll(";","")+"\" />\n");
						buffer.append(insertNodeDpp(errorList, typeList));
						
					}
				}
			}
			else
				buffer.append("/>\n");
			
			IndentSchema.delTab();
		}
		return buffer.toString();
	}
	
	
	/**
	 * Only root elements produce output; for any other element the result is empty.
	 */
	public String getSchemaRD(ErrorList errorList, TypeList typeList){
		StringBuffer buffer=new StringBuffer();
		if(root){
			if(contentModel instanceof SimpleContentModel){
				if(!attGroup){
					if(!((SimpleContentModel)contentModel).getEmpty()){
						// the rest of the tag, with the type in place when it has facets
						IndentSchema.addTab();
						buffer.append(IndentSchema.getTab()+"<xsd:element name=\""+name+"\" ");
						buffer.append(contentModel.getSchemaVB(errorList, typeList));
						IndentSchema.delTab();
					}
					else{
						// Simple content reported empty by getEmpty is written as a full element
						// whose body comes from the model's getSchema.
						IndentSchema.addTab();
						buffer.append(IndentSchema.getTab()+"<xsd:element name=\""+name+"\">\n");
						buffer.append(contentModel.getSchema(errorList, typeList));
						buffer.append(IndentSchema.getTab()+"</xsd:element>\n");
						IndentSchema.delTab();
					}
						
				}
				else{
					IndentSchema.addTab();
					buffer.append(IndentSchema.getTab()+"<xsd:element name=\""+name+"\">\n");
					buffer.append(contentModel.getSchema(errorList, typeList));
					buffer.append(IndentSchema.getTab()+"</xsd:element>\n");
					IndentSchema.delTab();
				}
			}
			else if(contentModel instanceof ComplexReferenceContentModel){
				// the complex type in place, with the element's own attributes
				IndentSchema.addTab();
				buffer.append(IndentSchema.getTab()+"<xsd:element name=\""+name+"\">\n");
				buffer.append(contentModel.getSchemaRD(errorList, typeList));
				buffer.append(IndentSchema.getTab()+"</xsd:element>\n");
				IndentSchema.delTab();
			}
			else{
				// Models other than simple content and complex references are wrapped in an
				// anonymous complexType, whose content the model's getSchemaRD supplies.
				IndentSchema.addTab();
				buffer.append(IndentSchema.getTab()+"<xsd:element name=\""+name+"\">\n");
				IndentSchema.addTab();
				buffer.append(IndentSchema.getTab()+"<xsd:complexType>\n");
				buffer.append(contentModel.getSchemaRD(errorList, typeList));
				buffer.append(IndentSchema.getTab()+"</xsd:complexType>\n");
				IndentSchema.delTab();
				buffer.append(IndentSchema.getTab()+"</xsd:element>\n");
				IndentSchema.delTab();
			}
		}
		
		return buffer.toString();
	}
	
	/**
	 * The opening tag is written before the branch, so every model's output continues that tag.
	 */
	public String getSchemaSS(ErrorList errorList, TypeList typeList){
		StringBuffer buffer=new StringBuffer();
		IndentSchema.addTab();
		
		buffer.append(IndentSchema.getTab()+"<xsd:element name=\""+name+"\" ");
		if(contentModel instanceof SimpleContentModel){
			if(!attGroup){
				// The model's text is followed by a closing quote and "/>", so it ends inside a
				// type attribute value.
				buffer.append(contentModel.getSchemaSS(errorList, typeList));
				buffer.append("\"/>\n");
			}
			else{
				buffer.append(">\n");
				buffer.append(contentModel.getSchema(errorList, typeList));
			}
		}
		else if(contentModel instanceof ComplexReferenceContentModel){
			buffer.append(contentModel.getSchemaSS(errorList, typeList));
		}
		else{
			buffer.append(contentModel.getSchema(errorList, typeList));
		}
		// Simple content without attribute groups is already closed, so only the other cases get a
		// closing tag.
		if(!(contentModel instanceof SimpleContentModel) || attGroup)
			buffer.append(IndentSchema.getTab()+"</xsd:element>\n");
		
		IndentSchema.delTab();
		
		return buffer.toString();
		
	}

	/**
	 * Only root elements produce output. A root element is typed "T" plus its name, e.g. "book"
	 * gets "Tbook", unless it references a complex type or has simple content.
	 */
	public String getSchemaVB(ErrorList errorList, TypeList typeList){
		StringBuffer buffer=new StringBuffer();
		if(root){
			IndentSchema.addTab();
			// simple content has no type T<name>: the rest of the tag
			if((contentModel instanceof SimpleContentModel) && !((SimpleContentModel)contentModel).getEmpty())
				buffer.append(IndentSchema.getTab()+"<xsd:element name=\""+name+"\" "+contentModel.getSchemaVB(errorList, typeList)+"\n");
			else if(!(contentModel instanceof ComplexReferenceContentModel))
				buffer.append(IndentSchema.getTab()+"<xsd:element name=\""+name+"\" type=\"T"+name+"\"/>\n\n");
			else
				buffer.append(IndentSchema.getTab()+"<xsd:element name=\""+name+"\" type=\""+contentModel.getSchemaVB(errorList, typeList)+"\"/>\n\n");
			IndentSchema.delTab();
		}
		
		
		return buffer.toString();
	}
	
	// the type generated for this element; in the file of its namespace, with the prefix
	private String typeGE(){
		// With current_file 0 and name "book" the type is "Tbook"; in another file with prefix "a"
		// it is "a:Tbook".
		return ((current_file!=0)?current_prefix+":":"")+"T"+name;
	}

	/**
	 * Complex content and any attribute-group case refer to the generated type from typeGE.
	 * Substitution elements only name their substitutionGroup.
	 */
	public String getSchemaGE(ErrorList errorList, TypeList typeList){
		StringBuffer buffer=new StringBuffer();
		if(!isSubstitution){
			if((contentModel instanceof ComplexContentModel)){
				IndentSchema.addTab();
				buffer.append(IndentSchema.getTab()+"<xsd:element name=\""+name+"\""+" type=\""+typeGE()+"\"/>\n");
				IndentSchema.delTab();
			}
			
			else if((contentModel instanceof SimpleContentModel)){
				if(!contentModel.isPredefined){
					// A non-predefined simple type without attribute groups is written inline
					// inside the element.
					if(!attGroup)
					{
						IndentSchema.addTab();
						buffer.append(IndentSchema.getTab()+"<xsd:element name=\""+name+"\">\n");
						buffer.append(contentModel.getSchema(errorList, typeList));
						buffer.append(IndentSchema.getTab()+"</xsd:element>\n");
						IndentSchema.delTab();
						IndentSchema.delTab();
					}
					else{
						IndentSchema.addTab();
						buffer.append(IndentSchema.getTab()+"<xsd:element name=\""+name+"\""+" type=\""+typeGE()+"\"/>\n");
						IndentSchema.delTab();
					}
				}
				else{
					if(attGroup){
						IndentSchema.addTab();
						buffer.append(IndentSchema.getTab()+"<xsd:element name=\""+name+"\""+" type=\""+typeGE()+"\"/>\n");
						IndentSchema.delTab();
					}
					else{
						IndentSchema.addTab();
						// The tag is left ending in type=" for the model's output to finish.
						buffer.append(IndentSchema.getTab()+"<xsd:element name=\""+name+"\" type=\"");
						buffer.append(contentModel.getSchema(errorList, typeList));
						IndentSchema.delTab();
						IndentSchema.delTab();
					}
				}
			}
			else if ((contentModel instanceof ComplexReferenceContentModel)){
				if(!attGroup)
				{
					IndentSchema.addTab();
					buffer.append(IndentSchema.getTab()+"<xsd:element name=\""+name+"\" type=\"");
					// The reference model supplies the type name, and the tag is closed here.
					buffer.append(contentModel.getSchemaGE(errorList, typeList)+"\"/>\n");
					IndentSchema.delTab();
					IndentSchema.delTab();
				}
				else{
					IndentSchema.addTab();
					buffer.append(IndentSchema.getTab()+"<xsd:element name=\""+name+"\""+" type=\""+typeGE()+"\"/>\n");
					IndentSchema.delTab();
				}
			}
			else{
				IndentSchema.addTab();
				buffer.append(IndentSchema.getTab()+"<xsd:element name=\""+name+"\" type=\""+typeGE()+"\"/>\n");
				IndentSchema.delTab();
			}
		}
		else{
			IndentSchema.addTab();
			buffer.append(IndentSchema.getTab()+"<xsd:element name=\""+name+"\" substitutionGroup=\""+name1+"\"/>\n");
			IndentSchema.delTab();
		}
		return buffer.toString();
	}
	
	
	
	/**
	 * Takes the cardinality from the given model rather than from this element's own model.
	 */
	public void setCard(ContentModel content){
		occurs=content.cardinality;
	}
	
	public void setSubtype(){
		subtype=true;
	}

	public void setSchemaPathRoot(){
		isSchemaPath=true;
		isSchemaPathRoot=true;
	}
	
	public void setSchemaPath(){
		isSchemaPath=true;
	}
	
	/**
	 * Appends e at the end of the chain by walking link by link, so the order of calls is the
	 * order of alternatives. Only a call on an empty chain with first true makes this element the
	 * root; later links always get false. E.g. a.add(b,true) then a.add(c,true) gives a→b→c, with
	 * a as root and b and c as path links.
	 */
	public void addSchemaPathElement(Element e,boolean first){
		if(schemaPathAlternativeElement==null){
			schemaPathAlternativeElement=e;
			if(first){
				schemaPathAlternativeElement.setSchemaPath();
				setSchemaPathRoot();
			}
			else{
				schemaPathAlternativeElement.setSchemaPath();
			}
		}
		else 
			schemaPathAlternativeElement.addSchemaPathElement(e,false);
	}
	
	
	public void setSchemaPathState(SchemaPathState state){
		schemaPathState=state;
	}
	
	
	/**
	 * For simple content it writes named simpleTypes and repoints the model to them, so the
	 * element and its alternatives can refer to them by name. It then recurses down the chain, so
	 * every alternative's temporary types come before the root element.
	 */
	public String getTemporaryTypeSchema(ErrorList errorList, TypeList typeList){
		StringBuffer buffer=new StringBuffer();
		
		if(contentModel instanceof SimpleContentModel){
			
			SimpleContentModel scm=(SimpleContentModel)contentModel;
			
			String strTempBaseName;
			
			if(scm.getEmpty())
				strTempBaseName="empty_type";
			else
				strTempBaseName=scm.simpleBaseType;
			
			if(strTempBaseName.length()>1){
				if(strTempBaseName.charAt(0)=='#')
					strTempBaseName=strTempBaseName.substring(1);
				if(strTempBaseName.charAt(strTempBaseName.length()-1)==';')
					strTempBaseName=strTempBaseName.substring(0,strTempBaseName.length()-1);
			}
			// List content first gets a list type named by TemporaryNames.getListTypeName() plus
			// the element name, with the resolved base as itemType. simpleBaseType then points to
			// it, so the second type below derives from the list type.
			if(scm.getIsList()){
				temporaryTypeName=TemporaryNames.getListTypeName()+name;
				String base = scm.simpleBaseType;
				base=typeList.getStringType(base);
				IndentSchema.addTab();
				buffer.append(IndentSchema.getTab()+"<xsd:simpleType name=\""+temporaryTypeName+"\">\n");
					IndentSchema.addTab();
					buffer.append(IndentSchema.getTab()+"<xsd:list itemType=\""+base+"\" />\n");
					IndentSchema.delTab();
				buffer.append(IndentSchema.getTab()+"</xsd:simpleType>\n");
				IndentSchema.delTab();
				
				scm.simpleBaseType=temporaryTypeName;
				scm.elementDerivation=true;
				
				extendList=true;
				
			}
			
			// The second temporary name replaces the list name in temporaryTypeName, and the
			// model's value now names it.
			temporaryTypeName=TemporaryNames.getTypeName()+name;
			contentModel.value=temporaryTypeName;
			// isAnonymous is false only while the model renders inside this named simpleType, and
			// is set back to true afterwards.
			contentModel.isAnonymous=false;
			IndentSchema.addTab();
			buffer.append(IndentSchema.getTab()+"<xsd:simpleType name=\""+temporaryTypeName+"\">\n");
			buffer.append(contentModel.getSchema(errorList, typeList));
			buffer.append(IndentSchema.getTab()+"</xsd:simpleType>\n");
			IndentSchema.delTab();
			contentModel.isAnonymous=true;
			
			// Later rendering of the element derives from the temporary type instead of the
			// original base.
			scm.setBaseType(temporaryTypeName);
			scm.elementDerivation=true;
		}
		
		if(isSchemaPath){
			if(schemaPathAlternativeElement!=null){
				buffer.append(schemaPathAlternativeElement.getTemporaryTypeSchema(errorList, typeList));
			}
		}
		
		return buffer.toString();
	}
	
	
	/**
	 * Builds one xsd:alt. cond appears only for a non-empty schema path and priority only when
	 * havePriority is set; the type comes from the resolved content-model value. With closed false
	 * the tag is left open.
	 */
	private String getAlternateString(ErrorList errorList, TypeList typeList,boolean closed){
		StringBuffer buffer=new StringBuffer();
		buffer.append(IndentSchema.getTab()+"<xsd:alt ");
		
		if(
				(schemaPathState!=null)&&
				(schemaPathState.schemaPath!=null)&&
				(schemaPathState.schemaPath.length()>0)
			){
			buffer.append("cond=\""+schemaPathState.schemaPath+"\" ");
		}
		if(
				(schemaPathState!=null)&&
				(schemaPathState.havePriority)
			){
			buffer.append("priority=\""+schemaPathState.priority+"\" ");
		}
		
		buffer.append(" type=\""+typeList.getStringType(contentModel.value)+"\" ");
		
		if(defaultValue!=null)
			buffer.append(" "+defaultValue.getSchema()+" ");
		
		if(closed)
			buffer.append(" />\n");
		
		return buffer.toString();
	}
	
	
	
	/**
	 * Writes the DTD declaration and, for root elements, an ATTLIST of fixed namespace attributes.
	 */
	public String ToDtd(ErrorList errorList, TypeList typeList){
		StringBuffer buffer=new StringBuffer();
		String tmp="";
		name.indexOf(":");
		// Global elements and simple content take the detailed branches; a local element of
		// another kind just wraps the model's own DTD text.
		if(!isLocal || contentModel instanceof SimpleContentModel){
			// A global non-subtype element with a local name uses that name as its content.
			if((name1!=null)&&(subtype!=true)&&(!isLocal)){
				
				buffer.append("<!ELEMENT "+name+" "+name1+">");
			}
			else{
				// Complex reference: the value, stripped of '@' and ';' and resolved by typeList,
				// becomes a parameter-entity reference %...; as content. The same undeclared-type
				// check as in getSchema applies.
				if(contentModel instanceof ComplexReferenceContentModel){
					String base=typeList.getStringType(contentModel.value);
					if( 
						(!entityListComplex.exist(base))&&
						(!entityListComplex.exist("@"+base+";"))&&(!abstractType)){	
						errorList.addElement(new ErrorValue(ErrorType.TYPE_NON_DECLARED,
							  base.replaceAll("@","").replaceAll(";",""))); 
						
					}
					
					buffer.append("<!ELEMENT "+name+" %"+typeList.getStringType(contentModel.value.replaceAll("@","").replaceAll(";",""))+"; >");
					String tmp1=typeList.getStringType(contentModel.value);
					Type p=typeList.getType("@"+tmp1+";");
					if(p instanceof TypeEntityComplex){
						TypeEntityComplex complex=(TypeEntityComplex)p;
					}
				}
				else if(contentModel instanceof ComplexContentModelProperty){
					ComplexContentModelProperty cmp=(ComplexContentModelProperty)contentModel;
					// The entity takes the element name with ':' turned into '_', e.g. "x:item"
					// gives "x_item_entity". Mixed content keeps the entity unparenthesized and
					// the element becomes (%x_item_entity;)*; otherwise the entity holds "(...)".
					String namentity=name.replaceAll(":","_");
					buffer.append("\n<!ENTITY % "+ namentity + "_entity ");
					if(cmp.GetDtd_contentModel_Mixed())
						buffer.append("\"");
					else
						buffer.append("\"(");
					buffer.append(contentModel.ToDtd(errorList, typeList));
					if(!cmp.GetDtd_contentModel_Mixed())
						buffer.append(")");
					buffer.append("\" >");
					buffer.append("<!ELEMENT "+name+(cmp.GetDtd_contentModel_Mixed()?" (":" ") +"%"+namentity+"_entity;"+(cmp.GetDtd_contentModel_Mixed()?")*":"")+">");
				}
				else {
					if(!(contentModel instanceof ComplexContentModel)){
						SimpleContentModel sc=(SimpleContentModel)contentModel;
						boolean hasParametric=false;
						// Each simple child with a parametric form emits its own ELEMENT
						// declaration, and hasParametric then suppresses the default one below.
						for(int i=0;i<sc.childs.size();i++){
							String par=((SimpleContentModel)sc.childs.elementAt(i)).parametric;
							if(par!=null){
								hasParametric=true;
								buffer.append("<!ELEMENT "+name+" " + par + " >");
							}
						}	
						
						if(contentModel.parametric==null){
							if(contentModel.enumeration==null){
								if(contentModel.isUnion==true){
									boolean esci=false;
									int i;
									// Takes the first member whose base contains ';' and turns it
									// into a parameter entity reference, e.g. "#num;" gives
									// "%Enum;"; esci stops the search.
									for(i=0;i<sc.childs.size() && esci==false ;i++){
										String base=((SimpleContentModel)sc.childs.elementAt(i)).simpleBaseType;
										int l=base.indexOf(";");
										if(l!=-1){
											if( 
												(!entityListSimple.exist(base))&&
												(!entityListSimple.exist("#"+base+";"))){	
												errorList.addElement(new ErrorValue(ErrorType.TYPE_NON_DECLARED,base.replaceAll("#","").replaceAll(";","")));
											}
											tmp="%E"+base.substring(1,base.length());
											esci=true;
										}
									}
									// no member type refers to an entity
									if(esci==false){
										tmp="(#PCDATA)";
									
									}
								}
								else if(sc.simpleBaseType!=null){
									// A base with ';' becomes an entity reference, e.g. "#num;"
									// gives "%Enum;". A base without it is wrapped, e.g. "#code"
									// gives "(%Ecode;)". Empty simple content uses the model's own
									// DTD text.
									if(!sc.getEmpty()){
										tmp=sc.simpleBaseType;
										int l=tmp.indexOf(";");
										if(l!=-1){
											if( 
													(!entityListSimple.exist(tmp))&&
													(!entityListSimple.exist("#"+tmp+";"))){	errorList.addElement(new ErrorValue(ErrorType.TYPE_NON_DECLARED,tmp.replaceAll("#","").replaceAll(";","")));    
											}
											tmp="%E"+sc.simpleBaseType.substring(1,sc.simpleBaseType.length());
										}
										else{
											tmp="(%E"+sc.simpleBaseType.substring(1,sc.simpleBaseType.length())+";)";
										}
									}
									else
										tmp=contentModel.ToDtd(errorList, typeList);
								}
								else{
									tmp=contentModel.ToDtd(errorList, typeList);
								}
							}
							else{
								// the enumeration of a declared type (Tags.declared blanks the base), or of no type
								if(sc.simpleBaseType==null || sc.simpleBaseType.length()==0){
									tmp="(#PCDATA)";
								}
								else if(sc.simpleBaseType!=null && sc.simpleBaseType.indexOf(";")==-1){
									tmp="(%E"+sc.simpleBaseType.substring(1,sc.simpleBaseType.length())+";)";
								}
								else{
									tmp="%E"+sc.simpleBaseType.substring(1,sc.simpleBaseType.length());
								}
							}
					
							
							// Written only when no child produced a parametric declaration.
							if(hasParametric==false){
								buffer.append("<!ELEMENT "+name+" "+tmp+" >");
							}
						}
						else{
							// A parametric form on the model itself replaces the whole derived
							// content.
							String par=contentModel.parametric;
							if(par!=null){
								hasParametric=true;
								buffer.append("<!ELEMENT "+name+" " + par + " >");
							}
						}
					}
					else{
						buffer.append("<!ELEMENT "+name+" ");
						// A bare "#PCDATA" from the model is wrapped as "(#PCDATA)"; any other
						// text is used as it is.
						if(contentModel.ToDtd(errorList, typeList).equals("#PCDATA"))
							buffer.append("("+contentModel.ToDtd(errorList, typeList)+")");
						else
							buffer.append(contentModel.ToDtd(errorList, typeList));
						buffer.append(">");
					}
				}
				
			}
		}
		else 
			buffer.append("<!ELEMENT "+name+" "+ contentModel.ToDtd(errorList, typeList)+" >");
		
		
		
		if(root){
			// Each namespace becomes a fixed xmlns attribute. An empty prefix gives plain "xmlns",
			// others give "xmlns:prefix", with a newline between entries.
			if(namespaceList.list.size()>0)
				buffer.append("<!ATTLIST "+name);
			for(int k=0;k<namespaceList.list.size();k++){
				buffer.append(" xmlns"+((!((Namespace)namespaceList.list.elementAt(k)).prefix.equals(""))?":"+((Namespace)namespaceList.list.elementAt(k)).prefix:"")+" CDATA #FIXED \""+((Namespace)namespaceList.list.elementAt(k)).uri+"\"");
				if(k!=namespaceList.list.size()-1)
					buffer.append("\n");
			}
			if(namespaceList.list.size()>0)	
				buffer.append(" >");
				
		}
		return objectWs.insertWs(buffer);
		}
		
	
	/**
	 * Scans items_dtd for the first Element with the given name and returns its model, or null
	 * when none matches. Setting i to the size ends the loop after the first match.
	 */
	public ContentModel searchTag(String name){
		Tag t; 
		Element el;
		ContentModel cm=null;
		for(int i=0;i<items_dtd.size();i++){
			t=(Tag)items_dtd.elementAt(i);
			if((t instanceof Element)){
				el=(Element)t;
				if(el.name.equals(name)){
					i=items_dtd.size();
					cm=el.contentModel;
				}
			}
		}
		return cm;
	}
	
	
	public boolean getIsSubstitution(){
		return isSubstitution;
	}
	public void setIsSubstitution(){
		isSubstitution=true;
	}
	public void setTypeAnonymous(){
		typeAnonymous=true;
	}
	
	
	/**
	 * root decides whether getSchemaRD and getSchemaVB write anything, and whether ToDtd adds the
	 * namespace ATTLIST.
	 */
	public void setIsRoot(){
		root=true;
	}
	
	public void setSubstitutionGroupIsMixed(){
		substitutionGroupIsMixed=true;
	}
	public void setSubstitutionGroupNotIsMixed(){
		substitutionGroupNotIsMixed=true;
	}
	
}
