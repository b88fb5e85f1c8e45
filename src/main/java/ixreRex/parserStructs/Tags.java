/*
 * Turns the parsed items of one DTD or schema source into XML Schema text in one of four layouts,
 * or back into DTD text. The caller sets typeList, and parametricList where parametric references
 * occur, then runs initTypeList or one of initTypeListRD/VB/GE. These register every tag in
 * typeList, spread attribute lists, generate and link named types, and may reorder items. A
 * getSchema variant or ToDtd then walks items in order and records each item's output lines in the
 * DppDocManager entry for its source position. Each getSchema variant also calls CreateNewFile,
 * which adds the prefixed items of every non-root namespace to a prefix.xsd file that
 * closeNamespace later ends.
 */
package ixreRex.parserStructs;

import java.io.File;
import java.util.Vector;

import ixreRex.documents.DppDocManager;
import ixreRex.documents.DppLineItem;
import ixreRex.errors.ErrorList;
import ixreRex.types.DTDEntityList;
import ixreRex.types.EntityListAttList;
import ixreRex.types.EntityListComplex;
import ixreRex.types.EntityListGroup;
import ixreRex.types.EntityListSimple;
import ixreRex.types.FileListNamespace;
import ixreRex.types.Namespace;
import ixreRex.types.NamespaceList;
import ixreRex.types.ParametricList;
import ixreRex.types.TypeAttList;
import ixreRex.types.TypeElement;
import ixreRex.types.TypeEntityAttlist;
import ixreRex.types.TypeEntityComplex;
import ixreRex.types.TypeEntityGroup;
import ixreRex.types.TypeEntityParametric;
import ixreRex.types.TypeEntitySimple;
import ixreRex.types.TypeEntitySystem;
import ixreRex.types.TypeList;
import ixreRex.utils.Disk;
import ixreRex.utils.IndentSchema;
import ixreRex.utils.PrintSchema;

/**
 * Collects the items of one source file in document order and owns the passes that prepare and
 * render them. Most state is public and is read or set by callers between passes, and the shared
 * items vector is changed in place by several methods.
 */
public class Tags { 
	
	/**
	 * the address of the directory where schema files are saved 
	 */
	public String directoryOutput;
	
	
	public boolean isDirectory;
	
	/**
	 * Copied onto every Dppdoc by buildDppdoc, so each documentation block carries the name of the
	 * file it belongs to.
	 */
	public String dtdppFileName;
	
	/**
	 * The platform's path separator taken from java.io.File, "/" or "\" depending on the system.
	 */
	public static String separatorPath = File.separator;
	
	/**
	 * Together with dppdocautomatic, makes initTypeList put a generated Dppdoc in front of every
	 * item that has none. It is copied onto each Dppdoc as well. ToDtd writes Dppdoc items only
	 * when this flag or one of the two other doc flags is set.
	 */
	public boolean dppDocActivation;
	
	/**
	 * Hand-written doc mode. It lets ToDtd emit Dppdoc items, and together with a conversion flag
	 * it makes initTypeList attach doc blocks to their tags through buildDppdoc.
	 */
	public boolean dppdocmanual;
	
	/**
	 * Automatic doc mode. Like dppDocActivation, it makes initTypeList interleave a generated
	 * Dppdoc before each item that lacks one.
	 */
	public boolean dppdocautomatic;
	
	/**
	 * Set false by the constructor. Together with repeat, it is one of the conditions under which
	 * initTypeList attaches hand-written doc blocks.
	 */
	public boolean convertToDtd;
		
	/**
	 * Carries state between iterations of the doc loop in initTypeList. It is set when an explicit
	 * Dppdoc is met, so the next real item keeps that block and gets no generated one, and that
	 * item then clears it.
	 */
	public boolean dppDocOverride;
	
	/**
	 * is true if the dtd file must be converted into an xmlSchema file, otherwise is false
	 */
	public boolean convertToXml;
	
	
	/**
	 * When set, initTypeList skips adding TargetNS namespaces to the shared namespaceList. It also
	 * takes part in the doc-attachment condition at the end of initTypeList.
	 */
	public boolean repeat;
	
	/**
	 * is true if source file is an dtd file and at least one 'system' attribute exist, otherwise is false
	 */
	public boolean imported;
	
	/**
	 * the nodes of schema tree
	 */
	public Vector items;
	
	/**
	 * the nodes related to a .dtd file imported in the current file 
	 */
	public Vector items_imported;

	private Vector tag = new Vector();
	
	/**
	 * the xml declaration written at the top of the output
	 */
	private String declaration;
	
	/**
	 * Registry of types and attribute groups. The init methods fill it and every renderer receives
	 * it. setTypeList must run before any init or render method, because all of them read it.
	 */
	public TypeList typeList;
	
	/**
	 * contains all the namespace declarations
	 */
	public NamespaceList namespaceList;
	/**
	 * true if the current file has at least one entity 'include'
	 */
	private boolean hasInclude;
	
	/**
	 * Names of attributes already written as separate declarations, in full form such as "p:id".
	 * The namespace pass and the prefixed-type branches of the main passes check it, so each name
	 * is written once. Nothing in this class clears it, so it spans every pass made over this
	 * object.
	 */
	public Vector attribute = new Vector();
	
	public Vector attribute_ns = new Vector();
	
	/**
	 * File names written as xsd:include entries with schemaLocation "./name". getSchema,
	 * getSchemaSS and getSchemaGE write them only after setHasInclude. getSchemaRD and getSchemaVB
	 * write whatever the vector holds.
	 */
	public Vector includeSystem = new Vector();
	/**
	 * Names of parameter entities that have a public identifier. Each one yields its own DOCTYPE
	 * block, whose quoted values come from parametricList under the key "%name;".
	 */
	public Vector includePublic = new Vector();
	
	/**
	 * Expansion texts of parameter entities, keyed as "%name;". It must be set before declared
	 * runs on a model with a parametric reference, and before any getSchema variant runs with
	 * includePublic non-empty, because both read it.
	 */
	public ParametricList parametricList;
	
	/**
	 * contains all the entityComplex tags  
	 */
	EntityListComplex entityListComplex = EntityListComplex.getInstance();
	
	/**
	 * contains all the entitySimple tags  
	 */
	EntityListSimple entityListSimple = EntityListSimple.getInstance();
	
	/**
	 * contains all the entityAttList tags  
	 */
	EntityListAttList entityListAttList = EntityListAttList.getInstance();
	
	/**
	 * contains all the entityGroup tags  
	 */
	EntityListGroup entityListGroup = EntityListGroup.getInstance();
	
	
	/**
	 * Shared map from each complex type name to its abstract flag, filled by initTypeList.
	 */
	EntityAbstract entityMapAbstract = EntityAbstract.getInstance();
		
	/**
	 * contains all the entity character reference 
	 */
	public DTDEntityList entityList;  
	
	/**
	 * True for DTD input, set through setIsDtd. Only then do the init methods copy a type's
	 * attribute lists onto the elements that use it. Only then does initTypeList also pass them on
	 * to derived types, link substitution groups and reorder items through declared.
	 */
	public boolean dtd;
	
	/**
	 * the name of the current file of schema
	 */
	public String file_name;
	
	
	/**
	 * the path of the source file
	 */
	public static String fileinput;
	
	/**
	 * Index of the namespace file being written. getSchemaNamespace sets it on every item and
	 * increases it after each call, and getDeclarationNamespace2 also increases it. The main
	 * passes use 0, while this counter starts at 1.
	 */
	public int index_file_current = 1;
		
	/**
	 * each element in a nest of elements is simply declared within its parental conteModel
	 */
	public static final int RUSSIAN_DOLL = 1;

	/**
	 * each element is declared globally so that it can be referenced from within the content model each of the other elements.
	 */
	public static final int SALAMI_SLICE = 2;

	/**
	 * blocks of source code is potentially reusable and all declared as named types.
	 */
	public static final int VENETIAN_BLIND = 3;

	/**
	 * elements are declared globally so that each is simply referenced from within the complete model 
	 */
	public static final int GARDEN_OF_EDEN = 4;

      /**
       * the format representation styles 
       * 1 RUSSIAN_DOLL;
       * 2 SALAMI_SLICE;
       * 3 VENETIAN_BLIND;
       * 4 GARDEN_OF_EDEN;
       */
       public int style;

       /**
        * Shared record of the prefix.xsd files already started. CreateNewFile reads it to choose
        * between creating a file with a header and appending to an existing one.
        */
       FileListNamespace fileListNamespace = FileListNamespace.getInstance();

	/**
	 * Starts with empty item lists, both conversion flags off, the shared NamespaceList singleton
	 * and a fresh entity list. typeList and parametricList stay null until a caller sets them.
	 */
	public Tags() {        
		items = new Vector();        
		this.convertToDtd = false;
		this.convertToXml = false;
		items_imported = new Vector();
		namespaceList = NamespaceList.getInstance();
		entityList = new DTDEntityList(); 			
	}
		
	public void setTypeList(TypeList typeList){
		this.typeList = typeList; 
	}	
	
	public void setIsDtd(){
		this.dtd = true;
	}
		
	/**
	 * The text is written, followed by a newline, at the top of every schema, namespace file
	 * header and DTD. A null value writes nothing.
	 */
	public void setDeclaration(String value) {
		this.declaration = value;    
	}

	/**
	 * add the node passed to the list of tags 
	 */
	public void add(Tag tag) { 
		// A second Element with the same full name is not appended. Its schema path is merged into
		// the first element with that name, which keeps its place, so later lookups by name find a
		// single element.
		if (tag instanceof Element){		
			int idx = getElementByName(((Element)tag).name);
			if (idx != -1){
				Element temp = (Element)items.elementAt(idx);
				temp.addSchemaPathElement((Element)tag, true);
				items.remove(idx);
				items.insertElementAt(temp, idx);
			}else items.add(tag); 
		}else items.add(tag); 
	}
	
	/**
	 * Renders every unprefixed item with its plain getSchema form, whatever style is set. The
	 * order is: declaration, character-reference DOCTYPE, public-include DOCTYPEs, the xsd:schema
	 * start tag, imports, includes, items, end tag. Before returning it runs CreateNewFile, so one
	 * call also creates or extends the file of each non-root namespace.
	 */
	public String getSchema(ErrorList errorList, DppDocManager dpp){		
		StringBuffer stringBuffer = new StringBuffer();
		
		// A null declaration adds nothing. getDocType adds a DOCTYPE only when character-reference
		// entities exist.
		stringBuffer.append((declaration == null)?"":declaration + "\n");    
		stringBuffer.append(getDocType());
		
		// One DOCTYPE block is written per public include. For an entity "ext" whose two values
		// are "a" and "b", the block holds <!ENTITY % ext PUBLIC "a" "b">. An empty second value
		// leaves out the second quoted string.
		for(int j = 0; j < includePublic.size(); j++){
			IndentSchema.addTab();
			stringBuffer.append("<!DOCTYPE xsd:schema [\n<!ENTITY % " + includePublic.elementAt(j) + " PUBLIC \"" + parametricList.getValue("%"+includePublic.elementAt(j).toString()+";") + "\"" + ((parametricList.getValue2("%"+includePublic.elementAt(j).toString()+";").equals(""))?"":(" \"" + parametricList.getValue2("%"+includePublic.elementAt(j).toString()+";")+ "\""))+">\n" +
							"]>\n");
			IndentSchema.delTab();
		}
		
		stringBuffer.append("\n");
		// The start tag carries the namespace declarations prepared by namespaceList, sets
		// elementFormDefault to qualified and binds the xsd prefix to the XML Schema namespace.
		stringBuffer.append("<xsd:schema \n");  
		stringBuffer.append(namespaceList.getDeclarationSchema()+"\n");
		stringBuffer.append("elementFormDefault=\"qualified\" \n" +
					" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">\n\n");  
		
		//si importano altri namespace solo se il file corrente non è il file di input
		if(!file_name.equals(fileinput)){
			// A file other than the input file imports every prefixed namespace from that prefix's
			// own file. Prefix "p" with URI U gives <xsd:import namespace="U"
			// schemaLocation="./p.xsd"/>. A namespace with an empty prefix is not imported here.
			for(int i = 0; i < namespaceList.list.size(); i++){
				Namespace ns = (Namespace)namespaceList.list.elementAt(i);		
				if(!ns.prefix.equals("")){
					IndentSchema.addTab();
					stringBuffer.append(IndentSchema.getTab()+"<xsd:import namespace=\""+ ns.uri + "\" "+"schemaLocation=\"./" + ns.prefix + ".xsd\"/>\n");
					IndentSchema.delTab();
				}
			}
		}else{
			// The input file takes the import text prepared by namespaceList instead.
			stringBuffer.append(namespaceList.getImportSchema()+"\n");  
		}		
		
		// line is the running count of output lines, used to map each item's output back to its
		// source line. It starts from the lines written so far.
		int line = PrintSchema.countLine(stringBuffer.toString());
		// Includes are written only after setHasInclude. Entries in includeSystem alone do not
		// trigger them.
		if(hasInclude){
			for(int j = 0; j < includeSystem.size(); j++){
				IndentSchema.addTab();
				stringBuffer.append(IndentSchema.getTab()+"<xsd:include schemaLocation=\"./" + includeSystem.elementAt(j) + "\"/>\n");
				IndentSchema.delTab();
			}
			stringBuffer.append("\n");
		}
		// Items are written in list order, so the reordering done by initTypeList and declared
		// decides the order of declarations. A name containing ":" belongs to a namespace and is
		// skipped here, because getSchemaNamespace writes it into that prefix's file. If one item
		// throws, its text is left out and the loop goes on.
		for(int i = 0; i < items.size(); i++) {        
			try{
				String separator = ":";
				Tag t = (Tag)items.elementAt(i);
				String part = "";  
				// 0 marks the main file for the renderers. getSchemaNamespace sets the namespace
				// file index instead.
				t.current_file = 0;
				if (t instanceof AttList){
					AttList att = (AttList)t;	
					att.name.indexOf(separator);
				}else if (t instanceof Element){
					Element el = (Element)t;
					int j = el.name.indexOf(separator);	
					// An element with an attribute group first collects, into its content model,
					// the attributes of every AttList that has the same full name. The rendered
					// element then carries them.
					if(el.attGroup){
						for(int k = 0; k < this.items.size(); k++){
							Tag tmp = (Tag)this.items.elementAt(k);
							if(tmp instanceof AttList){
								AttList att = (AttList)tmp;
								if(att.name.equals(el.name)){
									if(att.attributes != null){
										for(int l = 0; l < att.attributes.size(); l++){
											el.contentModel.setAttGroupList(att.attributes.elementAt(l));
										}
									}
								}
							}
						}
					}
					// Only unprefixed elements that are not local are written at this level.
					if((j == -1) && (!el.isLocal)){
						part = t.getSchema(errorList, typeList)+ "\n";
					}	
				}else if (t instanceof EntityComplex){
					EntityComplex entC = (EntityComplex)t;	
					int j = entC.name.indexOf(separator);
					// Unprefixed complex types and simple types are followed by a blank line,
					// other declarations by a single newline.
					if(j == -1){
						part = t.getSchema(errorList, typeList)+ "\n\n";
					}
				}else if (t instanceof EntitySimple){
					EntitySimple entS = (EntitySimple)t;
					int j = entS.name.indexOf(separator);
					if(j == -1){
						part = part+ t.getSchema(errorList, typeList)+ "\n\n";
					}
				}else if (t instanceof EntityAttlist){
					EntityAttlist entA = (EntityAttlist)t;	
					int j = entA.name.indexOf(separator);
					if(j == -1){
						part = t.getSchema(errorList, typeList);
					}
				}else if (t instanceof EntityGroup){
					EntityGroup entG = (EntityGroup)t;	
					int j = entG.name.indexOf(separator);
					if(j == -1){
					part = t.getSchema(errorList, typeList)+ "\n";
					}
				}else if ((t instanceof EntityParametric)||(t instanceof EntitySystem)||(t instanceof TargetNS)){
					// Parametric entities, system entities and target-namespace items are written
					// as they render, with no newline added. Any other tag gets one trailing
					// newline.
					part = t.getSchema(errorList, typeList);
				}else{					 
					part = t.getSchema(errorList, typeList)+ "\n";
				}	
				// t.left is the item's position in the source. The DPP line holding it (counted
				// from 1, hence the -1) records where this part starts in the output and how many
				// lines it takes. With line at 20 and a three-line part, the entry gets (20, 3)
				// and the next item starts at 23.
				int lineIndex = dpp.getPostLineByChar(t.left) - 1;     
				DppLineItem vect = (DppLineItem)dpp.elementAt(lineIndex);
				if (vect != null) {
					int tempNum = PrintSchema.countLine(part);
					vect.addSchemaLine(line, tempNum, part);
					line += tempNum; 
				}				
				stringBuffer.append(part);  
			}catch(Exception e){
			}
		}
		
		stringBuffer.append("</xsd:schema>");
		// Runs after the main text is built, so namespace items are rendered in this same call.
		// Each non-root namespace gets its file created or extended, and index_file_current moves
		// on once per such namespace.
		CreateNewFile(errorList, dpp);
		return stringBuffer.toString();
	}
	
	/**
	 * Renders the part of this file that belongs to namespace tempN, to be added to prefix.xsd.
	 * Items whose name carries tempN's prefix are written under their local name, and attributes
	 * carrying that prefix are pulled out of other lists. Each branch picks the renderer for the
	 * current style. Removed prefixes are not put back, so those names stay local after the call.
	 */
	public String getSchemaNamespace(ErrorList errorList, DppDocManager dpp, Namespace tempN){		
		StringBuffer stringBuffer = new StringBuffer();
		
		// line is 0 here because the buffer is still empty, so the offsets recorded below count
		// from the start of this fragment.
		int line = PrintSchema.countLine(stringBuffer.toString());
		// Two newlines open the fragment, setting it apart from what the namespace file already
		// holds.
		stringBuffer.append("\n\n");
		// the generated types of this namespace get the attributes of their elements, as in the
		// main pass, while the names still have their prefix
		for(int i = 0; i < items.size(); i++){
			if((items.elementAt(i) instanceof EntityComplex) && ((EntityComplex)items.elementAt(i)).name.startsWith(tempN.prefix + ":")){
				EntityComplex entC = (EntityComplex)items.elementAt(i);
				// A generated type keeps its model in ccm_property when property has none, so both
				// places are tried.
				ContentModel model = (entC.property.contentModel != null) ? entC.property.contentModel : entC.ccm_property;
				if(style == VENETIAN_BLIND) getChildAttribute(entC.name, model);
				if(style == GARDEN_OF_EDEN) getChildAttributeGE(entC.name, model);
			}
		}
		for(int i = 0; i < items.size(); i++) {        
			try{
				String separator = ":";
				Tag t = (Tag)items.elementAt(i);
				String part = "";  
				// Set on every item before any branch runs, so the renderers know which file and
				// which prefix they are writing for.
				t.current_file = this.index_file_current;
				t.current_prefix = tempN.prefix;
				// Only prefixed attribute lists take part. A list whose prefix matches is written
				// whole. Any other list is searched for attributes carrying this prefix, and each
				// name is written once. For prefix "p", list "q:item" with attributes "p:id" and
				// "lang" yields only "p:id", and a later list holding "p:id" adds nothing.
				if (t instanceof AttList){
					int j = -1;
					AttList att = (AttList)t;
					j = att.name.indexOf(separator);
					if(j != -1){
						
						String tmp_prefix = att.name.substring(0, j);
						if(tmp_prefix.equals(tempN.prefix)){
							// In every branch, the four styles pick the RD, SS, VB and GE renderer;
							// any other value falls back to getSchema.
							if(style == RUSSIAN_DOLL){
								part = part + t.getSchemaRD(errorList, typeList);
							}else if(style == SALAMI_SLICE){
								part = part + t.getSchema(errorList, typeList);
							}else if(style == VENETIAN_BLIND){
								part = part + t.getSchemaVB(errorList, typeList);
							}else if(style == GARDEN_OF_EDEN){
								part = part + t.getSchemaGE(errorList, typeList);
							}else{
								part = part + t.getSchema(errorList, typeList);
							}
						}else{
							for(int l = 0; l < att.attributes.size(); l++){
								Attribute tmp_attribute = att.attributes.elementAt(l);
								tmp_attribute.current_file = this.index_file_current;
								tmp_attribute.current_prefix = tempN.prefix;
								j = tmp_attribute.name.indexOf(":");  
								if (j != -1){
									if(tmp_attribute.name.substring(0, j).equals(tempN.prefix) && !attribute.contains(tmp_attribute.name)){
										attribute.addElement(tmp_attribute.name);
										if(style == RUSSIAN_DOLL){
											part = part + att.attributes.elementAt(l).getSchemaRD(errorList, typeList);
										}else if(style == SALAMI_SLICE){
											part = part + att.attributes.elementAt(l).getSchema(errorList, typeList);
										}else if(style == VENETIAN_BLIND){
											part = part + att.attributes.elementAt(l).getSchemaVB(errorList, typeList);
										}else if(style == GARDEN_OF_EDEN){
											part = part + att.attributes.elementAt(l).getSchemaGE(errorList, typeList);
										}else{
											part = part + att.attributes.elementAt(l).getSchema(errorList, typeList);
										}
									}
								}
							}
						}						
						
					}
				}else if (t instanceof Element){
					Element el = (Element)t;
					int j = el.name.indexOf(separator);
					if(j != -1){
						
						String tmp_prefix = el.name.substring(0, j);
						String tmp_name = el.name.substring(j + 1);
						// A matching element first collects its attribute group, as in the main
						// pass, and then loses its prefix so it is declared under its local name:
						// "p:book" becomes "book".
						if(tmp_prefix.equals(tempN.prefix)){
							if(el.attGroup){
								for(int k = 0; k < this.items.size(); k++){
									Tag tmp = (Tag)this.items.elementAt(k);
									if(tmp instanceof AttList){
										AttList att = (AttList)tmp;
										if(att.name.equals(el.name)){
											if(att.attributes != null){
												for(int l = 0; l < att.attributes.size(); l++){
													el.contentModel.setAttGroupList(att.attributes.elementAt(l));
												}
											}
										}
									}
								}
							}
							el.name = tmp_name;
							// in -rd and -vb an element that is not a root is declared as in -ss,
							// so that other files can refer to it
							if(style == RUSSIAN_DOLL){
								part = part + (el.root ? t.getSchemaRD(errorList, typeList) : t.getSchema(errorList, typeList));
							}else if(style == SALAMI_SLICE){
								part = part + t.getSchema(errorList, typeList);
							}else if(style == VENETIAN_BLIND){
								part = part + (el.root ? t.getSchemaVB(errorList, typeList) : t.getSchema(errorList, typeList));
							}else if(style == GARDEN_OF_EDEN){
								part = part + t.getSchemaGE(errorList, typeList);
							}else{
								part = part + t.getSchema(errorList, typeList);
							}
						}
					}
					
				}else if (t instanceof EntityComplex){
					// An unprefixed complex type contributes only its attributes that carry this
					// prefix. A prefixed type with a matching prefix is written whole under its
					// local name, followed by a blank line.
					EntityComplex entC = (EntityComplex)t;	
					int j = entC.name.indexOf(separator);
					if(j == -1){
						for(int l = 0; l < entC.attlist.size(); l++){
							Attribute tmp_attribute = entC.attlist.elementAt(l);
							tmp_attribute.current_file = this.index_file_current;
							tmp_attribute.current_prefix = tempN.prefix;
							j = tmp_attribute.name.indexOf(":");  
							if (j != -1){
								if(tmp_attribute.name.substring(0, j).equals(tempN.prefix) && !attribute.contains(tmp_attribute.name)){
									attribute.addElement(tmp_attribute.name);
									if(style == RUSSIAN_DOLL){
										part = part + tmp_attribute.getSchemaRD(errorList, typeList);
									}else if(style == SALAMI_SLICE){
										part = part + tmp_attribute.getSchema(errorList, typeList);
									}else if(style == VENETIAN_BLIND){
										part = part + tmp_attribute.getSchemaVB(errorList, typeList);
									}else if(style == GARDEN_OF_EDEN){
										part = part + tmp_attribute.getSchemaGE(errorList, typeList);
									}else{
										part = part + tmp_attribute.getSchema(errorList, typeList);
									}
								}
							}
						}
					}else{
						String tmp_prefix = entC.name.substring(0, j);
						String tmp_name = entC.name.substring(j + 1);
						if(tmp_prefix.equals(tempN.prefix)){
							entC.name = tmp_name;
							if(style == RUSSIAN_DOLL){
								part = part + t.getSchemaRD(errorList, typeList)+ "\n\n";
							}else if(style == SALAMI_SLICE){
								part = part + t.getSchema(errorList, typeList)+ "\n\n";
							}else if(style == VENETIAN_BLIND){
								part = part + t.getSchemaVB(errorList, typeList)+ "\n\n";
							}else if(style == GARDEN_OF_EDEN){
								part = part + t.getSchemaGE(errorList, typeList)+ "\n\n";
							}else{
								part = part + t.getSchema(errorList, typeList)+ "\n\n";
							}
						}
					}
				}else if (t instanceof EntitySimple){
					// A simple type takes part only when it carries this prefix, and it is renamed
					// to its local name before rendering.
					EntitySimple entS = (EntitySimple)t;
					int j = entS.name.indexOf(separator);
					if(j != -1){
						String tmp_prefix = entS.name.substring(0, j);
						String tmp_name = entS.name.substring(j + 1);
						if(tmp_prefix.equals(tempN.prefix)){
							entS.name = tmp_name;
							if(style == RUSSIAN_DOLL){
								part = part + t.getSchemaRD(errorList, typeList)+ "\n\n";
							}else if(style == SALAMI_SLICE){
								part = part + t.getSchema(errorList, typeList)+ "\n\n";
							}else if(style == VENETIAN_BLIND){
								part = part + t.getSchemaVB(errorList, typeList)+ "\n\n";
							}else if(style == GARDEN_OF_EDEN){
								part = part + t.getSchemaGE(errorList, typeList)+ "\n\n";
							}else{
								part = part + t.getSchema(errorList, typeList)+ "\n\n";
							}
						}
					}
				}else if (t instanceof EntityAttlist){
					// There are three cases. An unprefixed list, or a list with another prefix,
					// gives up only its attributes that carry this prefix. A list with this prefix
					// is written whole and keeps its name.
					EntityAttlist entA = (EntityAttlist)t;	
					int j = entA.name.indexOf(separator);
					int l = -1;
					if(j == -1){
						for(l = 0; l < entA.attlist.size(); l++){
							Attribute tmp_attribute = entA.attlist.elementAt(l);
							tmp_attribute.current_file = this.index_file_current;
							tmp_attribute.current_prefix = tempN.prefix;
							j = tmp_attribute.name.indexOf(":");  
							if (j != -1){
								if(tmp_attribute.name.substring(0, j).equals(tempN.prefix) && !attribute.contains(tmp_attribute.name)){
									attribute.addElement(tmp_attribute.name);
									if(style == RUSSIAN_DOLL){
										part = part + tmp_attribute.getSchemaRD(errorList, typeList)+ "\n";
									}else if(style == SALAMI_SLICE){
										part = part + tmp_attribute.getSchema(errorList, typeList)+ "\n";
									}else if(style == VENETIAN_BLIND){
										part = part + tmp_attribute.getSchemaVB(errorList, typeList)+ "\n";
									}else if(style == GARDEN_OF_EDEN){
										part = part + tmp_attribute.getSchemaGE(errorList, typeList)+ "\n";
									}else{
										part = part + tmp_attribute.getSchema(errorList, typeList)+ "\n";
									}
								}
							}
						}
					}else{
						String tmp_prefix = entA.name.substring(0, j);
						if(!tmp_prefix.equals(tempN.prefix)){
							for(l = 0; l < entA.attlist.size(); l++){
								Attribute tmp_attribute = entA.attlist.elementAt(l);
								tmp_attribute.current_file = this.index_file_current;
								tmp_attribute.current_prefix = tempN.prefix;
								j = tmp_attribute.name.indexOf(":");  
								if (j != -1){
									if(tmp_attribute.name.substring(0, j).equals(tempN.prefix) && !attribute.contains(tmp_attribute.name)){
										attribute.addElement(tmp_attribute.name);
										if(style == RUSSIAN_DOLL){
											part = part + tmp_attribute.getSchemaRD(errorList, typeList)+ "\n";
										}else if(style == SALAMI_SLICE){
											part = part + tmp_attribute.getSchema(errorList, typeList)+ "\n";
										}else if(style == VENETIAN_BLIND){
											part = part + tmp_attribute.getSchemaVB(errorList, typeList)+ "\n";
										}else if(style == GARDEN_OF_EDEN){
											part = part + tmp_attribute.getSchemaGE(errorList, typeList)+ "\n";
										}else{
											part = part + tmp_attribute.getSchema(errorList, typeList)+ "\n";
										}
									}
								}
							}
						}else{
							if(style == RUSSIAN_DOLL){
								part = part + t.getSchemaRD(errorList, typeList)+ "\n";
							}else if(style == SALAMI_SLICE){
								part = part + t.getSchema(errorList, typeList)+ "\n";
							}else if(style == VENETIAN_BLIND){
								part = part + t.getSchemaVB(errorList, typeList)+ "\n";
							}else if(style == GARDEN_OF_EDEN){
								part = part + t.getSchemaGE(errorList, typeList)+ "\n";
							}else{
								part = part + t.getSchema(errorList, typeList)+ "\n";
							}
						}
					}
				}else if (t instanceof EntityGroup){
					// A group behaves like a simple type: only a matching prefix writes it, and it
					// is written under its local name.
					EntityGroup entG = (EntityGroup)t;	
					int j = entG.name.indexOf(separator);
					if(j != -1){
						String tmp_prefix = entG.name.substring(0, j);
						String tmp_name = entG.name.substring(j + 1);
						if(tmp_prefix.equals(tempN.prefix)){
							entG.name = tmp_name;
							if(style == RUSSIAN_DOLL){
								part = part + t.getSchemaRD(errorList, typeList)+ "\n";
							}else if(style == SALAMI_SLICE){
								part = part + t.getSchema(errorList, typeList)+ "\n";
							}else if(style == VENETIAN_BLIND){
								part = part + t.getSchemaVB(errorList, typeList)+ "\n";
							}else if(style == GARDEN_OF_EDEN){
								part = part + t.getSchemaGE(errorList, typeList)+ "\n";
							}else{
								part = part + t.getSchema(errorList, typeList)+ "\n";
							}
						}
					}
				}
				int lineIndex = dpp.getPostLineByChar(t.left) - 1;     
				DppLineItem vect = (DppLineItem)dpp.elementAt(lineIndex);
				if (vect != null) {
					int tempNum = PrintSchema.countLine(part);
					vect.addSchemaLine(line, tempNum, part);
					line += tempNum; 
				}				
				stringBuffer.append(part);  
			}catch(Exception e){
			}
		}
		
		// Each call uses up one file index, so successive namespaces get distinct current_file
		// values.
		this.index_file_current ++;
		
		return stringBuffer.toString();
	}
	
	/**
	 * returns the schema according to the Russian Doll design pattern
	 */
	public String getSchemaRD(ErrorList errorList, DppDocManager dpp){		
		StringBuffer stringBuffer = new StringBuffer();
		
		stringBuffer.append((declaration == null)?"":declaration + "\n");    
		stringBuffer.append(getDocType());
		
		for(int j = 0; j < includePublic.size(); j++){
			IndentSchema.addTab();
			stringBuffer.append("<!DOCTYPE xsd:schema [\n<!ENTITY % " + includePublic.elementAt(j) + " PUBLIC \"" + parametricList.getValue("%"+includePublic.elementAt(j).toString()+";") + "\"" + ((parametricList.getValue2("%"+includePublic.elementAt(j).toString()+";").equals(""))?"":(" \"" + parametricList.getValue2("%"+includePublic.elementAt(j).toString()+";")+ "\""))+">\n" +
							"]>\n");
			IndentSchema.delTab();
		}
		
		// The start tag is built without line breaks, and the imports always come from
		// namespaceList, for the input file and every other file alike.
		stringBuffer.append("<xsd:schema ");  
		stringBuffer.append(namespaceList.getDeclarationSchema()); 
		stringBuffer.append("elementFormDefault=\"qualified\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">\n\n"); 
		
		stringBuffer.append(namespaceList.getImportSchema() + "\n");
		
		int line = PrintSchema.countLine(stringBuffer.toString());
		
		// Every entry of includeSystem is written, and the blank line follows even when there are
		// none.
		for(int j = 0; j < includeSystem.size(); j++){
			IndentSchema.addTab();
			stringBuffer.append(IndentSchema.getTab()+"<xsd:include schemaLocation=\"./" + includeSystem.elementAt(j) + "\"/>\n");
			IndentSchema.delTab();
		}
		stringBuffer.append("\n");
		
		for(int i = 0; i < items.size(); i++) {        
			try{
				String separator = ":";
				Tag t = (Tag)items.elementAt(i);
				String part = "";  
				t.current_file = 0;
				if (t instanceof AttList){
					AttList att = (AttList)t;	
					att.name.indexOf(separator);
				}else if (t instanceof Element){
					Element el = (Element)t;
					int j = el.name.indexOf(separator);	
					if(el.attGroup){
						for(int k = 0; k < this.items.size(); k++){
							Tag tmp = (Tag)this.items.elementAt(k);
							if(tmp instanceof AttList){
								AttList att = (AttList)tmp;
								if(att.name.equals(el.name)){
									if(att.attributes != null){
										for(int l = 0; l < att.attributes.size(); l++){
											el.contentModel.setAttGroupList(att.attributes.elementAt(l));
										}
									}
								}
							}
						}
					}
					// A substitution member is written plainly. Otherwise only unprefixed,
					// non-local elements count. A root with no substitution group that is not
					// global takes the nested form. A non-root that is not marcato is written
					// plainly, with a warning on standard output. A marcato non-root writes
					// nothing here, since it appears inside its parent. Group heads and global
					// elements are written plainly.
					if(el.getIsSubstitution()){
						part = t.getSchema(errorList, typeList)+ "\n";
					}else if((j == -1) && (!el.isLocal)){
						if(el.substitutionGroup.size() == 0 && (!el.getIsGlobal())){
							if (el.root){
								part = t.getSchemaRD(errorList, typeList)+ "\n";
							}else{
								if(!el.marcato){
									part = t.getSchema(errorList, typeList)+ "\n";
									System.out.println("Warning: The Element " + el.name + " is not a root nor a global element. ");
								}
							}
						}else{
							part = t.getSchema(errorList, typeList)+ "\n";
						}					
					}
				}else if (t instanceof EntityComplex){
					// A prefixed complex type gives only its unprefixed attributes here, each name
					// once. The type itself goes to its namespace file.
					EntityComplex entC = (EntityComplex)t;	
					int j = entC.name.indexOf(separator);
					if(j != -1){
						for(int l = 0; l < entC.attlist.size(); l++){
							j = entC.attlist.elementAt(l).name.indexOf(separator);  
							if (j == -1 && !attribute.contains(entC.attlist.elementAt(l).name)){
								attribute.addElement((entC.attlist.elementAt(l).name));
								part = part + entC.attlist.elementAt(l).getSchema(errorList, typeList)+ "\n";
							}
						}
					}else{
						// An unprefixed type first has the attribute lists of its child elements
						// linked into its model. A type with no content model of its own uses
						// ccm_property.
						if(entC.property.contentModel != null){
							getChildAttributeRD(entC.name, entC.property.contentModel);
						}else{
							getChildAttributeRD(entC.name, entC.ccm_property);
						}				
						// a type that a derivation names is declared by name, where base="..."
						// finds it, also when it is written in place elsewhere
						if (!entC.marcato || isBase(entC.name)){
							// rdLocal, which getChildRD sets on a type written in place, is
							// cleared only while this named copy renders. It is then put back, so
							// later in-place renderings still see the flag.
							boolean local = entC.rdLocal;
							entC.rdLocal = false;
							part = part + t.getSchemaRD(errorList, typeList)+ "\n\n";
							entC.rdLocal = local;
						}
					}
				}else if (t instanceof EntitySimple){
					EntitySimple entS = (EntitySimple)t;
					int j = entS.name.indexOf(separator);
					if(j == -1){
						part = part+ t.getSchema(errorList, typeList)+ "\n\n";
					}
				}else if (t instanceof EntityAttlist){
					EntityAttlist entA = (EntityAttlist)t;	
					int j = entA.name.indexOf(separator);
					if(j == -1){
						part = t.getSchema(errorList, typeList);
					}
				}else if (t instanceof EntityGroup){
					EntityGroup entG = (EntityGroup)t;	
					int j = entG.name.indexOf(separator);
					if(j == -1){
						// A group links its children's attribute lists, walking into nested
						// groups, before it renders in nested form.
						getChildAttributeRD(entG.name, entG.contentModel.contentModel);
						part = part + t.getSchemaRD(errorList, typeList)+ "\n";
					}
				}else if ((t instanceof EntityParametric)||(t instanceof EntitySystem)||(t instanceof TargetNS)){
					part = t.getSchema(errorList, typeList);
				}else{					 
					part = t.getSchema(errorList, typeList)+ "\n";
				}	
				int lineIndex = dpp.getPostLineByChar(t.left) - 1;     
				DppLineItem vect = (DppLineItem)dpp.elementAt(lineIndex);
				if (vect != null) {
					int tempNum = PrintSchema.countLine(part);
					vect.addSchemaLine(line, tempNum, part);
					line += tempNum; 
				}				
				stringBuffer.append(part);  
			}catch(Exception e){
			}
		}
		
		stringBuffer.append("</xsd:schema>");
		CreateNewFile(errorList, dpp);
		return stringBuffer.toString();
	}
	
	/**
	 * returns the schema according to the Salami Slice design pattern
	 */
	public String getSchemaSS(ErrorList errorList, DppDocManager dpp){		
		StringBuffer stringBuffer = new StringBuffer();
		
		stringBuffer.append((declaration == null)?"":declaration + "\n");    
		stringBuffer.append(getDocType());
		
		for(int j = 0; j < includePublic.size(); j++){
			IndentSchema.addTab();
			stringBuffer.append("<!DOCTYPE xsd:schema [\n<!ENTITY % " + includePublic.elementAt(j) + " PUBLIC \"" + parametricList.getValue("%"+includePublic.elementAt(j).toString()+";") + "\"" + ((parametricList.getValue2("%"+includePublic.elementAt(j).toString()+";").equals(""))?"":(" \"" + parametricList.getValue2("%"+includePublic.elementAt(j).toString()+";")+ "\""))+">\n" +
							"]>\n");
			IndentSchema.delTab();
		}
		
		// The start tag spreads over several lines, and the import text always comes from
		// namespaceList.
		stringBuffer.append("<xsd:schema ");  
		stringBuffer.append(namespaceList.getDeclarationSchema());								
		stringBuffer.append("\nelementFormDefault=\"qualified\" \n" +
					"xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"\n" +
					">\n\n");  
		
		stringBuffer.append(namespaceList.getImportSchema() + "\n");
		
		int line = PrintSchema.countLine(stringBuffer.toString());
		
		if(hasInclude){
			for(int j = 0; j < includeSystem.size(); j++){
				IndentSchema.addTab();
				stringBuffer.append(IndentSchema.getTab()+"<xsd:include schemaLocation=\"./" + includeSystem.elementAt(j) + "\"/>\n");
				IndentSchema.delTab();
			}
			stringBuffer.append("\n");
		}
		
		for(int i = 0; i < items.size(); i++) {        
			try{
				String separator = ":";
				Tag t = (Tag)items.elementAt(i);
				String part = "";  
				t.current_file = 0;
				if (t instanceof AttList){
					AttList att = (AttList)t;	
					att.name.indexOf(separator);
				}else if (t instanceof Element){
					Element el = (Element)t;
					int j = el.name.indexOf(separator);	
					if(el.attGroup){
						for(int k = 0; k < this.items.size(); k++){
							Tag tmp = (Tag)this.items.elementAt(k);
							if(tmp instanceof AttList){
								AttList att = (AttList)tmp;
								if(att.name.equals(el.name)){
									if(att.attributes != null){
										for(int l = 0; l < att.attributes.size(); l++){
											el.contentModel.setAttGroupList(att.attributes.elementAt(l));
										}
									}
								}
							}
						}
					}
					if((j == -1) && (!el.isLocal)){
						part = t.getSchema(errorList, typeList)+ "\n";											
					}
				}else if (t instanceof EntityComplex){
					// A prefixed complex type gives only its unprefixed attributes, each once.
					// Unprefixed types are written whole with no attribute linking first.
					EntityComplex entC = (EntityComplex)t;	
					int j = entC.name.indexOf(separator);
					if(j != -1){
						for(int l = 0; l < entC.attlist.size(); l++){
							j = entC.attlist.elementAt(l).name.indexOf(separator);  
							if (j == -1 && !attribute.contains(entC.attlist.elementAt(l).name)){
								attribute.addElement((entC.attlist.elementAt(l).name));
								part = part + entC.attlist.elementAt(l).getSchema(errorList, typeList)+ "\n";
							}
						}
					}else{
						part = part + t.getSchema(errorList, typeList)+ "\n\n";
					}
				}else if (t instanceof EntitySimple){
					EntitySimple entS = (EntitySimple)t;
					int j = entS.name.indexOf(separator);
					if(j == -1){
						part = part+ t.getSchema(errorList, typeList)+ "\n\n";
					}
				}else if (t instanceof EntityAttlist){
					EntityAttlist entA = (EntityAttlist)t;	
					int j = entA.name.indexOf(separator);
					if(j == -1){
						part = t.getSchema(errorList, typeList);
					}
				}else if (t instanceof EntityGroup){
					EntityGroup entG = (EntityGroup)t;	
					int j = entG.name.indexOf(separator);
					if(j == -1){
						part = part + t.getSchema(errorList, typeList)+ "\n";
					}
				}else if ((t instanceof EntityParametric)||(t instanceof EntitySystem)||(t instanceof TargetNS)){
					part = t.getSchemaSS(errorList, typeList);
				}else{
					// Among the remaining tags only comments produce text.
					if(t instanceof Comment)
						part = part + t.getSchema(errorList, typeList)+ "\n";
				}	
				int lineIndex = dpp.getPostLineByChar(t.left) - 1;     
				DppLineItem vect = (DppLineItem)dpp.elementAt(lineIndex);
				if (vect != null) {
					int tempNum = PrintSchema.countLine(part);
					vect.addSchemaLine(line, tempNum, part);
					line += tempNum; 
				}	
				stringBuffer.append(part);  
			}catch(Exception e){
			}
		}
		stringBuffer.append("</xsd:schema>");
		CreateNewFile(errorList, dpp);
		return stringBuffer.toString();
	}
	
	/**
	 * returns the schema according to the Garden Of Eden design pattern
	 */
	public String getSchemaGE(ErrorList errorList, DppDocManager dpp){		
		StringBuffer stringBuffer = new StringBuffer();
		
		stringBuffer.append((declaration == null)?"":declaration + "\n");    
		stringBuffer.append(getDocType());
		
		for(int j = 0; j < includePublic.size(); j++){
			IndentSchema.addTab();
			stringBuffer.append("<!DOCTYPE xsd:schema [\n<!ENTITY % " + includePublic.elementAt(j) + " PUBLIC \"" + parametricList.getValue("%"+includePublic.elementAt(j).toString()+";") + "\"" + ((parametricList.getValue2("%"+includePublic.elementAt(j).toString()+";").equals(""))?"":(" \"" + parametricList.getValue2("%"+includePublic.elementAt(j).toString()+";")+ "\""))+">\n" +
							"]>\n");
			IndentSchema.delTab();
		}
		
		stringBuffer.append("<xsd:schema ");  
		stringBuffer.append(namespaceList.getDeclarationSchema()); 
		stringBuffer.append("elementFormDefault=\"qualified\" " +
					"xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">\n\n"); 
		
		stringBuffer.append(namespaceList.getImportSchema());
		
		int line = PrintSchema.countLine(stringBuffer.toString());
		
		if(hasInclude){
			for(int j = 0; j < includeSystem.size(); j++){
				IndentSchema.addTab();
				stringBuffer.append(IndentSchema.getTab()+"<xsd:include schemaLocation=\"./" + includeSystem.elementAt(j) + "\"/>\n");
				IndentSchema.delTab();
			}
			stringBuffer.append("\n");
		}
		for(int i = 0; i < items.size(); i++) {        
			try{
				String separator = ":";
				Tag t = (Tag)items.elementAt(i);
				String part = "";  
				t.current_file = 0;
				if (t instanceof AttList){
					AttList att = (AttList)t;	
					att.name.indexOf(separator);
				}else if (t instanceof Element){
					Element el = (Element)t;
					int j = el.name.indexOf(separator);	
					if(el.attGroup){
						for(int k = 0; k < this.items.size(); k++){
							Tag tmp = (Tag)this.items.elementAt(k);
							if(tmp instanceof AttList){
								AttList att = (AttList)tmp;
								if(att.name.equals(el.name)){
									if(att.attributes != null){
										for(int l = 0; l < att.attributes.size(); l++){
											el.contentModel.setAttGroupList(att.attributes.elementAt(l));
										}
									}
								}
							}
						}
					}
					// Every unprefixed, non-local element takes the GE form; local elements are
					// left out of the top level.
					if((j == -1) && (!el.isLocal))
						part = t.getSchemaGE(errorList, typeList) + "\n";
				}else if (t instanceof EntityComplex){
					EntityComplex entC = (EntityComplex)t;	
					int j = entC.name.indexOf(separator);
					if(j != -1){
						for(int l = 0; l < entC.attlist.size(); l++){
							j = entC.attlist.elementAt(l).name.indexOf(separator);  
							if (j == -1 && !attribute.contains(entC.attlist.elementAt(l).name)){
								attribute.addElement((entC.attlist.elementAt(l).name));
								part = part + entC.attlist.elementAt(l).getSchema(errorList, typeList)+ "\n";
							}
						}
					}else{
						// Attributes are linked before rendering, using ccm_property when the type
						// has no content model of its own.
						if(entC.property.contentModel != null){
							getChildAttributeGE(entC.name, entC.property.contentModel);
						}else{
							getChildAttributeGE(entC.name, entC.ccm_property);
						}					
						part = part + t.getSchemaGE(errorList, typeList)+ "\n\n";
					}
				}else if (t instanceof EntitySimple){
					EntitySimple entS = (EntitySimple)t;
					int j = entS.name.indexOf(separator);
					if(j == -1){
						part = part+ t.getSchema(errorList, typeList)+ "\n\n";
					}
				}else if (t instanceof EntityAttlist){
					EntityAttlist entA = (EntityAttlist)t;	
					int j = entA.name.indexOf(separator);
					if(j == -1){
						part = t.getSchema(errorList, typeList);
					}
				}else if (t instanceof EntityGroup){
					// Groups are written in plain form in this layout.
					EntityGroup entG = (EntityGroup)t;	
					int j = entG.name.indexOf(separator);
					if(j == -1){
					part = part + t.getSchema(errorList, typeList)+ "\n";
					}
				}else if ((t instanceof EntityParametric)||(t instanceof EntitySystem)||(t instanceof TargetNS)){
					part = t.getSchemaGE(errorList, typeList);
				}else{
					// Tags of any other kind render in GE form with one newline.
					part = part + t.getSchemaGE(errorList, typeList) + "\n";
				}	
				int lineIndex = dpp.getPostLineByChar(t.left) - 1;     
				DppLineItem vect = (DppLineItem)dpp.elementAt(lineIndex);
				if (vect != null) {
					int tempNum = PrintSchema.countLine(part);
					vect.addSchemaLine(line, tempNum, part);
					line += tempNum; 
				}	
				stringBuffer.append(part);  
			}catch(Exception e){
			}
		}
		stringBuffer.append("</xsd:schema>");
		CreateNewFile(errorList, dpp);
		return stringBuffer.toString();
	}

	/**
	 * returns the schema according to the Venetian Blind  design pattern
	 */
	public String getSchemaVB(ErrorList errorList, DppDocManager dpp){		
		StringBuffer stringBuffer = new StringBuffer();
		
		stringBuffer.append((declaration == null)?"":declaration + "\n");    
		stringBuffer.append(getDocType());
		
		for(int j = 0; j < includePublic.size(); j++){
			IndentSchema.addTab();
			stringBuffer.append("<!DOCTYPE xsd:schema [\n<!ENTITY % " + includePublic.elementAt(j) + " PUBLIC \"" + parametricList.getValue("%"+includePublic.elementAt(j).toString()+";") + "\"" + ((parametricList.getValue2("%"+includePublic.elementAt(j).toString()+";").equals(""))?"":(" \"" + parametricList.getValue2("%"+includePublic.elementAt(j).toString()+";")+ "\""))+">\n" +
							"]>\n");
			IndentSchema.delTab();
		}
		
		stringBuffer.append("<xsd:schema ");  
		stringBuffer.append(namespaceList.getDeclarationSchema()); 
		stringBuffer.append("elementFormDefault=\"qualified\" " +
					"xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">\n\n"); 
		
		stringBuffer.append(namespaceList.getImportSchema() + "\n");
		
		int line = PrintSchema.countLine(stringBuffer.toString());
		
		for(int j = 0; j < includeSystem.size(); j++){
			IndentSchema.addTab();
			stringBuffer.append(IndentSchema.getTab()+"<xsd:include schemaLocation=\"./" + includeSystem.elementAt(j) + "\"/>\n");
			IndentSchema.delTab();
		}
		stringBuffer.append("\n");
		
		for(int i = 0; i < items.size(); i++) {        
			try{
				String separator = ":";
				Tag t = (Tag)items.elementAt(i);
				String part = "";  
				t.current_file = 0;
				if (t instanceof AttList){
					AttList att = (AttList)t;	
					att.name.indexOf(separator);
				}else if (t instanceof Element){
					Element el = (Element)t;
					int j = el.name.indexOf(separator);	
					if(el.attGroup){
						for(int k = 0; k < this.items.size(); k++){
							Tag tmp = (Tag)this.items.elementAt(k);
							if(tmp instanceof AttList){
								AttList att = (AttList)tmp;
								if(att.name.equals(el.name)){
									if(att.attributes != null){
										for(int l = 0; l < att.attributes.size(); l++){
											el.contentModel.setAttGroupList(att.attributes.elementAt(l));
										}
									}
								}
							}
						}
					}
					// A substitution member is written plainly; heads of substitution groups and
					// global elements are also written plainly below.
					if(el.getIsSubstitution()){
						part = t.getSchema(errorList, typeList)+ "\n";
					}else if((j == -1) && (!el.isLocal)){ 						
						if((el.substitutionGroup.size() == 0) && (!el.getIsGlobal())){
							if((el.marcato) || (el.root)){
								part = t.getSchemaVB(errorList, typeList);
							}else{
								part = t.getSchema(errorList, typeList)+ "\n";
								System.out.println("Warning: The Element " + el.name + " is not a root nor a global element. ");
							}
						}else{
							part = t.getSchema(errorList, typeList)+ "\n";
						}					
					}
				}else if (t instanceof EntityComplex){
					EntityComplex entC = (EntityComplex)t;	
					int j = entC.name.indexOf(separator);
					if(j != -1){
						for(int l = 0; l < entC.attlist.size(); l++){
							j = entC.attlist.elementAt(l).name.indexOf(separator);  
							if (j == -1 && !attribute.contains(entC.attlist.elementAt(l).name)){
								attribute.addElement((entC.attlist.elementAt(l).name));
								part = part + entC.attlist.elementAt(l).getSchema(errorList, typeList)+ "\n";
							}
						}
					}else{
						if(entC.property.contentModel != null){
							getChildAttribute(entC.name, entC.property.contentModel);
						}else{
							getChildAttribute(entC.name, entC.ccm_property);
						}		
						Element el = null;
						// getChildVB names generated types "T" + element name, so the element is
						// found by dropping that "T"; for example "Tbook" looks up "book". The
						// lookup runs only when the name contains a "T" somewhere.
						int l = entC.name.indexOf("T");
						if(l != -1) el = getElementByName2(elementName(entC.name));
						// A type declared in the source is always written.
						if (!entC.isCreated)
							part = part + t.getSchemaVB(errorList, typeList)+ "\n\n";
						else{
							if((el != null) && ((el.marcato) || (el.root)))
								part = part + t.getSchemaVB(errorList, typeList)+ "\n\n";
						}
						
					}
				}else if (t instanceof EntitySimple){
					EntitySimple entS = (EntitySimple)t;
					int j = entS.name.indexOf(separator);
					if(j == -1){
						part = part+ t.getSchema(errorList, typeList)+ "\n\n";
					}
				}else if (t instanceof EntityAttlist){
					EntityAttlist entA = (EntityAttlist)t;	
					int j = entA.name.indexOf(separator);
					if(j == -1){
						part = t.getSchema(errorList, typeList);
					}
				}else if (t instanceof EntityGroup){
					EntityGroup entG = (EntityGroup)t;	
					int j = entG.name.indexOf(separator);
					if(j == -1){
						// Groups take the VB form.
						part = t.getSchemaVB(errorList, typeList) + "\n";
					}
				}else if ((t instanceof EntityParametric)||(t instanceof EntitySystem)||(t instanceof TargetNS)){
					part = t.getSchema(errorList, typeList);
				}else{
					part = t.getSchema(errorList, typeList) + "\n";
				}	
				int lineIndex = dpp.getPostLineByChar(t.left) - 1;     
				DppLineItem vect = (DppLineItem)dpp.elementAt(lineIndex);
				if (vect != null) {
					int tempNum = PrintSchema.countLine(part);
					vect.addSchemaLine(line, tempNum, part);
					line += tempNum; 
				}	
				stringBuffer.append(part);  
			}catch(Exception e){
			}
		}
		
		
		stringBuffer.append("</xsd:schema>");
		CreateNewFile(errorList, dpp);
		return stringBuffer.toString();
	}
	
	/**
	 * the method adds to each element with an attribute group the attributes of its attribute lists
	 */
	public void linksAttribute(ErrorList errorList, DppDocManager dpp){		
		for(int i = 0; i < items.size(); i++) {        
			try{
				Tag t = (Tag)items.elementAt(i);
				// Every item is set back to the main file index, as in the main passes.
				t.current_file = 0;
				if (t instanceof Element){
					Element el = (Element)t;
					// Only elements flagged attGroup gather attributes, taken from every AttList
					// that has the same full name. No output is produced.
					if(el.attGroup){
						for(int k = 0; k < this.items.size(); k++){
							Tag tmp = (Tag)this.items.elementAt(k);
							if(tmp instanceof AttList){
								AttList att = (AttList)tmp;
								if(att.name.equals(el.name)){
									if(att.attributes != null){
										for(int l = 0; l < att.attributes.size(); l++){
											el.contentModel.setAttGroupList(att.attributes.elementAt(l));
										}
									}
								}
							}
						}
					}
				}
				
			}catch(Exception e){
			}
		}
	}
		
	/** 
	 * the methods converts into a dtd file
	 */
	public String ToDtd(ErrorList errorList, DppDocManager dpp) {    
		StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append((declaration == null)?"":declaration + "\n");    
		
		if(declaration != null)
			if(!declaration.equals("<?xml version=\"1.0\" encoding=\"UTF-8\"?>"))
				stringBuffer.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
		
		// Only the input file declares the parameter entity for ./pst.dtd and references it, which
		// pulls that file's declarations into the DTD.
		if(file_name.equals(fileinput)){
			stringBuffer.append("<!ENTITY % PredefinedSimpleTypes SYSTEM \"./" + "pst.dtd\">\n");
			stringBuffer.append("%PredefinedSimpleTypes;\n\n");
		}
		// line starts after the declaration and the predefined-types lines.
		int line = PrintSchema.countLine(stringBuffer.toString());
		for(int i = 0; i < items.size(); i++) {        
			try{
				Tag t = (Tag)items.elementAt(i);
				// Each item gets the shared namespace list before rendering.
				t.namespaceList = NamespaceList.getInstance();
				String part = null;  
				if ((t instanceof EntityParametric))
					part = t.ToDtd(errorList, typeList);
				
				if(t instanceof Whitespace)
					part = t.ToDtd(errorList, typeList);
				else
					if(t instanceof Dppdoc){
						// Doc blocks are written only when one of the three doc flags is set.
						// Otherwise the part stays null.
						if(this.dppdocmanual || this.dppdocautomatic || this.dppDocActivation)
							part = t.ToDtd(errorList, typeList);			
					}else
						if (t instanceof Element){
							String separator = ":";
							Element el = (Element)t;
							int j = el.name.indexOf(separator);
							// Before an unprefixed element is written, the attribute lists named
							// after it are merged by name. An attribute name already seen in an
							// earlier list is removed from the later one, and l steps back to the
							// slot the removal refilled. Two lists for "book" that both hold "id"
							// leave "id" only in the first.
							if(j == -1){
								Vector attribute = new Vector();
								for(int k = 0; k < this.items.size(); k++){
									 Tag tag = (Tag)this.items.elementAt(k);
									 if(tag instanceof AttList){
										 AttList att = (AttList)tag;
										 if(att.name.equals(el.name)){
											 for(int l = 0; l < att.attributes.size(); l++){
												 if(attribute.contains(att.attributes.elementAt(l).name)){												
													att.attributes.list.removeElementAt(l);
													l--;
												 }
												 else{
													attribute.addElement(att.attributes.elementAt(l).name);
												 }
											 }
										 }
									 }
								}
								// A substitution member is written only when flagged subtype;
								// other elements are always written.
								if(!el.getIsSubstitution()){
									part = t.ToDtd(errorList, typeList);
								}else if(el.subtype){
									part = t.ToDtd(errorList, typeList);
								}
							}else{
								namespaceList.getDeclarationDTD(el.name.substring(0, j));
								// A prefixed element receives the whole item list before it
								// renders.
								t.items_dtd = this.items;
								part = t.ToDtd(errorList, typeList);
							}
						}else if (t instanceof AttList){
							AttList att = (AttList)t;
							// An empty attribute list with no parametric reference writes nothing.
							if(att.attributes.size() != 0 || att.parametric != null)
								part = t.ToDtd(errorList, typeList);
						}else
							part = t.ToDtd(errorList, typeList);
				int lineIndex = dpp.getPostLineByChar(t.left) - 1;   
				DppLineItem vect = (DppLineItem)dpp.elementAt(lineIndex);
				if (vect != null) {
					int tempNum = PrintSchema.countLine(part);
					vect.addSchemaLine(line, tempNum, part);
					line += tempNum; 
				}	
				stringBuffer.append(part);  
			}catch(Exception e){
			}
		}
		// Every "||" is removed from the finished text, so "a||b" becomes "ab".
		return (((stringBuffer.toString().replace("||","")))); 
	}
	
	
	/**
	 * returns the list of declaration of type entityCharRef 
	 */
	private String getDocType() {
		String returnString = "";
		StringBuffer stringBuffer = new StringBuffer();    
		boolean found = false;
		// Collects every character-reference entity in list order. For entities that print as L1
		// and L2 the result is "<!DOCTYPE xsd:schema [ \nL1\nL2\n]>\n". With none, the result is
		// the empty string and no DOCTYPE is written.
		for(int i = 0; i < items.size(); i++) { 
			if (items.elementAt(i) instanceof EntityCharRef) {
				EntityCharRef ent = (EntityCharRef)items.elementAt(i);
				stringBuffer.append(ent.toString() + "\n");
				found = true;
			}
		}
		if (found)
			returnString = "<!DOCTYPE xsd:schema [ \n" + stringBuffer.toString() + "]>\n";
		return returnString;
	}

	/**
	 * returns the dtd declarations of the elements whose prefix belongs to a declared namespace
	 */
	public String NamespaceDTD() {
		String returnString = "";
		// Namespaces are visited in list order. For each one, every element with that prefix is
		// rendered with a null error list. Elements without a prefix are never included.
		for(int l = 0; l < namespaceList.list.size(); l++){
			Namespace ns = (Namespace)namespaceList.list.elementAt(l);
			for(int i = 0; i < items.size(); i++) { 
				if (items.elementAt(i) instanceof Element) {
					Element el = (Element)items.elementAt(i);
					int j = el.name.indexOf(":");				
					if((j != -1) && (el.name.substring(0, j).equals(ns.prefix))){
						returnString = returnString + el.ToDtd(null, typeList);
					}
				}
			}
		}
		return returnString;
	}

	/**
	 * returns the namespace list in xml syntax
	 */
	public String getXmlNamespace() {
		return namespaceList.getXmlString();
	}

	public String getNamespace(){
		return namespaceList.getRootNamespace();
	}
	
	/**
	 * For a file that imports, adds the attributes defined on complex types of the imported file
	 * to the items that use them. It acts only while imported is set, and initTypeList sets that
	 * flag on meeting an EntitySystem.
	 */
	public void createItems(Tag tag){
		if(tag instanceof Element){
			Element el = (Element)tag;
			if(imported){
				for(int j = 0; j < this.items_imported.size(); j++){
					if(this.items_imported.elementAt(j) instanceof EntityComplex){
						EntityComplex entComplAttr =(EntityComplex)this.items_imported.elementAt(j);		
						// A content value "@name;" names a type; the first and last characters are
						// dropped, so "@book;" gives "book". A matching imported type with
						// attributes yields an AttList named after the element. That list is
						// registered as an attribute group and inserted right after the element.
						if ((el.contentModel.value.startsWith("@")) && (el.contentModel.value.endsWith(";"))){
							if (entComplAttr.name.equals(el.contentModel.value.subSequence(1,el.contentModel.value.length()-1))){
								if(entComplAttr.attlist != null && entComplAttr.attlist.size() != 0){		 
									AttList att = new AttList(el.name, entComplAttr.attlist);
									TypeAttList tal = new TypeAttList(att.name);
									int num = getElementByName(el.name);
									if(num != -1){
										tal.setTag(att);
										typeList.addAttGroups(tal);
										items.add(num + 1, att);
									}
								}
							}
						}
					}
				}
			}
		}
		if(tag instanceof EntityComplex){
			EntityComplex entC = (EntityComplex)tag;
			if(imported){
				String contentModelRif = "";
				// A derived complex type takes the attribute list of the imported type it derives
				// from, with "@" and ";" removed from the base name. The list object is shared,
				// not copied, so later changes to it show in both types.
				if(entC.property.getDerivedType() != null){
					contentModelRif = entC.property.getDerivedType();
					contentModelRif = contentModelRif.replaceAll("@", "");
					contentModelRif = contentModelRif.replaceAll(";", "");
				}
				for(int j = 0; j < this.items_imported.size(); j++){			
					if(this.items_imported.elementAt(j) instanceof EntityComplex){				
						EntityComplex entComplAttr =(EntityComplex)this.items_imported.elementAt(j);
						if (contentModelRif.equals(entComplAttr.name)){
							if(entComplAttr.attlist != null){				 
								entC.attlist = new AttributeVector();
								entC.attlist = entComplAttr.attlist;
							}
						}
					}
				}
			}	
		}
	}
	
	/**
	 * initializes typeList that allows you to construct AttributeGroup elements entityGroup.
	 */
	public void initTypeList() {
		entityListComplex = EntityListComplex.getInstance();	
		// Built up during the walk, and swapped into items only in doc mode.
		Vector items_dppdocAuto = new Vector();
		for(int i = 0; i < items.size(); i++) {        
			Tag t = (Tag)items.elementAt(i); 
			if (t instanceof AttList) {
				AttList att = (AttList)t;
				att.IDTAG = SymTag.ATTLIST;
				TypeAttList tal = new TypeAttList(att.name);
				tal.setTag(att);
				tal.referToComplex = att.referToComplex;
				typeList.addAttGroups(tal);
			}
			if (t instanceof Element) {
				Element el = (Element)t;	
				el.IDTAG = SymTag.ELEMENT;
				// The content model learns the output style before anything renders it.
				el.contentModel.setStyle(this.style);
				TypeElement te = new TypeElement(el.name);
				// createItems may insert an AttList right after this element, which the walk then
				// reaches next.
				createItems(el);
				items.setElementAt(el, i);
				if(el.getIsSubstitution()){
					te.setIsSubstitution();
				}
				// The type entry copies the element's substitution and subtype flags.
				if(el.subtype){
					te.setSubtype();
				}
				te.setTag(el);
				typeList.addType(te);
			}
			if (t instanceof EntityCharRef) { 
				// Character references are stored under the key "&name;" with their replacement
				// value.
				entityList.add("&" + ((EntityCharRef)t).name + ";", ((EntityCharRef)t).value); 
			}
			if (t instanceof EntityComplex) {
				EntityComplex entC = (EntityComplex)t;
				// The abstract flag of every complex type is recorded by name for later lookups.
				entityMapAbstract.put(entC.name, entC.abstractType);
				entC.IDTAG = SymTag.ENTITYCOMPLEX;
				createItems(entC);
				TypeEntityComplex tec = new TypeEntityComplex(entC.name);
				tec.setTag(entC);
				typeList.addType(tec);
				// When the base of a derivation has no content model, the derived type is flagged
				// as deriving from an empty type. "@base;" gives the lookup name "base".
				if(entC.property != null && entC.property.getDerivedType() != null){
					String part = entC.property.getDerivedType().replaceAll("@", "").replaceAll(";", "");
					if(part != null){
						EntityComplex e = this.getEntityComplexByName2(part);
						if(e != null){
							if(e.property.contentModel == null) entC.property.derivedType_isEmpty = true;
						}
					}
				}
				// A type with attributes hands them, in DTD input, to every element that uses it
				// as reference content or as the base of a derivation. A new AttList named after
				// the element is inserted right after it. An element deriving from a mixed base is
				// also flagged derivedTypeIsMixed.
				if(entC.attlist != null && entC.attlist.size() != 0){ 
					for(int l = 0; l < items.size(); l++){
						Tag temp = (Tag)items.elementAt(l);
						if(temp instanceof Element){
							Element el = (Element)temp;
							// Reference content counts here only when the file imports nothing.
							if((el.contentModel instanceof ComplexReferenceContentModel)&&(!imported)){
								ComplexReferenceContentModel c = (ComplexReferenceContentModel)el.contentModel;
								if((c.value.substring(1, c.value.length()-1).equals(entC.name)) && (dtd)){
									AttList att = new AttList(el.name, entC.attlist);
									TypeAttList tal = new TypeAttList(att.name);
									int num = getElementByName(el.name);
									if(num != -1){
										tal.setTag(att);
										typeList.addAttGroups(tal);
										items.add(num + 1, att);
										// an element before this entity shifts it: i follows it
										if(num < i) i++;
									}
								}
							}else if(el.contentModel instanceof ComplexContentModelProperty){
								ComplexContentModelProperty c = (ComplexContentModelProperty)el.contentModel;
								if(entC.property.contentModel != null){
									if((c.getDerivedType().substring(1, c.getDerivedType().length()-1).equals(entC.name))&&(entC.property.contentModel.isMixed)){
										el.derivedTypeIsMixed = true;
									}
								} 
								if((c.getDerivedType().substring(1, 
									c.getDerivedType().length()-1).equals(entC.name))&&(dtd)){															
									AttList att = new AttList(el.name, entC.attlist);
									TypeAttList tal = new TypeAttList(att.name);
									int num = getElementByName(el.name);
									if(num != -1){
										tal.setTag(att);
										typeList.addAttGroups(tal);
										items.add(num + 1, att);
										if(num < i) i++;
									}
								}
							}
						}
						// In DTD input, types deriving from this one gain its attributes. They are
						// appended to the derived type's own list, or the derived type takes the
						// same list object when it has none.
						if(temp instanceof EntityComplex){
							if(dtd){
								EntityComplex entC1 = (EntityComplex)temp;
								if(entC1.property != null){
									if(entC1.property.getDerivedType() != null){
										String base = entC1.property.getDerivedType();
										if((base.substring(1, base.length()-1).equals(entC.name))){
											if(entC1.attlist != null){
												for(int j = 0; j < entC.attlist.size(); j++)
													entC1.attlist.add(entC.attlist.elementAt(j));
											}else{
												entC1.attlist = new AttributeVector();
												entC1.attlist = entC.attlist;
											}
										}
									}
								}
							}
						}
					}
				}
				
				// Mixed content spreads one level. An element deriving from a mixed type takes its
				// model as a mixed DTD model and is flagged, and an element referring to it is
				// flagged. A derived type becomes mixed when it has a model of its own; otherwise
				// it is flagged as deriving from a mixed type.
				for(int l = 0; l < items.size(); l++){
					Tag temp = (Tag)items.elementAt(l);
					if(temp instanceof Element){
						Element el = (Element)temp;
						if(el.contentModel instanceof ComplexContentModelProperty){
							ComplexContentModelProperty c = (ComplexContentModelProperty)el.contentModel;
							String part = c.getDerivedType();					
							if(part.substring(1, part.length()-1).equals(entC.name)){
								if(entC.property.getIsMixed()){
									c.SetDtd_contentModel_Mixed(entC.property.contentModel);
									c.derivedType_isMixed = true;
								}
							}
						}else if(el.contentModel instanceof ComplexReferenceContentModel){
							ComplexReferenceContentModel  c = (ComplexReferenceContentModel)el.contentModel;
							String part = c.value;
							if(part.substring(1, part.length()-1).equals(entC.name)){
								if(entC.property.getIsMixed()){
									c.derivedType_isMixed = true;
								}
							}
						}
					}else if(temp instanceof EntityComplex){
						EntityComplex entC1 = (EntityComplex)temp;
						if(entC1.property.getDerivedType() != null){
							if(entC.name.equals(entC1.property.getDerivedType().substring(1, entC1.property.getDerivedType().length()-1))){
								if(entC.property.getIsMixed()){
									if(entC1.property.contentModel != null){
										entC1.property.setIsMixed();
									}else{
										entC1.property.derivedType_isMixed = true;
									}
								}
							}
						}
					}
				}
			}
			if (t instanceof EntitySimple) { 
				EntitySimple entS = (EntitySimple)t;
				entS.IDTAG = SymTag.ENTITYSIMPLE;
				// Simple types are keyed "#name;", so type "color" is found as "#color;".
				TypeEntitySimple tes = new TypeEntitySimple("#" + entS.getName() +";", entS.getName());
				typeList.addType(tes);
			}	
			if (t instanceof TargetNS) { 
				if(!repeat){
					TargetNS tNS = (TargetNS)t;	
					tNS.IDTAG = SymTag.TARGETNS;
					namespaceList.addNamespace(tNS.getNamespace());
				}
			}
			if (t instanceof EntityAttlist) {
				EntityAttlist entAtt = (EntityAttlist)t;
				entAtt.IDTAG = SymTag.ENTITYATTLIST;
				// Entity attribute lists are keyed "##name;", for example "##common;", and are
				// registered both as an entity attribute list and as a type.
				TypeEntityAttlist te = new TypeEntityAttlist("##" + entAtt.getName() +";", entAtt.getName());
				te.setTag(entAtt);	
				typeList.addEntityAttlist(te);
				typeList.addType(te); 
			}
			if (t instanceof EntityGroup) {
				EntityGroup entGroup = (EntityGroup)t;
				entGroup.IDTAG = SymTag.ENTITYGROUP;
				TypeEntityGroup te = new TypeEntityGroup(entGroup.name);
				typeList.addType(te);
				te.setTag(entGroup);	
			}
			if (t instanceof EntityParametric) {
				EntityParametric entParametric = (EntityParametric)t;
				TypeEntityParametric tep = new TypeEntityParametric(entParametric.name);			
			}
			// A system entity marks the file as importing. This changes how createItems and the
			// attribute spreading treat the items the walk meets after it.
			if (t instanceof EntitySystem) {
				if(!imported){
					imported = true;
				}
				EntitySystem entSystem = (EntitySystem)t;	
				entSystem.IDTAG = SymTag.ENTITYSYSTEM;
				TypeEntitySystem es = new TypeEntitySystem(entSystem.name);
				typeList.addType(es);
				es.setTag(entSystem);
			}	
			// Doc mode rebuilds the list. Whitespace, comments and target-namespace items are
			// copied. An explicit Dppdoc is copied, and the next real item is then copied bare.
			// Every other item gets a new Dppdoc in front of it. [Comment, a, Dppdoc, b] becomes
			// [Comment, generated doc, a, Dppdoc, b].
			if(this.dppdocautomatic || this.dppDocActivation){
				if((t instanceof Whitespace)||(t instanceof Comment)||(t instanceof Dppdoc)||(t instanceof TargetNS)){
					if(!(t instanceof Dppdoc))
						items_dppdocAuto.add(t);
					else{
						Dppdoc dppdoc = (Dppdoc)t;
						dppdoc.dppDocActivation = this.dppDocActivation;
						dppdoc.dppdocautomatic = this.dppdocautomatic;
						items_dppdocAuto.add(dppdoc);
						this.dppDocOverride = true;
					}
				}else{
					if(this.dppDocOverride){
						this.dppDocOverride = false;
						items_dppdocAuto.add(t);
					}else{
						Dppdoc dppDoc = new Dppdoc();
						dppDoc.tagToken = t;
						dppDoc.dppDocActivation = this.dppDocActivation;
						dppDoc.createDppTAG();
						t.tagDpp = dppDoc;
						t.hasDPPDOC = true;
						items_dppdocAuto.add(dppDoc);
						items_dppdocAuto.add(t);
					}
				}
			}			
		}
		// The rebuilt list replaces items; it holds exactly what the walk visited.
		if(this.dppdocautomatic || this.dppDocActivation){
			items.clear();
			items.addAll(items_dppdocAuto);
		}
		// DTD input only. typeList links substitution groups and returns generated parametric
		// entities. Each one is inserted before the first group, element or type having a child
		// value that, once its first and last characters are dropped, equals the entity's name.
		// Setting j past the end stops the scan over items for that entity.
		if(dtd){
			typeList.linkSubstitutionGroups();
			Vector vector = typeList.createEntitySubstitutionGroups();
			if(vector != null){
				for(int i = 0; i < vector.size(); i++){
					for(int j = 0; j < items.size(); j++){	
						Tag t = (Tag)items.elementAt(j);
						if(t instanceof EntityGroup){
							EntityGroup entGroup = (EntityGroup)t;
							if(entGroup.contentModel.contentModel != null){
								for(int l = 0; l < entGroup.contentModel.contentModel.childs.size(); l++){
									if(((ContentModel)entGroup.contentModel.contentModel.childs.elementAt(l)) instanceof ComplexContentModel){
										String part = ((ComplexContentModel)entGroup.contentModel.contentModel.childs.elementAt(l)).value;
										if(part != null){
											if(part.substring(1, part.length()-1).equals(((EntityParametric)vector.elementAt(i)).name)){
												items.add(j, vector.elementAt(i));
												j = items.size() + 1; 
											}
										}
									}
								}
							}
						}else if(t instanceof Element){
							Element el = (Element)t;
							if(el.contentModel != null){
								for(int l = 0; l < el.contentModel.childs.size(); l++){
									if(((ContentModel)el.contentModel.childs.elementAt(l)) instanceof ComplexContentModel){
										String part = ((ComplexContentModel)el.contentModel.childs.elementAt(l)).value;
										if(part != null){
											// A one-character value is skipped, because
											// substring(1, 0) would throw.
											if(part.length() != 1)
												if(part != null)
													if(part.substring(1, part.length()-1).equals(((EntityParametric)vector.elementAt(i)).name)){
														items.add(j, vector.elementAt(i));
														j = items.size() + 1; 
													}
										}
									}
								}
							}
						}else if(t instanceof EntityComplex){
							EntityComplex entC = (EntityComplex)t;
							if(entC.property.contentModel != null){
								for(int l = 0; l < entC.property.contentModel.childs.size(); l++){
									if(((ContentModel)entC.property.contentModel.childs.elementAt(l)) instanceof ComplexContentModel){
										String part = ((ComplexContentModel)entC.property.contentModel.childs.elementAt(l)).value;
										if(part != null){
											if(part.length() != 1)
												if(part.substring(1, part.length()-1).equals(((EntityParametric)vector.elementAt(i)).name)){
													items.add(j, vector.elementAt(i));
													j = items.size() + 1; 
												}
										}
									}
								}
							}
						}
					}
				}
			}
			// Each item is marked declared when the walk reaches it, and declared then moves any
			// still-unmarked definition it references in front of it. Definitions the walk has
			// already passed are marked and stay where they are, so only later definitions are
			// pulled forward.
			for(int i = 0; i < items.size(); i++) { 
				Tag t = (Tag)items.elementAt(i); 
				t.declared = true;
				declared(t, i);
			}			
		}
		// Java groups this as ((repeat && convertToDtd) || convertToXml) && dppdocmanual, or
		// dppdocautomatic, or dppDocActivation. Either automatic flag alone is enough, while
		// manual mode also needs one of the conversion conditions.
		if(((this.repeat && this.convertToDtd) || (this.convertToXml)) && this.dppdocmanual || this.dppdocautomatic || this.dppDocActivation){
			buildDppdoc(items);
		}			
	}
	
	/**
	 * Attaches each Dppdoc to the next item that is not Whitespace, Comment or another Dppdoc. A
	 * Dppdoc with no such item after it is attached to nothing.
	 */
	private void buildDppdoc(Vector items) {
		for(int i = 0; i < items.size(); i++) { 
			Tag t = (Tag)items.elementAt(i); 
			if (t instanceof Dppdoc) {
				Dppdoc dppDoc = (Dppdoc)t;
				// Every doc block receives the file name, whether or not a target follows it.
				dppDoc.dtdppFileName = this.dtdppFileName;
				int wscounter = i + 1;
				boolean stop = false;
				while (!stop && wscounter < items.size()) {	
					if(!((Tag)items.elementAt(wscounter) instanceof Whitespace) && !((Tag)items.elementAt(wscounter) instanceof Comment) && !((Tag)items.elementAt(wscounter) instanceof Dppdoc)){ 
						Tag tagDoc = (Tag)items.elementAt(wscounter);
						// The link runs both ways: the block points at its tag, and the tag,
						// flagged hasDPPDOC, points back at the block.
						dppDoc.tagToken = tagDoc;
						dppDoc.createDppTAG();
						tagDoc.tagDpp = dppDoc;
						tagDoc.hasDPPDOC = true;
						items.setElementAt(tagDoc, wscounter);
						stop = true;
					}else{
						wscounter++;	
					}
				}				
			}
		}
	}
	
	/**
	 * the method builds, for each attribute or element, the list of nodes it depends
	 */
	public void declared(Tag t, int i){
		if(t instanceof Element){
			Element el = (Element)t;
			if(el.contentModel instanceof SimpleContentModel){
				// A simple base such as "#size;" names the simple type "size".
				String part = ((SimpleContentModel)el.contentModel).simpleBaseType;
				if(part != null){
					int l = part.indexOf(";");
					int index = getEntitySimpleByName(part.replaceAll("#", "").replaceAll(";", ""));
					if((l != -1) && (index != -1)){
						Tag tag = (Tag)items.elementAt(index);
						EntitySimple entS = (EntitySimple)tag;
						// An enumerated simple type is not moved. The element takes its
						// enumeration and clears its base name, which also makes the move
						// condition below false.
						if(entS.contentModel.enumeration != null){
							((SimpleContentModel)el.contentModel).simpleBaseType = "";
							el.contentModel.enumeration = entS.contentModel.enumeration;
						}
						if((l != -1) && (!entS.declared) && (el.contentModel.enumeration == null)){
							items.removeElementAt(index);
							declared(tag, index);
							items.add(i, tag);
							entS.declared = true;
						}
					}
				}
			}else if(el.contentModel instanceof ComplexReferenceContentModel){
				// Reference content "@name;" pulls the complex type "name" forward.
				String part = el.contentModel.value;
				if(part != null){
					int l = part.indexOf(";");
					int index = getEntityComplexByName(part.replaceAll("@", "").replaceAll(";", ""));
					if((l != -1) && (index != -1)){
						Tag tag = (Tag)items.elementAt(index);
						EntityComplex entC = (EntityComplex)tag;
						if(!entC.declared){
							items.removeElementAt(index);
							this.declared(tag, index);
							items.add(i, tag);
							entC.declared = true;
						}	
					}
				}
			}else if(el.contentModel instanceof ComplexContentModel){
				// A model with a parametric reference holds both the entity reference and the
				// children it expands to. Children of type CM_TYPE_VALUE whose value occurs in
				// the expansion are removed, so they are not declared twice. The match uses
				// indexOf, so a substring match counts. A removal does not advance x, because the
				// next child shifts into place.
				if(((ComplexContentModel)el.contentModel).parametric != null){
					String tmp = "";
					String childValue = "";
					int x = 0;
					while(x < el.contentModel.childs.size()){
						childValue = ((ComplexContentModel)el.contentModel.childs.elementAt(x)).value;
						tmp = this.parametricList.getValue(el.contentModel.parametric);
						if(((ComplexContentModel)el.contentModel.childs.elementAt(x)).getType() == ComplexContentModel.CM_TYPE_VALUE){
							int g = tmp.indexOf(childValue);
							if(g != -1){
								ComplexContentModel c = (ComplexContentModel)el.contentModel;
								c.remove(el.contentModel.childs.elementAt(x));
							}else{
								x++;
							}
						}else{
							if(((ComplexContentModel)el.contentModel.childs.elementAt(x)).parametric != null){
								tmp = this.parametricList.getValue(((ComplexContentModel)el.contentModel.childs.elementAt(x)).parametric);
								this.parametric((ComplexContentModel)el.contentModel.childs.elementAt(x), tmp);
							}
							x++;
						}
					}
				}else if(((ComplexContentModel)el.contentModel).isMixed){
					// A mixed model prunes child by child. A value child whose own expansion
					// contains its value is removed. Any other child with a parametric reference
					// prunes the whole element model against that expansion.
					String tmp = "";
					String childValue = "";
					int x = 0;
					while(x < el.contentModel.childs.size()){
						childValue = ((ComplexContentModel)el.contentModel.childs.elementAt(x)).value;
						if(((ComplexContentModel)el.contentModel.childs.elementAt(x)).parametric != null){
							tmp = this.parametricList.getValue(((ComplexContentModel)el.contentModel.childs.elementAt(x)).parametric);
							if(((ComplexContentModel)el.contentModel.childs.elementAt(x)).getType() == ComplexContentModel.CM_TYPE_VALUE){
								int g = tmp.indexOf(childValue);
								if(g != -1){
									ComplexContentModel c = (ComplexContentModel)el.contentModel;
									c.remove(el.contentModel.childs.elementAt(x));
								}else{
									x++;
								}
							}else{
								tmp = this.parametricList.getValue(((ComplexContentModel)el.contentModel.childs.elementAt(x)).parametric);
								this.parametric(el.contentModel, tmp);
								x++;
							}
						}else{
							x++;
						}
					}
				}
				// Every child with its own parametric reference is then pruned against its
				// expansion; a non-value child prunes the element's whole model instead.
				for(int j = 0; j < el.contentModel.childs.size(); j++){
					if(el.contentModel.childs.elementAt(j) instanceof ComplexContentModel){
						int type = ((ComplexContentModel)((ComplexContentModel)el.contentModel).childs.elementAt(j)).getType();
						String tmp = "";
						if (type == ComplexContentModel.CM_TYPE_VALUE){		
							if(((ComplexContentModel)((ComplexContentModel)el.contentModel).childs.elementAt(j)).parametric != null){
								tmp = this.parametricList.getValue(((ComplexContentModel)((ComplexContentModel)el.contentModel).childs.elementAt(j)).parametric);
								this.parametric((ComplexContentModel)((ComplexContentModel)el.contentModel).childs.elementAt(j), tmp);
							}
						}else{
							if(((ComplexContentModel)el.contentModel.childs.elementAt(j)).parametric != null){
								tmp = this.parametricList.getValue(((ComplexContentModel)el.contentModel.childs.elementAt(j)).parametric);
								this.parametric(el.contentModel, tmp);
							}
						}
					}
				}
				return;
			}else if(el.contentModel instanceof ComplexContentModelProperty){
				// A derivation base "@name;" pulls that complex type forward.
				String part = ((ComplexContentModelProperty)el.contentModel).getDerivedType();
				if(part != null){
					int l = part.indexOf(";");
					if(l != -1){
						int index = getEntityComplexByName(part.replaceAll("@", "").replaceAll(";", ""));
						if(index != -1){
							Tag tag = (Tag)items.elementAt(index);
							EntityComplex entC = (EntityComplex)tag;
							if(!entC.declared){
								items.removeElementAt(index);
								this.declared(tag, index);
								items.add(i, tag);
								entC.declared = true;
							}	
						}
					}
				}
			}
		}else if(t instanceof EntityComplex){ 	
			// A complex type's attributes may name a simple type ("#name;") or an entity attribute
			// list ("##name;"). An attribute with no content model is judged by its name. "##"
			// decides the kind, so "##common;" is not read as a simple type.
			EntityComplex entC = (EntityComplex)t;
			String part = "";
			if(entC.attlist != null){
				for(int j = 0; j < entC.attlist.size(); j++){
					if(entC.attlist.elementAt(j).contentModel instanceof SimpleContentModel){
						part = ((SimpleContentModel)entC.attlist.elementAt(j).contentModel).simpleBaseType;
					}else if(entC.attlist.elementAt(j).contentModel == null){
						part = entC.attlist.elementAt(j).name;
					}
					int m = part.indexOf(";");				
					int n = part.indexOf("##");	
					if(m != -1){
						if(n == -1){
							int index = getEntitySimpleByName(part.replaceAll("#", "").replaceAll(";", ""));
							if(index != -1){
								Tag tag = (Tag)items.elementAt(index);
								EntitySimple entS = (EntitySimple)tag;
								if(!entS.declared){
									items.removeElementAt(index);
									this.declared(tag, index);
									items.add(i, tag);
									entS.declared = true;
								}	
							}
						}else{
							int index = getEntityAttlistByName(part.replaceAll("##", "").replaceAll(";", ""));
							if(index != -1){
								Tag tag = (Tag)items.elementAt(index);
								EntityAttlist entAtt = (EntityAttlist)tag;
								if(!entAtt.declared){
									items.removeElementAt(index);
									this.declared(tag, index);
									items.add(i, tag);
									entAtt.declared = true;
								}	
							}
						}
					}
				}
			}
			// Child values of the form "@@name;" name entity groups, which are pulled forward.
			// Non-value children with parametric references are pruned.
			if(entC.property.contentModel != null){
				if(entC.property.contentModel.parametric == null){
					for(int j = 0; j < entC.property.contentModel.childs.size(); j++){
						if(entC.property.contentModel.childs.elementAt(j) instanceof ComplexContentModel){
							int type = ((ComplexContentModel)entC.property.contentModel.childs.elementAt(j)).getType();
							if(type == ComplexContentModel.CM_TYPE_VALUE){
								part = ((ComplexContentModel)entC.property.contentModel.childs.elementAt(j)).value;
								if(part != null){
									int l = part.indexOf("@@");
									if(l != -1){
										int index = getEntityGroupByName(part.replaceAll("@@", "").replaceAll(";", ""));
										if(index != -1){
											Tag tag = (Tag)items.elementAt(index);
											EntityGroup entG = (EntityGroup)tag;
											if(!entG.declared){
												items.removeElementAt(index);
												this.declared(tag, index);
												items.add(i, tag);
												entG.declared = true;
											}	
										}
									}
								}			
							}else{
								if(((ComplexContentModel)entC.property.contentModel.childs.elementAt(j)).parametric != null){
									String tmp = "";
									tmp = this.parametricList.getValue(((ComplexContentModel)entC.property.contentModel.childs.elementAt(j)).parametric);
									this.parametric((ComplexContentModel)entC.property.contentModel.childs.elementAt(j), tmp);
								}
							}
						}
					}
				}else{
					// A model that is itself a parametric reference drops the value children its
					// expansion contains, and prunes nested parametric children against their own
					// expansions.
					int m = entC.property.contentModel.parametric.indexOf("%");
					if(m != -1){
						String tmp = "";
						ComplexContentModel ccm = entC.property.contentModel;
						tmp = this.parametricList.getValue(entC.property.contentModel.parametric);
						String childValue = "";
						int x = 0;
						while(x < entC.property.contentModel.childs.size()){
							childValue = ((ComplexContentModel)ccm.childs.elementAt(x)).value;
							if(((ComplexContentModel)ccm.childs.elementAt(x)).getType() == ComplexContentModel.CM_TYPE_VALUE){
								int g = tmp.indexOf(childValue);
								if(g != -1){
									ccm.remove(ccm.childs.elementAt(x));
								}else{
									x++;
								}
							}else{
								if(((ComplexContentModel)ccm.childs.elementAt(x)).parametric != null){
									tmp = this.parametricList.getValue(((ComplexContentModel)ccm.childs.elementAt(x)).parametric);
									this.parametric((ComplexContentModel)ccm.childs.elementAt(x), tmp);
								}
								x++;
							}
						}
					}
				}
				for(int j = 0; j < entC.property.contentModel.childs.size(); j++){
					if(entC.property.contentModel.childs.elementAt(j) instanceof ComplexContentModel){
						int type = ((ComplexContentModel)entC.property.contentModel.childs.elementAt(j)).getType();
						String tmp = "";
						if (type == ComplexContentModel.CM_TYPE_VALUE){						
							if(((ComplexContentModel)entC.property.contentModel.childs.elementAt(j)).parametric != null){
								tmp = this.parametricList.getValue(((ComplexContentModel)entC.property.contentModel.childs.elementAt(j)).parametric);
								this.parametric((ComplexContentModel)entC.property.contentModel.childs.elementAt(j), tmp);
							}
						}else{
							if(((ComplexContentModel)entC.property.contentModel.childs.elementAt(j)).parametric != null){
								tmp = this.parametricList.getValue(((ComplexContentModel)entC.property.contentModel.childs.elementAt(j)).parametric);
								this.parametric(entC.property.contentModel, tmp);
							}
						}						
					}
				}
				// Because of this return, the derivation base below is checked only for types
				// without a content model.
				return;
			}
			if(entC.property.getDerivedType() != null){
				part = entC.property.getDerivedType();	
				int l = part.indexOf(";");
				int index = getEntityComplexByName(part.replaceAll("@", "").replaceAll(";", ""));
				if((l != -1) && (index != -1)){
					Tag tag = (Tag)items.elementAt(index);
					EntityComplex entC1 = (EntityComplex)tag;
					if(!entC1.declared){
						items.removeElementAt(index);
						this.declared(tag, index);
						items.add(i, tag);
						entC1.declared = true;
					}
				}
			}
		}else if(t instanceof AttList ){
			AttList att = (AttList)t;
			String part = "";
			// For an attribute named by a parametric reference, "%name;", later attributes of the
			// same list whose names occur in its expansion are removed. If the expansion text
			// contains "id", a later attribute "id" goes. Other attributes pull their simple type
			// or entity attribute list forward.
			for(int z = 0; z < att.attributes.size(); z++){
				if(att.attributes.elementAt(z).contentModel instanceof SimpleContentModel){
					part = ((SimpleContentModel)att.attributes.elementAt(z).contentModel).simpleBaseType;
				}else if(att.attributes.elementAt(z).contentModel == null){
					part = att.attributes.elementAt(z).name;
				}
				int l = part.indexOf(";"); 
				int n = part.indexOf("##");		
				int m = att.attributes.elementAt(z).name.indexOf("%");
				if(m != -1){
					String tmp = "";
					String childValue = "";
					tmp = this.parametricList.getValue(att.attributes.elementAt(z).name);
					childValue = "";
					int x = z + 1;
					while(x < att.attributes.size()){
						childValue = att.attributes.elementAt(x).name;
						int g = tmp.indexOf(childValue);
						if(g != -1){
							att.attributes.list.removeElementAt(x);
						}else{
							x++;
						}
					}
				}else if(l != -1){
					if(n == -1){
						int index = getEntitySimpleByName(part.replaceAll("#", "").replaceAll(";", ""));
						if(index != -1){
							Tag tag = (Tag)items.elementAt(index);
							EntitySimple entS = (EntitySimple)tag;
							if(!entS.declared){
								items.removeElementAt(index);
								this.declared(tag, index);
								items.add(i, tag);
								entS.declared = true;
							}	
						}
					}else{
						int index = getEntityAttlistByName(part.replaceAll("##", "").replaceAll(";", ""));
						if(index != -1){
							Tag tag = (Tag)items.elementAt(index);
							EntityAttlist entAtt = (EntityAttlist)tag;
							if(!entAtt.declared){
								items.removeElementAt(index);
								this.declared(tag, index);
								items.add(i, tag);
								entAtt.declared = true;
							}	
						}
					}
				}
			}
		}else if(t instanceof EntitySimple){ 	
			EntitySimple entS = (EntitySimple)t;
			String part = "";
			// A simple type based on another one ("#base;") pulls that one forward.
			if(entS.contentModel instanceof SimpleContentModel){
				part = entS.contentModel.simpleBaseType;
				int l = part.indexOf(";");
				if(l != -1){
					int index = getEntitySimpleByName(part.replaceAll("#", "").replaceAll(";", ""));
					if(index != -1){
						Tag tag = (Tag)items.elementAt(index);
						EntitySimple entS1 = (EntitySimple)tag;
						if(!entS1.declared){
							items.removeElementAt(index);
							this.declared(tag, index);
							items.add(i, tag);
							entS1.declared = true;
						}
					}	
				}
			}
		}else if(t instanceof EntityAttlist){
				EntityAttlist entAtt = (EntityAttlist)t;
				String part = "";
				// The attributes are handled exactly like those of an AttList.
				for(int j = 0; j < entAtt.attlist.size(); j++){
					if(entAtt.attlist.elementAt(j).contentModel instanceof SimpleContentModel){
						part = ((SimpleContentModel)entAtt.attlist.elementAt(j).contentModel).simpleBaseType;
					}else if(entAtt.attlist.elementAt(j).contentModel == null){
						part = entAtt.attlist.elementAt(j).name;
					}
					int l = part.indexOf(";"); 
					int n = part.indexOf("##");		
					int m = entAtt.attlist.elementAt(j).name.indexOf("%");
					if(m != -1){
						String tmp = "";
						String childValue = "";
						tmp = this.parametricList.getValue(entAtt.attlist.elementAt(j).name);
						childValue = "";
						int x = j + 1;
						while(x < entAtt.attlist.size()){
							childValue = entAtt.attlist.elementAt(x).name;
							int g = tmp.indexOf(childValue);
							if(g != -1){
								entAtt.attlist.list.removeElementAt(x);
							}else{
								x++;
							}
						}
					}else if(l != -1){
						if(n == -1){
							int index = getEntitySimpleByName(part.replaceAll("#", "").replaceAll(";", ""));
							if(index != -1){
								Tag tag = (Tag)items.elementAt(index);
								EntitySimple entS = (EntitySimple)tag;
								if(!entS.declared){
									items.removeElementAt(index);
									this.declared(tag, index);
									items.add(i, tag);
									entS.declared = true;
								}	
							}
						}else{
							int index = getEntityAttlistByName(part.replaceAll("##", "").replaceAll(";", ""));
							if(index != -1){
								Tag tag = (Tag)items.elementAt(index);
								EntityAttlist entAtt1 = (EntityAttlist)tag;
								if(!entAtt1.declared){
									items.removeElementAt(index);
									this.declared(tag, index);
									items.add(i, tag);
									entAtt1.declared = true;
								}	
							}
						}
					}
				}
		}else if(t instanceof EntityGroup){
			// Group children, both plain models and nested groups, pull "@@name;" entity groups
			// forward and prune parametric children. A group that is itself a parametric reference
			// drops the value children its expansion contains.
			EntityGroup entG = (EntityGroup)t;
			if(entG.contentModel.contentModel.parametric == null){
				for(int j = 0; j < entG.contentModel.contentModel.childs.size(); j++){
					if(((ContentModel)entG.contentModel.contentModel.childs.elementAt(j)) instanceof ComplexContentModel){						
						int type = ((ComplexContentModel)entG.contentModel.contentModel.childs.elementAt(j)).getType();
						if(type == ComplexContentModel.CM_TYPE_VALUE){
							String childValue = ((ComplexContentModel)entG.contentModel.contentModel.childs.elementAt(j)).value;
							if(childValue != null){
								int l = childValue.indexOf("@@");
								if(l != -1){
									int index = getEntityGroupByName(childValue.replaceAll("@@", "").replaceAll(";", ""));
									if(index != -1){
										Tag tag = (Tag)items.elementAt(index);
										EntityGroup entG1 = (EntityGroup)tag;
										if(!entG1.declared){
											items.removeElementAt(index);
											this.declared(tag, index);
											items.add(i, tag);
											entG1.declared = true;
										}	
									}
								}
							}
						}else{
							if(((ComplexContentModel)entG.contentModel.contentModel.childs.elementAt(j)).parametric != null){
								String tmp = "";
								tmp = this.parametricList.getValue(((ComplexContentModel)entG.contentModel.contentModel.childs.elementAt(j)).parametric);
								this.parametric((ComplexContentModel)entG.contentModel.contentModel.childs.elementAt(j), tmp);
							}
						}
					}
					if(((ContentModel)entG.contentModel.contentModel.childs.elementAt(j)) instanceof Group){						
						int type = ((Group)entG.contentModel.contentModel.childs.elementAt(j)).getType();
						if(type == Group.CM_TYPE_VALUE){
							String childValue = ((Group)entG.contentModel.contentModel.childs.elementAt(j)).value;
							if(childValue != null){
								int l = childValue.indexOf("@@");
								if(l != -1){
									int index = getEntityGroupByName(childValue.replaceAll("@@", "").replaceAll(";", ""));
									if(index != -1){
										Tag tag = (Tag)items.elementAt(index);
										EntityGroup entG1 = (EntityGroup)tag;
										if(!entG1.declared){
											items.removeElementAt(index);
											this.declared(tag, index);
											items.add(i, tag);
											entG1.declared = true;
										}	
									}
								}
							}
						}else{
							if(((Group)entG.contentModel.contentModel.childs.elementAt(j)).parametric != null){
								String tmp = "";
								tmp = this.parametricList.getValue(((Group)entG.contentModel.contentModel.childs.elementAt(j)).parametric);
								this.parametric(((Group)entG.contentModel.contentModel.childs.elementAt(j)), tmp);
							}
						}
					}
				}
			}else{
				int m = entG.contentModel.contentModel.parametric.indexOf("%");
				if(m != -1){
					String tmp = "";
					String childValue = "";
					Group g = entG.contentModel.contentModel;
					tmp = this.parametricList.getValue(entG.contentModel.contentModel.parametric);
					childValue = "";
					int x = 0;
					while(x < entG.contentModel.contentModel.childs.size()){
						childValue = ((Group)g.childs.elementAt(x)).value;
						if(((Group)g.childs.elementAt(x)).getType() == Group.CM_TYPE_VALUE){
							int k = tmp.indexOf(childValue);
							if(k != -1){
								g.remove(g.childs.elementAt(x));
							}else{
								x++;
							}
						}else{
							if(((Group)g.childs.elementAt(x)).parametric != null){
								tmp = this.parametricList.getValue(((ComplexContentModel)g.childs.elementAt(x)).parametric);
								this.parametric(((ComplexContentModel)g.childs.elementAt(x)), tmp);
							}
							x++;
						}
					}
				}				
			}
			// A second scan over plain children pulls forward any "@@name;" groups that are still
			// unmarked.
			String part = "";
			for(int j = 0; j < entG.contentModel.contentModel.childs.size(); j++){
				if(((ContentModel)entG.contentModel.contentModel.childs.elementAt(j)) instanceof ComplexContentModel){	
					part = ((ComplexContentModel)entG.contentModel.contentModel.childs.elementAt(j)).value;
					int l = part.indexOf("@@");
					if(l != -1){
						int index = getEntityGroupByName(part.replaceAll("@@", "").replaceAll(";", ""));
						if(index != -1){
							Tag tag = (Tag)items.elementAt(index);
							EntityGroup entG1 = (EntityGroup)tag;
							if(!entG1.declared){
								items.removeElementAt(index);
								this.declared(tag, index);
								items.add(i, tag);
								entG1.declared = true;
							}	
						}
					}
				}
			}
			// The group model is flagged as both first and last child, and its final child is
			// flagged as last.
			entG.contentModel.contentModel.firstChild = true;
			entG.contentModel.contentModel.lastChild = true;
			if(entG.contentModel.contentModel.childs.size() != 0){
				int size = entG.contentModel.contentModel.childs.size();
				((ContentModel)entG.contentModel.contentModel.childs.elementAt(size-1)).lastChild = true;
			}
		}
	}
	
	/**
	 * the method links all elements defined in the scope of the corresponding group
	 */
	public void linkAttributeElementLocal(){
			for(int i = 0; i < items.size(); i++) {        
				Tag t = (Tag)items.elementAt(i); 
				if (t instanceof Element) {
					Element el = (Element)t;
					el.contentModel.setStyle(this.style);
					// Every element gets the style first. For a local element, name1 without its
					// last character names the owning complex type, whose model is then linked to
					// the element.
					if(el.isLocal){
						getElementLocal(el.name1.substring(0, el.name1.length() - 1), el.name, el.contentModel);
					}
				}
			}
	}
	
	/**
	 * initializes typeList that allows you to construct AttributeGroup elements entityGroup, in Venetian Blind style
	 */
	public void initTypeListVB() {		
		for(int i = 0; i < items.size(); i++) {        
			Tag t = (Tag)items.elementAt(i); 
			if (t instanceof AttList) {
				AttList att = (AttList)t;
				TypeAttList tal = new TypeAttList(att.name);
				tal.setTag(att);
				tal.referToComplex = att.referToComplex;
				typeList.addAttGroups(tal);
			}
			else if (t instanceof Element) {
				Element el = (Element)t;	
				el.contentModel.setStyle(this.style);
				TypeElement te = new TypeElement(el.name);	
				if(el.getIsSubstitution()){
					te.setIsSubstitution();
				}
				te.setTag(el);
				typeList.addType(te);
				if(el.contentModel != null){
					getChildVB(false, el.name, el.contentModel);
				}
			}
			else if (t instanceof EntityCharRef) { 
				entityList.add("&" + ((EntityCharRef)t).name + ";", ((EntityCharRef)t).value); 
			}
			else if (t instanceof EntityComplex) {
				EntityComplex entC = (EntityComplex)t;
				entC.style = this.style;
				TypeEntityComplex tec = new TypeEntityComplex(entC.name);
				tec.setTag(entC);
				typeList.addType(tec);
				if(entC.attlist != null){ 
					for(int l = 0; l < items.size(); l++){
						Tag temp = (Tag)items.elementAt(l);
						if(temp instanceof Element){
							Element el = (Element)temp;
							if(el.contentModel instanceof ComplexReferenceContentModel){
								ComplexReferenceContentModel c = (ComplexReferenceContentModel)el.contentModel;
								if((c.value.substring(1, c.value.length()-1).equals(entC.name)) && (dtd)){
									AttList att = new AttList(el.name, entC.attlist);
									TypeAttList tal = new TypeAttList(att.name);
									int num = getElementByName(el.name);
									tal.setTag(att);
									typeList.addAttGroups(tal);
									items.add(num + 1, att);
									// As in initTypeList, i follows the current type when the new
									// list is inserted before it.
									if(num < i) i++;
								}
							}else if(el.contentModel instanceof ComplexContentModelProperty){
								ComplexContentModelProperty c = (ComplexContentModelProperty)el.contentModel;
								if(entC.property.contentModel != null){
									if((c.getDerivedType().substring(1, c.getDerivedType().length()-1).equals(entC.name))&&(entC.property.contentModel.isMixed)){
										el.derivedTypeIsMixed = true;
									}
								} 
								if((c.getDerivedType().substring(1, 
									c.getDerivedType().length()-1).equals(entC.name))&&(dtd)){															
									AttList att = new AttList(el.name, entC.attlist);
									TypeAttList tal = new TypeAttList(att.name);
									int num = getElementByName(el.name);
									tal.setTag(att);
									typeList.addAttGroups(tal);
									items.add(num + 1, att);
									if(num < i) i++;
								}
							}
						}
					}
				}
				if(entC.property.contentModel != null){
					getChildVB(true, entC.name, entC.property.contentModel);
				}				
				for(int l = 0; l < items.size(); l++){
					Tag temp = (Tag)items.elementAt(l);
					if(temp instanceof Element){
						Element el = (Element)temp;
						if(el.contentModel instanceof ComplexContentModelProperty){
							ComplexContentModelProperty c = (ComplexContentModelProperty)el.contentModel;
							String part = c.getDerivedType();					
							if(part.substring(1, part.length()-1).equals(entC.name)){
								if(entC.property.getIsMixed()){
									c.SetDtd_contentModel_Mixed(entC.property.contentModel);
								}
							}
						}
					}else if(temp instanceof EntityComplex){
						EntityComplex entC1 = (EntityComplex)temp;
						if(entC1.property.getDerivedType() != null){
							if(entC.name.equals(entC1.property.getDerivedType().substring(1, entC1.property.getDerivedType().length()-1))){
								if(entC.property.getIsMixed()){
									entC1.property.setIsMixed();
								}
							}
						}
					}
				}
			}
			else if (t instanceof EntitySimple) { 
				EntitySimple entS = (EntitySimple)t;
				TypeEntitySimple tes = new TypeEntitySimple("#" + entS.getName() +";", entS.getName());
				tes.setTag(entS);
				typeList.addType(tes);
			}
			else if (t instanceof TargetNS) { 
				// Target namespaces are added here without checking repeat.
				namespaceList.addNamespace(((TargetNS)t).getNamespace());
			}
			else if (t instanceof EntityAttlist) {
				EntityAttlist entAtt = (EntityAttlist)t;
				TypeEntityAttlist te = new TypeEntityAttlist("##" + entAtt.getName() +";", entAtt.getName());
				te.setTag(entAtt);	
				typeList.addEntityAttlist(te);
				typeList.addType(te);
			}
			else if (t instanceof EntityGroup) {
				EntityGroup entGroup = (EntityGroup)t;
				TypeEntityGroup te = new TypeEntityGroup(entGroup.name);
				typeList.addType(te);
				te.setTag(entGroup);	
				getChildVB(false, entGroup.name, entGroup.contentModel.contentModel);
			}
			else if (t instanceof EntityParametric) {
				EntityParametric entParametric = (EntityParametric)t;
				TypeEntityParametric tep = new TypeEntityParametric(entParametric.name);			
			}
			else if (t instanceof EntitySystem) {
				EntitySystem entSystem = (EntitySystem)t;
				TypeEntitySystem es = new TypeEntitySystem(entSystem.name);
				typeList.addType(es);
				es.setTag(entSystem);
			}						
		}
	}
	
	/**
	 * initializes typeList that allows you to construct AttributeGroup elements entityGroup, in Garden Of Eden style
	 */
	public void initTypeListGE() {			
		for(int i = 0; i < items.size(); i++) {        
			Tag t = (Tag)items.elementAt(i); 
			if (t instanceof AttList) {
				AttList att = (AttList)t;
				TypeAttList tal = new TypeAttList(att.name);
				tal.setTag(att);
				tal.referToComplex = att.referToComplex;
				typeList.addAttGroups(tal);
			}
			else if (t instanceof Element) {
				Element el = (Element)t;		
				el.contentModel.setStyle(this.style);
				TypeElement te = new TypeElement(el.name);		
				if(el.getIsSubstitution()){
					te.setIsSubstitution();
				}	
				te.setTag(el);
				typeList.addType(te);
				// name1 without its last character names the complex type that owns this local
				// element.
				if(el.isLocal){
					getElementLocal(el.name1.substring(0, el.name1.length() - 1), el.name, el.contentModel);					
				}
				if(el.contentModel != null){
					getChildGE(false, el.name, el.contentModel);
				}				
			}
			else if (t instanceof EntityCharRef) { 
				entityList.add("&" + ((EntityCharRef)t).name + ";", ((EntityCharRef)t).value); 
			}
			else if (t instanceof EntityComplex) {
				EntityComplex entC = (EntityComplex)t;
				entC.style = this.style;
				TypeEntityComplex tec = new TypeEntityComplex(entC.name);
				tec.setTag(entC);
				typeList.addType(tec);
				if(entC.attlist != null){ 
					for(int l = 0; l < items.size(); l++){
						Tag temp = (Tag)items.elementAt(l);
						if(temp instanceof Element){
							Element el = (Element)temp;
							if(el.contentModel instanceof ComplexReferenceContentModel){
								ComplexReferenceContentModel c = (ComplexReferenceContentModel)el.contentModel;
								if((c.value.substring(1, c.value.length()-1).equals(entC.name)) && (dtd)){
									AttList att = new AttList(el.name, entC.attlist);
									TypeAttList tal = new TypeAttList(att.name);
									int num = getElementByName(el.name);
									tal.setTag(att);
									typeList.addAttGroups(tal);
									items.add(num + 1, att);
									if(num < i) i++;
								}
							}else if(el.contentModel instanceof ComplexContentModelProperty){
								ComplexContentModelProperty c = (ComplexContentModelProperty)el.contentModel;
								if(entC.property.contentModel != null){
									if((c.getDerivedType().substring(1, c.getDerivedType().length()-1).equals(entC.name))&&(entC.property.contentModel.isMixed)){
										el.derivedTypeIsMixed = true;
									}
								} 
								if((c.getDerivedType().substring(1, 
									c.getDerivedType().length()-1).equals(entC.name))&&(dtd)){															
									AttList att = new AttList(el.name, entC.attlist);
									TypeAttList tal = new TypeAttList(att.name);
									int num = getElementByName(el.name);
									tal.setTag(att);
									typeList.addAttGroups(tal);
									items.add(num + 1, att);
									if(num < i) i++;
								}
							}
						}
					}
				}
				if(entC.property.contentModel != null){
					getChildGE(true, entC.name, entC.property.contentModel);
				}			
				for(int l = 0; l < items.size(); l++){
					Tag temp = (Tag)items.elementAt(l);
					if(temp instanceof Element){
						Element el = (Element)temp;
						if(el.contentModel instanceof ComplexContentModelProperty){
							ComplexContentModelProperty c = (ComplexContentModelProperty)el.contentModel;
							String part = c.getDerivedType();					
							if(part.substring(1, part.length()-1).equals(entC.name)){
								if(entC.property.getIsMixed()){
									c.SetDtd_contentModel_Mixed(entC.property.contentModel);
								}
							}
						}
					}else if(temp instanceof EntityComplex){
						EntityComplex entC1 = (EntityComplex)temp;
						if(entC1.property.getDerivedType() != null){
							if(entC.name.equals(entC1.property.getDerivedType().substring(1, entC1.property.getDerivedType().length()-1))){
								if(entC.property.getIsMixed()){
									entC1.property.setIsMixed();
								}
							}
						}
					}
				}
			}
			else if (t instanceof EntitySimple) { 
				EntitySimple entS = (EntitySimple)t;
				TypeEntitySimple tes = new TypeEntitySimple("#" + entS.getName() +";", entS.getName());
				tes.setTag(entS);
				typeList.addType(tes);
			}
			else if (t instanceof TargetNS) { 
				namespaceList.addNamespace(((TargetNS)t).getNamespace());
			}
			else if (t instanceof EntityAttlist) {
				EntityAttlist entAtt = (EntityAttlist)t;
				TypeEntityAttlist te = new TypeEntityAttlist("##" + entAtt.getName() +";", entAtt.getName());
				te.setTag(entAtt);	
				typeList.addEntityAttlist(te);
				typeList.addType(te);
			}
			else if (t instanceof EntityGroup) {
				EntityGroup entGroup = (EntityGroup)t;
				TypeEntityGroup te = new TypeEntityGroup(entGroup.name);
				typeList.addType(te);
				te.setTag(entGroup);	
				getChildGE(false, entGroup.name, entGroup.contentModel.contentModel);
			}
			else if (t instanceof EntityParametric) {
				EntityParametric entParametric = (EntityParametric)t;
				TypeEntityParametric tep = new TypeEntityParametric(entParametric.name);			
			}
			else if (t instanceof EntitySystem) {
				EntitySystem entSystem = (EntitySystem)t;
				TypeEntitySystem es = new TypeEntitySystem(entSystem.name);
				typeList.addType(es);
				es.setTag(entSystem);
			}				
		}
	}
	
	/**
	 * initializes typeList that allows you to construct AttributeGroup elements entityGroup, in Russian Doll style
	 */
	public void initTypeListRD() {		
		for(int i = 0; i < items.size(); i++) {        
			Tag t = (Tag)items.elementAt(i); 
			if (t instanceof AttList) {
				AttList att = (AttList)t;
				TypeAttList tal = new TypeAttList(att.name);
				tal.setTag(att);
				tal.referToComplex = att.referToComplex;
				typeList.addAttGroups(tal);
			}
			else if (t instanceof Element) {
				Element el = (Element)t;
				el.contentModel.setStyle(this.style);
				TypeElement te = new TypeElement(el.name);	
				if(el.getIsSubstitution()){
					te.setIsSubstitution();
				}
				te.setTag(el);
				typeList.addType(te);
				if(el.contentModel != null){
					getChildRD(false, el.name, el.contentModel);
				}
			}
			else if (t instanceof EntityCharRef) { 
				entityList.add("&" + ((EntityCharRef)t).name + ";", ((EntityCharRef)t).value); 
			}
			else if (t instanceof EntityComplex) {
				EntityComplex entC = (EntityComplex)t;
				entC.style = this.style;
				TypeEntityComplex tec = new TypeEntityComplex(entC.name);
				tec.setTag(entC);
				typeList.addType(tec);
				if(entC.attlist != null){ 
					for(int l = 0; l < items.size(); l++){
						Tag temp = (Tag)items.elementAt(l);
						if(temp instanceof Element){
							Element el = (Element)temp;
							if(el.contentModel instanceof ComplexReferenceContentModel){
								ComplexReferenceContentModel c = (ComplexReferenceContentModel)el.contentModel;
								if((c.value.substring(1, c.value.length()-1).equals(entC.name)) && (dtd)){
									AttList att = new AttList(el.name, entC.attlist);
									TypeAttList tal = new TypeAttList(att.name);
									int num = getElementByName(el.name);
									tal.setTag(att);
									typeList.addAttGroups(tal);
									items.add(num + 1, att);
									if(num < i) i++;
								}
							}else if(el.contentModel instanceof ComplexContentModelProperty){
								ComplexContentModelProperty c = (ComplexContentModelProperty)el.contentModel;
								if(entC.property.contentModel != null){
									if((c.getDerivedType().substring(1, c.getDerivedType().length()-1).equals(entC.name))&&(entC.property.contentModel.isMixed)){
										el.derivedTypeIsMixed = true;
									}
								} 
								if((c.getDerivedType().substring(1, 
									c.getDerivedType().length()-1).equals(entC.name))&&(dtd)){															
									AttList att = new AttList(el.name, entC.attlist);
									TypeAttList tal = new TypeAttList(att.name);
									int num = getElementByName(el.name);
									tal.setTag(att);
									typeList.addAttGroups(tal);
									items.add(num + 1, att);
									if(num < i) i++;
								}
							}
						}
					}
				}
				
				if(entC.property.contentModel != null){
					getChildRD(true, entC.name, entC.property.contentModel);
				}
			
				for(int l = 0; l < items.size(); l++){
					Tag temp = (Tag)items.elementAt(l);
					if(temp instanceof Element){
						Element el = (Element)temp;
						if(el.contentModel instanceof ComplexContentModelProperty){
							ComplexContentModelProperty c = (ComplexContentModelProperty)el.contentModel;
							String part = c.getDerivedType();					
							if(part.substring(1, part.length()-1).equals(entC.name)){
								if(entC.property.getIsMixed()){
									c.SetDtd_contentModel_Mixed(entC.property.contentModel);
								}
							}
						}
					}else if(temp instanceof EntityComplex){
						EntityComplex entC1 = (EntityComplex)temp;
						if(entC1.property.getDerivedType() != null){
							if(entC.name.equals(entC1.property.getDerivedType().substring(1, entC1.property.getDerivedType().length()-1))){
								if(entC.property.getIsMixed()){
									entC1.property.setIsMixed();
								}
							}
						}
					}
				}
			}
			else if (t instanceof EntitySimple) { 
				EntitySimple entS = (EntitySimple)t;
				TypeEntitySimple tes = new TypeEntitySimple("#" + entS.getName() +";", entS.getName());
				tes.setTag(entS);
				typeList.addType(tes);
			}
			else if (t instanceof TargetNS) { 
				namespaceList.addNamespace(((TargetNS)t).getNamespace());
			}
			else if (t instanceof EntityAttlist) {
				EntityAttlist entAtt = (EntityAttlist)t;
				TypeEntityAttlist te = new TypeEntityAttlist("##" + entAtt.getName() +";", entAtt.getName());
				te.setTag(entAtt);	
				typeList.addEntityAttlist(te);
				typeList.addType(te);
			}
			else if (t instanceof EntityGroup) {
				EntityGroup entGroup = (EntityGroup)t;
				TypeEntityGroup te = new TypeEntityGroup(entGroup.name);
				// The group learns the style, which the other init methods leave unset for groups.
				entGroup.style = this.style;
				typeList.addType(te);
				te.setTag(entGroup);	
				getChildRD(false, entGroup.name, entGroup.contentModel.contentModel);
			}
			else if (t instanceof EntityParametric) {
				EntityParametric entParametric = (EntityParametric)t;
				TypeEntityParametric tep = new TypeEntityParametric(entParametric.name);			
			}
			else if (t instanceof EntitySystem) {
				EntitySystem entSystem = (EntitySystem)t;
				TypeEntitySystem es = new TypeEntitySystem(entSystem.name);
				typeList.addType(es);
				es.setTag(entSystem);
			}				
		}
	}

	
	/**
	 * Copies attribute groups into a model for VB rendering. Each non-global child gets the
	 * attGroupList of the element its value names. When the model is empty, or is a derivation, a
	 * generated type takes its attributes from its element, found by removing the "T": "Tbook"
	 * gets the attributes of "book".
	 */
	private void getChildAttribute(String name, ContentModel content){
		if(content instanceof ComplexContentModel){
			for(int i = 0; i < ((ComplexContentModel)content).childs.size(); i++){
				ComplexContentModel ccm = (ComplexContentModel)content;				
				String str = ((ComplexContentModel)ccm.childs.elementAt(i)).getvalue();
				// Global children are passed over here.
				if (!((ComplexContentModel)ccm.childs.elementAt(i)).isGlobal){
					Element tmp = getElementByName2(str);
					if (tmp != null){
						if(tmp.contentModel.attGroupList != null)
							((ComplexContentModel)ccm.childs.elementAt(i)).vbChildattGroupList = tmp.contentModel.attGroupList;
					}				
				}
			}
			if(((ComplexContentModel)content).childs.size() == 0){
				EntityComplex entC = getEntityComplexByName2(name);
				if(entC != null){
					if(entC.isCreated){
						Element tmp = getElementByName2(elementName(name));
						if(tmp != null){
							if(tmp.contentModel.attGroupList != null){
								// The type's attlist is replaced, not merged, and its entries are
								// the same Attribute objects as the element's.
								entC.attlist = new AttributeVector();
								for(int j = 0; j < tmp.contentModel.attGroupList.size(); j++){
									entC.attlist.add((Attribute)tmp.contentModel.attGroupList.elementAt(j));
								}
							}
						}
					}					
				}
			}
			return;
		}else if(content instanceof ComplexContentModelProperty){
			EntityComplex entC = getEntityComplexByName2(name);
			if(entC != null){
				if(entC.isCreated){
					Element tmp = getElementByName2(elementName(name));
					if(tmp != null){
						if(tmp.contentModel.attGroupList != null){
							entC.attlist = new AttributeVector();
							for(int j = 0; j < tmp.contentModel.attGroupList.size(); j++){
								entC.attlist.add((Attribute)tmp.contentModel.attGroupList.elementAt(j));
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * Same copying as getChildAttribute, for RD rendering, extended to groups. In the group case
	 * each child element found is also walked. The element of a type is found by dropping the
	 * first character of the type's name, so "Tbook" gives "book". In the group case the type need
	 * not be a generated one.
	 */
	private void getChildAttributeRD(String name, ContentModel content){
		if(content instanceof ComplexContentModel){
			for(int i = 0; i < ((ComplexContentModel)content).childs.size(); i++){
				ComplexContentModel ccm = (ComplexContentModel)content;				
				String str = ((ComplexContentModel)ccm.childs.elementAt(i)).getvalue();
				if (!((ComplexContentModel)ccm.childs.elementAt(i)).isGlobal){
					Element tmp = getElementByName2(str);
					if (tmp != null){
						if(tmp.contentModel.attGroupList != null)
							((ComplexContentModel)ccm.childs.elementAt(i)).vbChildattGroupList = tmp.contentModel.attGroupList;
					}				
				}
			}
			if(((ComplexContentModel)content).childs.size() == 0){
				EntityComplex entC = getEntityComplexByName2(name);
				if(entC != null){
					if(entC.isCreated){
						Element tmp = getElementByName2(name.substring(1, name.length()));
						if(tmp != null){
							if(tmp.contentModel.attGroupList != null){
								entC.attlist = new AttributeVector();
								for(int j = 0; j < tmp.contentModel.attGroupList.size(); j++){
									entC.attlist.add((Attribute)tmp.contentModel.attGroupList.elementAt(j));
								}
							}
						}
					}					
				}
			}
			return;
		}else if(content instanceof ComplexContentModelProperty){
			EntityComplex entC = getEntityComplexByName2(name);
			if(entC != null){
				if(entC.isCreated){
					Element tmp = getElementByName2(name.substring(1, name.length()));
					if(tmp != null){						
						if(tmp.contentModel.attGroupList != null){
							entC.attlist = new AttributeVector();
							for(int j = 0; j < tmp.contentModel.attGroupList.size(); j++){
								entC.attlist.add((Attribute)tmp.contentModel.attGroupList.elementAt(j));
							}
						}
					}
				}
			}
		}else if(content instanceof Group){
			for(int i = 0; i < ((Group)content).childs.size(); i++){
				Group g = (Group)content;				
				String str = ((Group)g.childs.elementAt(i)).value;
				if (!((Group)g.childs.elementAt(i)).isGlobal){
					Element tmp = getElementByName2(str);
					if (tmp != null){
						if(tmp.contentModel.attGroupList != null)
							((Group)g.childs.elementAt(i)).ChildattGroupList = tmp.contentModel.attGroupList;
						// Each child element found is walked in turn, so attribute groups reach
						// nested groups.
						getChildAttributeRD(tmp.name, tmp.contentModel);
					}				
				}
			}
			if(((Group)content).childs.size() == 0){
				EntityComplex entC = getEntityComplexByName2(name);
				if(entC != null){
					Element tmp = getElementByName2(name.substring(1, name.length()));
					if(tmp != null){
						if(tmp.contentModel.attGroupList != null){
							entC.attlist = new AttributeVector();
							for(int j = 0; j < tmp.contentModel.attGroupList.size(); j++){
								entC.attlist.add((Attribute)tmp.contentModel.attGroupList.elementAt(j));
							}
						}
					}
				}
			}
			return;
		}
	}	

	/**
	 * Removes children of type CM_TYPE_VALUE whose value occurs in the given expansion string.
	 * Nested children with their own parametric reference are processed recursively using their
	 * own expansion.
	 */
	private void parametric(ContentModel content, String parametric){
		int x = 0;
		String childValue = "";
		String tmp = parametric;
		if(content instanceof ComplexContentModel){
			while(x < content.childs.size()){
				childValue = ((ComplexContentModel)content.childs.elementAt(x)).value;
				if(((ComplexContentModel)content.childs.elementAt(x)).getType() == ComplexContentModel.CM_TYPE_VALUE){
					int g = tmp.indexOf(childValue);
					if(g != -1){
						ComplexContentModel c = (ComplexContentModel)content;
						c.remove(content.childs.elementAt(x));
					}else{
						x++;
					}
				}else{
					if(((ComplexContentModel)content.childs.elementAt(x)).parametric != null){
						tmp = this.parametricList.getValue(((ComplexContentModel)content.childs.elementAt(x)).parametric);
						this.parametric((ComplexContentModel)content.childs.elementAt(x), tmp);
					}
					x++;
				}
			}
			return;
		}else if(content instanceof Group){
			while(x < content.childs.size()){
				childValue = ((Group)content.childs.elementAt(x)).value;
				if(((Group)content.childs.elementAt(x)).getType() == Group.CM_TYPE_VALUE){
					int g = tmp.indexOf(childValue);
					if(g != -1){
						Group c = (Group)content;
						c.remove(content.childs.elementAt(x));
					}else{
						x++;
					}
				}else{
					if(((Group)content.childs.elementAt(x)).parametric != null){
						tmp = this.parametricList.getValue(((Group)content.childs.elementAt(x)).parametric);
						this.parametric((Group)content.childs.elementAt(x), tmp);
					}
					x++;
				}
			}
		}
	}
	
	/**
	 * Like getChildAttribute, except that a child model receives its element's attGroupList only
	 * when that element is flagged attGroup. An empty generated type copies its element's
	 * attributes only when that list is not empty.
	 */
	private void getChildAttributeGE(String name, ContentModel content){
		if(content instanceof ComplexContentModel){
			for(int i = 0; i < ((ComplexContentModel)content).childs.size(); i++){
				ComplexContentModel ccm = (ComplexContentModel)content;				
				String str = ((ComplexContentModel)ccm.childs.elementAt(i)).getvalue();
				if (!((ComplexContentModel)ccm.childs.elementAt(i)).isGlobal){
					Element tmp = getElementByName2(str);
					if (tmp != null){
						if(tmp.attGroup){
							((ComplexContentModel)ccm.childs.elementAt(i)).vbChildattGroupList = tmp.contentModel.attGroupList;
						}
					}				
				}
			}
			if(((ComplexContentModel)content).childs.size() == 0){
				EntityComplex entC = getEntityComplexByName2(name);
				if(entC != null){
					if(entC.isCreated){						
						Element tmp = getElementByName2(elementName(name));
						if((tmp != null)&&(tmp.contentModel.attGroupList.size() != 0)){
							entC.attlist = new AttributeVector();
							for(int j = 0; j < tmp.contentModel.attGroupList.size(); j++){
								entC.attlist.add((Attribute)tmp.contentModel.attGroupList.elementAt(j));
							}
						}
					}					
				}
			}
			return;
		}else{
			EntityComplex entC = getEntityComplexByName2(name);
			if(entC != null){
				if(entC.isCreated){					
					Element tmp = getElementByName2(elementName(name));
					if(tmp != null){
						if(tmp.contentModel.attGroupList != null){
							entC.attlist = new AttributeVector();
							for(int j = 0; j < tmp.contentModel.attGroupList.size(); j++){
								entC.attlist.add((Attribute)tmp.contentModel.attGroupList.elementAt(j));
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * Marks the children referenced from a content model as marcato and links them through
	 * vbElement. A child whose content refers to another complex entity marks that entity marcato
	 * and rdLocal. A child referring back to the owning name is made global instead. Nested models
	 * that are not of type CM_TYPE_VALUE recurse with the same owner.
	 */
	private void getChildRD(boolean entity, String name, ContentModel content){
		if(content instanceof ComplexContentModel){
			for(int i = 0; i < ((ComplexContentModel)content).childs.size(); i++){
				ComplexContentModel ccm = (ComplexContentModel)content;				
				String str = ((ComplexContentModel)ccm.childs.elementAt(i)).getvalue();
				int type = ((ComplexContentModel)ccm.childs.elementAt(i)).getType();
				if(type == ComplexContentModel.CM_TYPE_VALUE){
					((ComplexContentModel)ccm.childs.elementAt(i)).style = this.style;
					// an element of a namespace, or of an included file, is declared in its own
					// file and referenced here
					if(str.indexOf(":") != -1 || getElementByName2(str) == null) ((ComplexContentModel)ccm.childs.elementAt(i)).setIsGlobal();
					if (!((ComplexContentModel)ccm.childs.elementAt(i)).isGlobal){
						Element tmp = getElementByName2(str);
						if (tmp != null){
							tmp.marcato = true;
							((ComplexContentModel)ccm.childs.elementAt(i)).vbElement = tmp;
							if(tmp.contentModel instanceof ComplexReferenceContentModel){
								String nome = typeList.getStringType(tmp.contentModel.value);
								if(!name.equals(nome)){
									EntityComplex complex = getEntityComplexByName2(nome);
									if(complex != null){
										complex.marcato = true;
										complex.rdLocal = true;
										((ComplexContentModel)ccm.childs.elementAt(i)).rdComplex = complex;
									}
								}else{
									tmp.setIsGlobal();
								}
							}
							// The child element's own model is walked next, so the marks reach
							// every level of nesting.
							getChildRD(false, tmp.name, tmp.contentModel);
						}
					}else{
						Element tmp = getElementByName2(str);
						if (tmp != null)
							tmp.setIsGlobal();
					}
				}else{
					getChildRD(entity, name, (ComplexContentModel)ccm.childs.elementAt(i));
				}	
			}
			return;
		}else if(content instanceof Group){			
			for(int i = 0; i < content.childs.size(); i++){
				// Only Group children are looked at; entries of any other kind are passed over.
				if(content.childs.elementAt(i) instanceof Group){
					Group g = (Group)content;				
					String str = ((Group)g.childs.elementAt(i)).value;
					((Group)g.childs.elementAt(i)).style = this.style;
					Element tmp = getElementByName2(str);
					if (tmp != null){
						tmp.marcato = true;
						((Group)g.childs.elementAt(i)).vbElement = tmp;
						// A child naming the owner itself is made global instead of nested.
						// Otherwise, a reference to a known complex type marks that type marcato
						// and rdLocal and walks its model, and a complex model is walked directly.
						if(!name.equals(str)){
							if((tmp.contentModel instanceof ComplexReferenceContentModel)&&
								(entityListComplex.exist(tmp.contentModel.value))){
								EntityComplex complex = getEntityComplexByName2(tmp.contentModel.value.replaceAll("@", "").replaceAll(";", ""));
								if(complex != null){
									complex.marcato = true;
									complex.rdLocal = true;
									((Group)g.childs.elementAt(i)).rdComplex = complex;
									getChildRD(true, complex.name, complex.property.contentModel);
									getChildRD(false, ((Group)g.childs.elementAt(i)).value,((Group)g.childs.elementAt(i)));
								}
							}
							if(tmp.contentModel instanceof ComplexContentModel)
								getChildRD(false, tmp.name, tmp.contentModel);
						}else{
							tmp.setIsGlobal();
						}
					}else{
						// a group nested in the group
						getChildRD(entity, name, (Group)g.childs.elementAt(i));
					}
				}
			}
			return;
		}else if(content instanceof ComplexContentModelProperty){
			ComplexContentModelProperty ccmp = (ComplexContentModelProperty)content;
			String str = ((ComplexContentModelProperty)content).getDerivedType();
			content.rdContentModel = ccmp;
			// A derivation links its base type as rdComplex and marks it rdLocal. A reference
			// content below links the type it refers to.
			EntityComplex e = getEntityComplexByName2(str.replaceAll("@", "").replaceAll(";", ""));
			if(e != null){
				ccmp.rdComplex = e;
				e.rdLocal = true;
				if(ccmp.contentModel instanceof ComplexContentModel){
					ComplexContentModel c = new ComplexContentModel();
					c = ccmp.contentModel;
					Vector vect = new Vector();					
					vect.insertElementAt(c, 0);
				}
			}
		}else if(content instanceof ComplexReferenceContentModel){
			ComplexReferenceContentModel cr = (ComplexReferenceContentModel)content;
			content.rdContentModel = cr;
			EntityComplex e = getEntityComplexByName2(cr.value.replaceAll("@", "").replaceAll(";", ""));
			if(e != null)
				cr.rdComplex = e;
		}
	}
	
	// the name of the type generated for an element, its prefix kept in front: "p:book" gives
	// "p:Tbook", "book" gives "Tbook"
	private String typeName(String name){
		int k = name.indexOf(":");
		return name.substring(0, k + 1) + "T" + name.substring(k + 1);
	}

	// the element of a generated type: "p:Tbook" gives "p:book", "Tbook" gives "book"
	private String elementName(String typeName){
		int k = typeName.indexOf(":");
		return typeName.substring(0, k + 1) + typeName.substring(k + 2);
	}

	// whether a complex type or an element derives from the complex type name
	private boolean isBase(String name){
		for(int i = 0; i < items.size(); i++){
			Object t = items.elementAt(i);
			String base = null;
			if(t instanceof EntityComplex) base = ((EntityComplex)t).property.getDerivedType();
			else if((t instanceof Element) && (((Element)t).contentModel instanceof ComplexContentModelProperty))
				base = ((ComplexContentModelProperty)((Element)t).contentModel).getDerivedType();
			// A base is stored as "@name;", so the name "addr" matches "@addr;".
			if(("@" + name + ";").equals(base)) return true;
		}
		return false;
	}

	/**
	 * Links every child of type CM_TYPE_VALUE to its element: non-global children become marcato
	 * and are stored as vbElement, while global ones mark their element global. For an owner that
	 * is not itself an entity, a complex type "T" + name is then generated.
	 */
	private void getChildVB(boolean entity, String name, ContentModel content){
		if(content instanceof ComplexContentModel){
			ComplexContentModel newCcm = (ComplexContentModel)content;
			for(int i = 0; i < ((ComplexContentModel)content).childs.size(); i++){
				ComplexContentModel ccm = (ComplexContentModel)content;				
				String str = ((ComplexContentModel)ccm.childs.elementAt(i)).getvalue();
				int type = ((ComplexContentModel)ccm.childs.elementAt(i)).getType();
				if(type == ComplexContentModel.CM_TYPE_VALUE){
					((ComplexContentModel)ccm.childs.elementAt(i)).style = this.style;
					// an element of a namespace, or of an included file, is declared in its own
					// file and referenced here
					if(str.indexOf(":") != -1 || getElementByName2(str) == null) ((ComplexContentModel)ccm.childs.elementAt(i)).setIsGlobal();
					if (!((ComplexContentModel)ccm.childs.elementAt(i)).isGlobal){
						Element tmp = getElementByName2(str);
						if (tmp != null){
							tmp.marcato = true;
							((ComplexContentModel)ccm.childs.elementAt(i)).vbElement = tmp;
						}
					}else{
						Element tmp = getElementByName2(str);
						if (tmp != null){
							tmp.setIsGlobal();
						}
					}
				}else{
					// a nested sequence or choice is part of the type of name, not a type of its own
					getChildVB(true, name, (ComplexContentModel)ccm.childs.elementAt(i));
				}	
			}
			// The generated type "T"+name ("Tbook" for "book") reuses this same content model
			// object, flagged as an entity. It goes right after the element in items and into
			// typeList. A nested model, reached with entity true, generates nothing.
			if(!entity){
				EntityComplexProperty property = new EntityComplexProperty();
				property.contentModel = newCcm;
				property.setIsEntity();
				property.contentModel.setIsEntity();
				EntityComplex entC = new EntityComplex(typeName(name), property);
				entC.isCreated = true;
				entC.style = this.style;
				TypeEntityComplex tec = new TypeEntityComplex(entC.name);
				tec.setTag(entC);
				int index = getElementByName(name);
				if(index != -1){
					items.add(index + 1, entC);
				}
				typeList.addType(tec);
			}
			return;
		}
		// Groups only link their child elements; no type is generated for them.
		if(content instanceof Group){			
			for(int i = 0; i < content.childs.size(); i++){
				if(content.childs.elementAt(i) instanceof Group){
					Group g = (Group)content;				
					String str = ((Group)g.childs.elementAt(i)).value;
					((Group)g.childs.elementAt(i)).style = this.style;
					Element tmp = getElementByName2(str);
					if (tmp != null){
						tmp.marcato = true;
						((Group)g.childs.elementAt(i)).vbElement = tmp;						
					}else{
						// a group nested in the group
						getChildVB(entity, name, (Group)g.childs.elementAt(i));
					}
				}
			}
			return;
		}else if(content instanceof ComplexContentModelProperty){
			ComplexContentModelProperty ccmp = (ComplexContentModelProperty)content;
			String str = ((ComplexContentModelProperty)content).getDerivedType();
			// A derivation yields a generated type that extends the same base and takes the
			// element's inner model. It is mixed when the base's model is mixed.
			if(!entity){
				EntityComplexProperty property = new EntityComplexProperty();
				if(str != null){
					property.setIsExtended();
					property.setDerivedType(str);
				}
				property.setIsEntity();
				EntityComplex entC = new EntityComplex(typeName(name), property);
				entC.isCreated = true;
				entC.ccm_property = ccmp;
				entC.style = this.style;
				entC.property.contentModel = ccmp.contentModel;
				if(str != null){
					EntityComplex ent = this.getEntityComplexByName2(str.replaceAll("@", "").replaceAll(";", ""));
					if(ent != null){
						if(ent.property.contentModel.isMixed){
							entC.property.setIsMixed();
						}
					}
				}
				TypeEntityComplex tec = new TypeEntityComplex(entC.name);
				tec.setTag(entC);
				int index = getElementByName(name);
				if(index != -1){
					items.add(index + 1, entC);
				}
				typeList.addType(tec);
			}
			
		}else if(content instanceof SimpleContentModel){
			// An element with empty simple content still gets an empty generated type; other
			// simple content gets none here.
			if(((SimpleContentModel)content).getEmpty()){
				EntityComplexProperty property = new EntityComplexProperty();			
				EntityComplex entC = new EntityComplex(typeName(name), property);
				entC.isCreated = true;
				entC.style = this.style;
				TypeEntityComplex tec = new TypeEntityComplex(entC.name);
				tec.setTag(entC);
				int index = getElementByName(name);
				if(index != -1){
					items.add(index + 1, entC);
				}
				typeList.addType(tec);
			}
		}	
	}
	
	/**
	 * Garden of Eden counterpart of getChildVB. Every child of a complex model is linked, not only
	 * value children, and prefixes do not make a child global. Types are generated for complex,
	 * derived, empty-simple and reference content. They are also generated for non-empty simple
	 * content of elements that are neither substitution members nor local, and those last types
	 * point at their element through geElement.
	 */
	private void getChildGE(boolean entity, String name, ContentModel content){
		if(content instanceof ComplexContentModel){
			ComplexContentModel newCcm = (ComplexContentModel)content;
			for(int i = 0; i < ((ComplexContentModel)content).childs.size(); i++){
				ComplexContentModel ccm = (ComplexContentModel)content;				
				String str = ((ComplexContentModel)ccm.childs.elementAt(i)).getvalue();
				((ComplexContentModel)ccm.childs.elementAt(i)).style = this.style;
				if (!((ComplexContentModel)ccm.childs.elementAt(i)).isGlobal){
					Element tmp = getElementByName2(str);
					if (tmp != null){
						tmp.marcato = true;
						((ComplexContentModel)ccm.childs.elementAt(i)).vbElement = tmp;
					}
				}else{
					Element tmp = getElementByName2(str);
					if(tmp != null){
						tmp.setIsGlobal();
					}
				}	
			}
			if(!entity){
				EntityComplexProperty property = new EntityComplexProperty();
				property.contentModel = newCcm;
				property.setIsEntity();
				property.contentModel.setIsEntity();
				EntityComplex entC = new EntityComplex(typeName(name), property);
				entC.isCreated = true;
				entC.style = this.style;
				TypeEntityComplex tec = new TypeEntityComplex(entC.name);
				tec.setTag(entC);
				int index = getElementByName(name);
				if(index != -1){
					items.add(index + 1, entC);
				}
				typeList.addType(tec);
			}
			return;
		}
		if(content instanceof Group){			
			for(int i = 0; i < content.childs.size(); i++){
				if(content.childs.elementAt(i) instanceof Group){
					Group g = (Group)content;				
					String str = ((Group)g.childs.elementAt(i)).value;
					((Group)g.childs.elementAt(i)).style = this.style;
					Element tmp = getElementByName2(str);
					if (tmp != null){
						tmp.marcato = true;
						((Group)g.childs.elementAt(i)).vbElement = tmp;
					}
				}
			}
			return;
		}else if(content instanceof ComplexContentModelProperty){
			ComplexContentModelProperty ccmp = (ComplexContentModelProperty)content;
			String str = ((ComplexContentModelProperty)content).getDerivedType();
			if(!entity){
				EntityComplexProperty property = new EntityComplexProperty();
				if(str != null){
					property.setIsExtended();
					property.setDerivedType(str);
				}
				property.setIsEntity();
				EntityComplex entC = new EntityComplex(typeName(name), property);
				entC.isCreated = true;
				entC.ccm_property = ccmp;
				entC.style = this.style;
				entC.property.contentModel = ccmp.contentModel;
				if(str != null){
					EntityComplex ent = this.getEntityComplexByName2(str.replaceAll("@", "").replaceAll(";", ""));
					if(ent != null){
						if(ent.property.contentModel.isMixed){
							entC.property.setIsMixed();
						}
					}
				}
				TypeEntityComplex tec = new TypeEntityComplex(entC.name);
				tec.setTag(entC);
				int index = getElementByName(name);
				if(index != -1){
					items.add(index + 1, entC);
				}
				typeList.addType(tec);
			}
			
		}else if(content instanceof SimpleContentModel){
			if(((SimpleContentModel)content).getEmpty()){
				Element tmp = getElementByName2(name);
				if(tmp != null){
					EntityComplexProperty property = new EntityComplexProperty();
					property.contentModel = new ComplexContentModel();
					property.contentModel.geElement = tmp;
					EntityComplex entC = new EntityComplex(typeName(name), property);
					entC.isCreated = true;
					entC.style = this.style;
					TypeEntityComplex tec = new TypeEntityComplex(entC.name);
					tec.setTag(entC);
					int index = getElementByName(name);
					if(index != -1){
						items.add(index + 1, entC);
					}
					typeList.addType(tec);
				}
			}else{
				Element tmp = getElementByName2(name);
				// Non-empty simple content gets a type only for elements that are neither
				// substitution members nor local.
				if((tmp != null) && (!tmp.getIsSubstitution()) && (!tmp.isLocal)){
					EntityComplexProperty property = new EntityComplexProperty();
					property.contentModel = new ComplexContentModel();
					property.contentModel.geElement = tmp;
					EntityComplex entC = new EntityComplex(typeName(name), property);
					entC.isCreated = true;
					entC.geElement = tmp;
					entC.style = this.style;
					TypeEntityComplex tec = new TypeEntityComplex(entC.name);
					tec.setTag(entC);
					int index = getElementByName(name);
					if(index != -1){
						items.add(index + 1, entC);
					}
					typeList.addType(tec);
				}
			}
		}else if(content instanceof ComplexReferenceContentModel){
			Element tmp = getElementByName2(name);
			if(tmp != null){
				EntityComplexProperty property = new EntityComplexProperty();
				property.contentModel = new ComplexContentModel();
				property.contentModel.geElement = tmp;
				EntityComplex entC = new EntityComplex(typeName(name), property);
				entC.isCreated = true;
				entC.style = this.style;
				TypeEntityComplex tec = new TypeEntityComplex(entC.name);
				tec.setTag(entC);
				int index = getElementByName(name);
				if(index != -1){
					items.add(index + 1, entC);
				}
				typeList.addType(tec);
			}
		}	
	}
	
	/**
	 * Marks the complex type named nome1 as local. Each of its value children named nome is linked
	 * to the element of that name when that element is local, and nested models are searched
	 * through goToChild. An unknown type changes nothing.
	 */
	private void getElementLocal(String nome1, String nome, ContentModel contentModel){
		EntityComplex ent = this.getEntityComplexByName2(nome1);
		if(ent != null){
			ent.setIsLocal();
		}
		for(int j = 0; ent != null && j < ent.property.contentModel.childs.size(); j++){
			int type = ((ComplexContentModel)ent.property.contentModel.childs.elementAt(j)).getType();
			if (type == ComplexContentModel.CM_TYPE_VALUE){						
				String str = ((ComplexContentModel)ent.property.contentModel.childs.elementAt(j)).value;
				if(str.equals(nome)){
					Element temp = getElementByName2(str);
					if(temp != null){
						if(temp.isLocal){
							((ComplexContentModel)ent.property.contentModel.childs.elementAt(j)).localElement = temp;
						}
					}
				}
			}else{
				this.goToChild(nome, nome1, (ComplexContentModel)ent.property.contentModel.childs.elementAt(j));		
			}
		}		
	}
	
	/**
	 * Searches nested models recursively for children named name. It links the local element and,
	 * when that element is attGroup, also its attribute list.
	 */
	private void goToChild(String name, String entityName, ComplexContentModel content){
		if(content instanceof ComplexContentModel){
			for(int i = 0; i < content.childs.size(); i++){
				int type = ((ComplexContentModel)content.childs.elementAt(i)).getType();
				if(type == ComplexContentModel.CM_TYPE_VALUE){
					String str = ((ComplexContentModel)content.childs.elementAt(i)).value;
					if(str.equals(name)){
						Element temp = getElementByName2(str);
						if(temp != null){
							if(temp.isLocal){
								((ComplexContentModel)content.childs.elementAt(i)).localElement = temp;
								if(temp.attGroup){
									if(temp.contentModel.attGroupList != null)
										((ComplexContentModel)content.childs.elementAt(i)).localAttribute = temp.contentModel.attGroupList;
								}
							}
						}
					}
				}else{
					this.goToChild(name, entityName, (ComplexContentModel)content.childs.elementAt(i));
				}
			}
			return;
		}
	}
	
	/**
	 * Linear scan for the first Element whose full name, prefix included, equals name; -1 when
	 * none. The index is valid only until items changes.
	 */
	private int getElementByName(String name) {
		for(int i = 0; i < items.size(); i++) {   
			Tag t = (Tag)items.elementAt(i);
			if (t instanceof Element){
				if ((((Element)t).name).equals(name))
					return i;
			}
		}
		return -1;
	}
	
	/**
	 * Same scan, but returns the element itself, or null.
	 */
	private Element getElementByName2(String name) {
		for(int i = 0; i < items.size(); i++) {   
			Tag t = (Tag)items.elementAt(i);			
			if (t instanceof Element){
				if ((((Element)t).name).equals(name))
					return (Element)t;
			}
		}
		return null;
	}
	
	/**
	 * Index of the first simple type with this bare name, without "#" or ";"; -1 when none.
	 */
	private int getEntitySimpleByName(String name) {
		for(int i = 0; i < items.size(); i++) {   
			Tag t = (Tag)items.elementAt(i);
			if (t instanceof EntitySimple){
				if ((((EntitySimple)t).name).equals(name))
					return i;
			}
		}
		return -1;
	}
	
	/**
	 * Index of the first complex type with this bare name; -1 when none.
	 */
	private int getEntityComplexByName(String name) {
		for(int i = 0; i < items.size(); i++) {   
			Tag t = (Tag)items.elementAt(i);
			if (t instanceof EntityComplex){
				if ((((EntityComplex)t).name).equals(name))
					return i;
			}
		}
		return -1;
	}
	
	/**
	 * Same search as getEntityComplexByName, but returns the type itself, or null.
	 */
	private EntityComplex getEntityComplexByName2(String name) {
		for(int i = 0; i < items.size(); i++) {   
			Tag t = (Tag)items.elementAt(i);
			if (t instanceof EntityComplex){
				if ((((EntityComplex)t).name).equals(name))
					return (EntityComplex)t;
			}
		}
		return null;
	}
	
	/**
	 * Index of the first entity attribute list with this bare name; -1 when none.
	 */
	private int getEntityAttlistByName(String name) {
		for(int i = 0; i < items.size(); i++) {   
			Tag t = (Tag)items.elementAt(i);
			if (t instanceof EntityAttlist){
				if ((((EntityAttlist)t).name).equals(name))
					return i;
			}
		}
		return -1;
	}
	
	private AttList getAttListByName(String name) {
		for(int i = 0; i < items.size(); i++) {   
			Tag t = (Tag)items.elementAt(i);
			if (t instanceof AttList){
				if ((((AttList)t).name).equals(name))
					return (AttList)t;
			}
		}
		return null;
	}
	
	/**
	 * Index of the first entity group with this bare name; -1 when none.
	 */
	private int getEntityGroupByName(String name) {
		for(int i = 0; i < items.size(); i++) {   
			Tag t = (Tag)items.elementAt(i);
			if (t instanceof EntityGroup){
				if ((((EntityGroup)t).name).equals(name))
					return i;
			}
		}
		return -1;
	}
	
	/**
	 * For each non-root namespace, renders its part with getSchemaNamespace and adds it to
	 * directoryOutput + prefix + ".xsd". The path is a plain concatenation, so directoryOutput
	 * "out/" and prefix "p" give "out/p.xsd". No end tag is written here; closeNamespace adds it.
	 */
	public void CreateNewFile(ErrorList errorList, DppDocManager dpp){
		for(int i = 0; i < namespaceList.list.size(); i++) {
			Namespace tempN = (Namespace)namespaceList.list.elementAt(i);
			if (!tempN.root){
				String buffer = "";
				buffer = getSchemaNamespace(errorList, dpp, tempN);
				if(!fileListNamespace.exist(tempN.prefix + ".xsd")){
					// The first time a prefix is seen, its file is created empty and recorded,
					// then written with getDeclarationNamespace's header in front of the part.
					// Later calls append to the file's current content.
					Disk.saveToFile(directoryOutput + tempN.prefix + ".xsd", "");
					fileListNamespace.addFileName(tempN.prefix + ".xsd");
					buffer = getDeclarationNamespace(errorList, dpp, tempN) + buffer;
					Disk.saveToFile2(directoryOutput + tempN.prefix + ".xsd", buffer);
				}else{
					String file = Disk.loadFromFile2(directoryOutput + tempN.prefix + ".xsd");
					file = file + buffer;
					Disk.saveToFile2(directoryOutput + tempN.prefix + ".xsd", file);
				}
			}			
		}
	}
	/**
	 * Appends the end tag to every non-root namespace file.
	 */
	public void closeNamespace(){
		for(int i = 0; i < namespaceList.list.size(); i++) {
			Namespace tempN = (Namespace)namespaceList.list.elementAt(i);
			if (!tempN.root){
				String buffer = "\n\n</xsd:schema>";
				String file = Disk.loadFromFile2(directoryOutput + tempN.prefix + ".xsd");
				file = file + buffer;
				// In this pattern "." stops at line ends. It folds an end tag, the rest of its
				// line, any newlines and a second end tag into one tag, so a file ending
				// "</xsd:schema>\n\n</xsd:schema>" keeps a single end tag.
				file = file.replaceFirst("</xsd:schema>.*\n*</xsd:schema>", "</xsd:schema>");
				Disk.saveToFile2(directoryOutput + tempN.prefix + ".xsd", file);
			}			
		}
	}

	/**
	 * Header of a namespace file. With namespaces "" (URI U0) and "p" (URI U1), and tempN being
	 * "p", the start tag reads targetNamespace="U1" xmlns="U0" xmlns:p="U1". It is followed by an
	 * import of U0 from the input file's name, and by an import of each other prefixed namespace
	 * from its prefix.xsd.
	 */
	public String getDeclarationNamespace(ErrorList errorList, DppDocManager dpp, Namespace tempN) {
		StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append((declaration == null)?"":declaration + "\n");    
		stringBuffer.append(getDocType());
		stringBuffer.append("<xsd:schema ");
		for(int i = 0; i < namespaceList.list.size(); i++){
			Namespace ns = (Namespace)namespaceList.list.elementAt(i);	
			// The target namespace is written only for a non-root tempN, at tempN's place in the
			// list.
			if(!tempN.root){	
				if(ns.equals(tempN)){
					stringBuffer.append("targetNamespace=\"" + tempN.uri + "\" ");
				}
			}
			if(!ns.equals(tempN)){
				stringBuffer.append("xmlns" + ((ns.prefix.length() > 0)?(":" + ns.prefix):"") + "=\"" + ns.uri + "\" ");
			}
		}
		// tempN's own xmlns declaration comes after those of the other namespaces.
		stringBuffer.append("xmlns" + ((tempN.prefix.length() > 0)?(":" + tempN.prefix):"") + "=\"" + tempN.uri + "\" ");
		stringBuffer.append("elementFormDefault=\"qualified\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">\n\n");
		
		for(int i = 0; i < namespaceList.list.size(); i++){
			Namespace ns = (Namespace)namespaceList.list.elementAt(i);
			if(!ns.equals(tempN)){
				if(ns.prefix.equals("")){
					IndentSchema.addTab();
					// The namespace with an empty prefix is imported from the input file's name in
					// the output directory: "/in/main.xsd" gives "./main.xsd".
					File schemaLocation = new File(Tags.fileinput);
					String schemaLocStr = schemaLocation.getName();
					stringBuffer.append(IndentSchema.getTab()+"<xsd:import namespace=\""+ ns.uri + "\" "+"schemaLocation=\"" + "./" + schemaLocStr + "\"/>\n");
					IndentSchema.delTab();
				}else{				
					IndentSchema.addTab();
					stringBuffer.append(IndentSchema.getTab()+"<xsd:import namespace=\""+ ns.uri + "\" "+"schemaLocation=\"./" + ns.prefix + ".xsd\"/>\n");
					IndentSchema.delTab();
				}
			}
		}
		
		stringBuffer.append("\n");
		
		
		return stringBuffer.toString();
	}
	/**
	 * Returns only the end tag and uses up one file index, as getSchemaNamespace does.
	 */
	public String getDeclarationNamespace2(ErrorList errorList, DppDocManager dpp, Namespace tempN){
		StringBuffer stringBuffer = new StringBuffer();
		this.index_file_current ++;
		stringBuffer.append("</xsd:schema>");
		return stringBuffer.toString();		
	}
	
	/**
	 * marks the current file as having at least one include
	 */
	public void setHasInclude(){
		// Once set, hasInclude stays true; nothing in this class clears it.
		if (!hasInclude)
			hasInclude = true;
	}
	
	public boolean getHasInclude(){
		return this.hasInclude;
	}
}
