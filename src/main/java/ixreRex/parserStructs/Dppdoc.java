/*
 * Turns one parsed DTD construct into a documentation comment, either from a hand-written dpp
 * section passed to the string constructor or, with the no-argument constructor, from the tag
 * alone. The caller sets tagToken (and optionally dtdppFileName and the activation flags), then
 * calls createDppTAG, which copies the tag's properties and runs setParInput to fill placeholders
 * and start valueAuto. ToDtd then appends content-model and attribute text, expands the # section
 * markers and emits a DTD comment, while getSchema wraps the same text in an xsd:annotation. The
 * four getSchema variants only escape and wrap whatever value the last ToDtd or getSchema call
 * left, and every schema method calls IndentSchema.addTab and delTab twice each.
 */
package ixreRex.parserStructs;

import ixreRex.errors.ErrorList;
import ixreRex.types.TypeList;
import ixreRex.utils.IndentSchema;

public class Dppdoc extends Tag {

	//type of Dppdoc
	public static String Tag_Element="a"; 
	/**
	 * Each one-letter code is copied into dppDocTemplate by createDppTAG and printed right after
	 * "<!---" in ToDtd and getSchema; target-namespace and unknown tags get none, so
	 * dppDocTemplate stays null for them.
	 */
	public static String Tag_Attlist="b";
	public static String Tag_Entity_simple="c";
	public static String Tag_Entity_complex="d";
	public static String Tag_Entity_group="e";
	public static String Tag_Entity_Attlist="f";
	public static String Tag_Entity_System="g";
	public static String Tag_Tags="t";
	public static String Tag_Element_substitution="s";
	public static String Tag_abstract="w";
	

	//general
	public int IDTAG;
	
	//manual - automatic string
	public String valueManual="";   	//build from dppdoc section - contains all informations declared into the dpp
	public String valueAuto="";     	//build from dtdpp files
	/**
	 * Combination of valueAuto and valueManual with "* " after each newline, rebuilt by ToDtd and
	 * getSchema and only read by the getSchemaGE, RD, SS and VB variants.
	 */
	public String value="";
	public String valueXML;			//dpp section for xmlschema
	/**
	 * Set only by setParInput when dtdppFileName matches a .dpp or .dppdoc pattern; otherwise it
	 * keeps its initial null.
	 */
	public String headerDPP;       		//Name dtdpp for DppDc header
	public String dppDocTemplate; 		//Set dppdoc Tag template
	public String dtdppFileName;
	
	//elementi della description
	public Tag tagToken;
	public String type; //tag type - dppdoc key word @type
	public String name; //tag name- dppdoc key word @name
	/**
	 * When false, setParInput and the elaborate methods fill placeholders in valueManual; when
	 * this or either activation flag below is true, valueAuto is generated as well.
	 */
	public boolean automatic;
	public boolean dppDocActivation;
	public boolean dppdocautomatic;
	public String EntityAttGroup;

	//Element parameter
	public boolean root;
	public boolean hasAttlist;

	public FacetCardinality occurs; 
	public ContentModel contentModelElement;
	public ComplexContentModel contentComplexElement;
	
	//substitiont gruop
	public boolean isSubstitution;
	public boolean isAbstract;
	public String headSubst;


	//Attlist
	public AttributeVector listaAttributi = new AttributeVector(); 
	public ContentModel contentModelAttribute;
	
	//Entity 
	public EntityComplexProperty contentModelComplex;
	public EntityGroupProperty contentModelGroup;
	public SimpleContentModel contentModelSimple;
	
	//Entity System
	public String uriES;
	public String prefix;
	public String uriTNS;
	
	//element extended by mixed complexType
	public boolean derivedTypeIsMixed;
	

	//costruttore dal dtd - automatico a false;
	public Dppdoc(String value) {
		// Drops the first five characters and, on the next line, the last three; input shorter
		// than eight characters throws StringIndexOutOfBoundsException.
		this.valueManual = value.substring( 5);
		this.valueManual = valueManual.substring(0, valueManual.length()-3);
		this.automatic = false;
		// valueXML starts as a copy so that setParInput can replace @type differently in each of
		// the two strings.
		this.valueXML = this.valueManual;
	}

	//costruttore dal dtd - automatico a true;
	public Dppdoc() {
		this.valueAuto="";
		this.valueXML = ""; 
		this.automatic=true;
	}

	//AUTOMATIC Dppdoc - costruito del parser del DTD; 
	public void createDppTAG(){
		// tagToken must be set before this call; its IDTAG picks the branch below, and ELEMENT to
		// TARGETNS are the only handled values.
		IDTAG = this.tagToken.IDTAG;
		isAbstract= tagToken.abstractType;
		switch (IDTAG) {

		case SymTag.ELEMENT: // element
			this.type ="Element";
			Element el;
			// The cast relies on IDTAG matching the token's class; a mismatch throws
			// ClassCastException, as in every case below.
			el=(Element)this.tagToken; 
			isSubstitution=el.isSubstitution;
			if(!isSubstitution){
				this.dppDocTemplate=Tag_Element;
			}else{
				this.dppDocTemplate=Tag_Element_substitution;
			}
			this.root=el.root;
			this.hasAttlist=el.attGroup;
			this.derivedTypeIsMixed=el.derivedTypeIsMixed;
			// Without an attribute group the list stays the empty vector created with the object.
			if(hasAttlist)this.listaAttributi=el.listAttr;
			this.contentModelElement=el.contentModel;
			if(isSubstitution){
				this.headSubst=el.name1;
			}
			buildCommonField(el);
			break;
		case SymTag.ATTLIST: // attlist
			this.type="Attlist";
			this.dppDocTemplate=Tag_Attlist;
			AttList attL = (AttList) this.tagToken;
			this.listaAttributi=attL.attributes;
			buildCommonField(tagToken);
			break;
		case SymTag.ENTITYATTLIST: // entity attlist
			this.type = "EntityAttlist";
			this.dppDocTemplate=Tag_Entity_Attlist;
			EntityAttlist entAT=(EntityAttlist) this.tagToken;
			this.listaAttributi=entAT.attlist;
			buildCommonField(tagToken);
			break;
		case SymTag.ENTITYCOMPLEX: // entity complex
			this.type = "EntityComplex";
			this.dppDocTemplate=Tag_Entity_complex;
			EntityComplex entC=(EntityComplex) this. tagToken;
			this.contentModelComplex=entC.property; 
			buildCommonField(tagToken);
			break;
		case SymTag.ENTITYGROUP: // entity group
			this.type = "EntityGroup";
			this.dppDocTemplate=Tag_Entity_group;
			EntityGroup entGr=(EntityGroup) this.tagToken;
			this.contentModelGroup=entGr.contentModel;
			buildCommonField(tagToken);
			break;
		case SymTag.ENTITYSIMPLE: // entity simple
			this.type = "EntitySimple";
			this.dppDocTemplate=Tag_Entity_simple;
			EntitySimple entS=(EntitySimple) this.tagToken;
			this.contentModelSimple=entS.contentModel;
			buildCommonField(tagToken);
			break;
		case SymTag.ENTITYSYSTEM: // entity system
			this.type = "EntitySystem";
			this.dppDocTemplate=Tag_Entity_System;
			EntitySystem entSy=(EntitySystem) this.tagToken;
			this.uriES=entSy.string;
			buildCommonField(tagToken);
			break;
		// Only the name is copied; no template letter is set for a target namespace.
		case SymTag.TARGETNS: // target namespace
			this.type  = "TargetNS";
			buildCommonField(tagToken);
			break;
		default:
			// Name and template stay null for any other tag id, yet setParInput still runs.
			type = "Unknow";
			break;
		}
		// Runs last because it reads type, name, root and the substitution and abstract flags set
		// above.
		setParInput();
	}

	//Aggiorna i pametri del dppdoc con cio che si prende dal dtd o dalla sezione dpp
	//genera i paramentri della descrizione
	public void setParInput(){

		//set header
		if(this.dtdppFileName!=null && (this.dtdppFileName.matches(".*.dpp")||this.dtdppFileName.matches(".*.dppdoc"))){
			// The extension and every "./" are removed, e.g. "./a.dpp" becomes "a", and the header
			// "a/"+name.
			headerDPP=dtdppFileName.replaceAll("\\.dpp(doc)?$", "");
			headerDPP=headerDPP.replaceAll("\\./", "");
			headerDPP=headerDPP+"/"+name;
		}
	
		if(!automatic){//example:@type
			String str;
			// valueManual gets the bare type while valueXML gets it wrapped in an
			// xsd:documentation element.
			valueManual=valueManual.replaceAll("@type",this.type);
			str="<xsd:documentation dppAttr=\"type\">"+this.type+"</xsd:documentation>";
			valueXML=valueXML.replaceAll("@type",str);
			// An attlist names the element it refers to, so its placeholder is @refelement, not
			// @name.
			if(this.IDTAG==SymTag.ATTLIST) valueManual=valueManual.replaceAll("@refelement",this.name);
			else valueManual=valueManual.replaceAll("@name", this.name);
			// uriES is set only by the entity-system case of createDppTAG.
			if(this.IDTAG==SymTag.ENTITYSYSTEM) valueManual=valueManual.replaceAll("@uri", this.uriES);
		}
		// valueAuto is reassigned here, not appended to, so this header must exist before
		// setParOutput appends content and attributes.
		if(automatic || dppDocActivation || dppdocautomatic){
			String statusAbstract="";
			String statusSubstEl="";
			// Local copy shadows the field headSubst and stays empty unless the element is a
			// substitution.
			String headSubst="";
			String statusRootEl="";
			String nameTagAtDTD;
    		String allType="";


			if(isAbstract)
				statusAbstract="abstract\n"; 


			if(isSubstitution){
				statusSubstEl="substitution\n";  
				headSubst="\nHEAD SUBSTITUTION\n"+this.headSubst;
				
			}

			if(this.root)
				statusRootEl="root\n";  
      
			if(IDTAG==SymTag.ATTLIST){
				nameTagAtDTD="\nREFERENCE ELEMENT\n"+this.name;
			}else{
				nameTagAtDTD ="\nNAME\n"+this.name;
			}

        	// For a root element named book that is neither substitution nor abstract, allType is
        	// "root\n" followed by two spaces, and valueAuto becomes "\nTYPE\nElementroot\n
        	// \nNAME\nbook", since type and status words are joined without a separator.
        	allType=statusRootEl+" "+statusSubstEl+" "+statusAbstract;
			
        	valueAuto="\nTYPE\n"+this.type+allType+nameTagAtDTD+headSubst; 
		}
	}

	/**
	 * ToDtd calls this on each run and the automatic branches append to valueAuto, so a second
	 * ToDtd repeats the content-model and attribute text.
	 */
	public void setParOutput(ErrorList errorList, TypeList typeList){
		// Attlists have no content model; only attlists and entity attlists list attributes.
		if(this.IDTAG!=SymTag.ATTLIST)elaborateContentModel(errorList,typeList);
		if(this.IDTAG==SymTag.ATTLIST || this.IDTAG==SymTag.ENTITYATTLIST) elaborateAttribute(errorList,typeList);
	}

	//substitution description - original dpp only manual release
	private void setParInf(){   
		// The replacements contain no "#", so running this again, as getSchema does after ToDtd,
		// changes nothing further.
		valueManual=valueManual.replaceAll("#usage", "USAGE\n");
		valueManual=valueManual.replaceAll("#description", "DESCRIPTION\n");
		valueManual=valueManual.replaceAll("#purpose", "PURPOSE\n");
		valueManual=valueManual.replaceAll("#author", "AUTHOR\n");
		valueManual=valueManual.replaceAll("#creationdate", "CREATION DATE\n");
		valueManual=valueManual.replaceAll("#history", "HISTORY\n");
		valueManual=valueManual.replaceAll("#example", "EXAMPLE\n");
		valueManual=valueManual.replaceAll("#notes","NOTES\n");
		valueManual=valueManual.replaceAll("#warnings","WARNINGS\n");
		valueManual=valueManual.replaceAll("#errors","ERRORS\n");
		valueManual=valueManual.replaceAll("#bugs", "BUGS\n");
		valueManual=valueManual.replaceAll("#ideas","IDEAS\n");
		valueManual=valueManual.replaceAll("#seealso","SEEALSO\n");
	}

	private void buildCommonField(Tag tag){
		this.name = tag.name;
	}
	
	private void elaborateContentModel(ErrorList errorList, TypeList typeList){

		//ELEMENT
		String appoggio;
		if(!automatic){
			appoggio="";
			if(this.IDTAG==SymTag.ELEMENT ){
				// Only elements that are neither root nor substitution receive content text;
				// others leave @content and @refcontent untouched.
				if((!root && !isSubstitution)){ //one complexType
					// hasDPPDOC is cleared while the tag renders its schema and then set to true,
					// whatever it was before.
					this.tagToken.hasDPPDOC=false;
					// A ComplexContentModel fills @content with its own schema minus the first
					// xsd:element start tag and all closing tags; a reference model fills
					// @refcontent with the tag's whole schema; any other model fills @content with
					// the tag's schema stripped the same way, where ".*" stops at a line end, so
					// removal runs to the last ">" on that line.
					if(contentModelElement instanceof ComplexReferenceContentModel || contentModelElement instanceof ComplexContentModel){
						if(contentModelElement instanceof ComplexContentModel)
							valueManual=valueManual.replace("@content",contentModelElement.getSchema(errorList, typeList).replaceFirst("<xsd:element.*>","").replaceAll("</xsd:element>",""));
						else 	valueManual=valueManual.replace("@refcontent",tagToken.getSchema(errorList, typeList));
					}else valueManual=valueManual.replace("@content",tagToken.getSchema(errorList, typeList).replaceFirst("<xsd:element.*>","").replaceAll("</xsd:element>",""));				
					this.tagToken.hasDPPDOC=true; 
				}
			}
			
			// Entity content models are rendered directly by their property objects, with no flag
			// toggling.
			if(this.IDTAG==SymTag.ENTITYCOMPLEX){
				appoggio=this.contentModelComplex.getSchema(errorList, typeList);
				valueManual=valueManual.replace("@content",appoggio);
			}
			if(this.IDTAG==SymTag.ENTITYGROUP){
				appoggio=this.contentModelGroup.getSchema(errorList, typeList);
				valueManual=valueManual.replace("@content",appoggio);
			}
			if(this.IDTAG==SymTag.ENTITYSIMPLE){
				appoggio=this.contentModelSimple.getSchema(errorList, typeList);
				valueManual=valueManual.replace("@content",appoggio);
			}
		}
		
		if(automatic || dppDocActivation || dppdocautomatic){	
			//ELEMENT	
			if(this.IDTAG==SymTag.ELEMENT ){
				if((!root&& !isSubstitution)){ 
					tagToken.hasDPPDOC=false;
					if(contentModelElement instanceof ComplexReferenceContentModel || contentModelElement instanceof ComplexContentModel ){
						if(contentModelElement instanceof ComplexContentModel){
							// The model's own hasDppDoc flag is cleared around its getSchema call
							// and then set true, mirroring the tag flag above.
							contentModelElement.hasDppDoc=false;
							// replaceFirst removes only the first ">" character of the rendered
							// model, e.g. "<a><b/>" becomes "<a<b/>".
							valueAuto+="\nCONTENT MODEL\n"+contentModelElement.getSchema(errorList, typeList).replaceFirst(">","");
							contentModelElement.hasDppDoc=true;
						}else valueAuto+="\nREFERENCE CONTENT\n"+ tagToken.getSchema(errorList, typeList);
					}else valueAuto+="\nCONTENT MODEL\n*"+tagToken.getSchema(errorList, typeList).replaceFirst("<xsd:element.*>","").replaceAll("</xsd:element>","");				
					tagToken.hasDPPDOC=true;
				}
			}
			//ENTITY 
			if(this.IDTAG==SymTag.ENTITYCOMPLEX)valueAuto+="\nCONTENT MODEL\n"+contentModelComplex.getSchema(errorList, typeList);
			if(this.IDTAG==SymTag.ENTITYGROUP)	valueAuto+="\nCONTENT MODEL\n"+ contentModelGroup.getSchema(errorList, typeList);
			if(this.IDTAG==SymTag.ENTITYSIMPLE)valueAuto+="\nCONTENT MODEL\n"+contentModelSimple.getSchema(errorList, typeList);
		}
	}
	
	private void elaborateAttribute(ErrorList errorList, TypeList typeList){
		int attrsize;
		String attributesDTD="";
		String attributesXML="";
		
		attrsize=this.listaAttributi.size();
		// An empty list leaves both strings empty, so @attribute is replaced by nothing.
		for(int i=0; i<attrsize;i++){
			attributesDTD+="\n"+this.listaAttributi.elementAt(i).ToDtd(errorList, typeList);
			attributesXML+="\n"+this.listaAttributi.elementAt(i).getSchema(errorList, typeList);
		}
		if(!automatic) this.valueManual=valueManual.replace("@attribute", attributesXML);
		// Appended to the header that setParInput built, after a blank line and an "XML-Schema:"
		// label.
		if(automatic || dppDocActivation || dppdocautomatic) this.valueAuto+="\n"+"\n"+"XML-Schema: \n"+attributesXML;
	}

	public String ToDtd(ErrorList errorList, TypeList typeList) {
		String returnString="";
 
		// Output text must be added before setParInf and before value is built, because value is a
		// snapshot taken at that point.
		setParOutput(errorList,typeList);
		setParInf();
		value=valueAuto+"\n"+valueManual;
		// Puts "* " after every newline, e.g. "a\nb" becomes "a\n* b", so each line of the comment
		// starts with a star.
		value = value.replaceAll("\n", "\n* ");
		// Entity references are turned back into angle brackets here, unlike getSchema, which
		// keeps them.
		value = value.replaceAll("&lt;","<").replaceAll("&gt;", ">");
		// With template "a" and header "x/book" the result starts "<!---a* x/book" and ends with a
		// newline, a space, "-->" and a newline.
		returnString+="<!---"+this.dppDocTemplate+"* "+headerDPP+"\n* "+value+"\n "+"-->\n";
		return returnString;
	}
	
	//funzione che scrive lo schema XML
	public String getSchema(ErrorList errorList, TypeList typeList) {
		String returnString="";

		// Unlike ToDtd this does not call setParOutput, so content-model and attribute text appear
		// only if ToDtd ran earlier.
		setParInf();
		value=valueAuto+"\n"+valueManual;
		value = value.replaceAll("\n", "\n* ");
		
		IndentSchema.addTab();
		returnString+=IndentSchema.getTab()+"<xsd:annotation>\n";
		IndentSchema.addTab();
		returnString+=IndentSchema.getTab()+"<xsd:documentation>\n";
		// Each newline inside value is followed by the current tab so continuation lines align
		// with the comment start.
		returnString+=IndentSchema.getTab()+"<!---"+this.dppDocTemplate+"* "+headerDPP+"\n* "+value.replaceAll("\n", "\n"+IndentSchema.getTab())+"\n"+IndentSchema.getTab()+"-->\n";
		IndentSchema.delTab();
		// Adds a tab without a newline, so the closing documentation line starts with two tab
		// strings.
		returnString+=IndentSchema.getTab();
		returnString+=IndentSchema.getTab()+"</xsd:documentation>\n";
		returnString+=IndentSchema.getTab()+"</xsd:annotation>\n";
		IndentSchema.delTab();

		return returnString;
	}
	
	 //GARDEN OF EDEN
	public String getSchemaGE(ErrorList errorList, TypeList typeList){
		String returnString="";

		IndentSchema.addTab();
		returnString+=IndentSchema.getTab()+"<xsd:annotation>\n";
		IndentSchema.addTab();
		returnString+=IndentSchema.getTab()+"<xsd:documentation>\n";
		// "&" is escaped first so the "&lt;" and "&gt;" produced next are not escaped again; value
		// holds whatever the last ToDtd or getSchema call built.
		returnString+=IndentSchema.getTab()+value.replaceAll("&","&amp;").replaceAll("<","&lt;").replaceAll(">","&gt;").replaceAll("\n", "\n"+IndentSchema.getTab())+"\n"; 
		returnString+=IndentSchema.getTab()+"</xsd:documentation>\n";
		IndentSchema.delTab();
		returnString+=IndentSchema.getTab()+"</xsd:annotation>\n";
        IndentSchema.delTab();

		return returnString;

	 }
	
	 //RUSSIAN DOLL
	public String getSchemaRD(ErrorList errorList, TypeList typeList){
		// Body is identical to getSchemaGE, including the escaping order and the paired tab calls.
		String returnString="";

		IndentSchema.addTab();
		returnString+=IndentSchema.getTab()+"<xsd:annotation>\n";
		IndentSchema.addTab();
		returnString+=IndentSchema.getTab()+"<xsd:documentation>\n";
		returnString+=IndentSchema.getTab()+value.replaceAll("&","&amp;").replaceAll("<","&lt;").replaceAll(">","&gt;").replaceAll("\n", "\n"+IndentSchema.getTab())+"\n"; 
		returnString+=IndentSchema.getTab()+"</xsd:documentation>\n";
		IndentSchema.delTab();
		returnString+=IndentSchema.getTab()+"</xsd:annotation>\n";
        IndentSchema.delTab();
 
		return returnString;	
	}
	
	 //SALAMI SLICE
	public String getSchemaSS(ErrorList errorList, TypeList typeList){
		// Same text as getSchemaGE and getSchemaRD; it depends equally on value from an earlier
		// ToDtd or getSchema call.
		String returnString="";
		
		IndentSchema.addTab();
		returnString+=IndentSchema.getTab()+"<xsd:annotation>\n";
		IndentSchema.addTab();
		returnString+=IndentSchema.getTab()+"<xsd:documentation>\n";
		returnString+=IndentSchema.getTab()+value.replaceAll("&","&amp;").replaceAll("<","&lt;").replaceAll(">","&gt;").replaceAll("\n", "\n"+IndentSchema.getTab())+"\n"; 
		returnString+=IndentSchema.getTab()+"</xsd:documentation>\n";
		IndentSchema.delTab();
		returnString+=IndentSchema.getTab()+"</xsd:annotation>\n";
        IndentSchema.delTab();
 
		return returnString;	
	}
	
	 //VENETIAN BLIND
	public String getSchemaVB(ErrorList errorList, TypeList typeList){
		// Same text as the other three variants, escaping "&" first and indenting each line of
		// value.
		String returnString="";
		
		IndentSchema.addTab();
		returnString+=IndentSchema.getTab()+"<xsd:annotation>\n";
		IndentSchema.addTab();
		returnString+=IndentSchema.getTab()+"<xsd:documentation>\n";
		returnString+=IndentSchema.getTab()+value.replaceAll("&","&amp;").replaceAll("<","&lt;").replaceAll(">","&gt;").replaceAll("\n", "\n"+IndentSchema.getTab())+"\n"; 
		returnString+=IndentSchema.getTab()+"</xsd:documentation>\n";
		IndentSchema.delTab();
		returnString+=IndentSchema.getTab()+"</xsd:annotation>\n";
        IndentSchema.delTab();
 
		return returnString;	
	}
}
