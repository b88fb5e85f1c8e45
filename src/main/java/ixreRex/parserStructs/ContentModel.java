/*
 * Holds the state shared by every content-model node: facets, child models, flags set by the
 * parser, type references and the attributes attached to the element. Subclasses turn that state
 * into schema or DTD text through the abstract renderers, which all take the same error list and
 * type list. Facets and children arrive through add, setCard, setItems and addItems, and
 * attributes through setAttGroupList and setEntityAttGroup. The four entity registries come from
 * getInstance, so every node checks names against the same lists.
 */
package ixreRex.parserStructs;

import java.util.Vector;

import ixreRex.errors.ErrorList;
import ixreRex.types.EntityListAttList;
import ixreRex.types.EntityListComplex;
import ixreRex.types.EntityListGroup;
import ixreRex.types.EntityListSimple;
import ixreRex.types.TypeList;

public abstract class ContentModel {

	protected FacetCardinality cardinality;
	protected FacetPattern pattern;
	protected FacetLength length;
	protected FacetEnumeration enumeration;
	protected FacetRange range;
	protected FacetWhiteSpace whiteSpace;
	
	/**
	 * Holds the ContentModel children added through add or addItems, or the vector passed to
	 * setItems.
	 */
	public Vector childs;
		
	public String child_simpleBaseType;
	
	/**
	 * Starts as the empty string; ComplexReferenceContentModel keeps the referenced type name
	 * here.
	 */
	protected String value;
	
	public String derived_name;
	public boolean ContentModel_Any;
	
	public boolean lastChild;
	
	
	protected boolean isAnonymous;
	
	/**
	 * A single group name set by setAttGroup; ComplexReferenceContentModel.getSchemaSS writes an
	 * extension only when this is non-null.
	 */
	protected String attGroup;
	
	public boolean isEntityGroup;
	
	protected boolean isPredefined;
	
	/**
	 * When set, ComplexReferenceContentModel.getSchemaRD hands its whole output to this entity.
	 */
	public EntityComplex rdComplex;
	
	public ContentModel rdContentModel;
	
	protected boolean isNoPar;
	
	protected boolean isEntity;
	
	protected boolean isAtt;
	
	protected boolean isAtt_DTD;
	
	protected boolean hasCard;
	
	public final static int RUSSIAN_DOLL=1;
	public final static int SALAMI_SLICE=2;
	public final static int VENETIAN_BLIND=3;
	public final static int GARDEN_OF_EDEN=4;
	
	public int style;
	
	protected boolean isGlobal;
	
	protected boolean isLocal;
	
	protected boolean isList;
	
	protected boolean isUnion;
	
	protected boolean isExtension;

	public boolean isPCDATA;
	
	public Vector attGroupList;
	
	public int current_file;
	
	public String current_prefix;

	/**
	 * Entity attribute-group references in the order added, with duplicates kept;
	 * ComplexReferenceContentModel drops two leading characters and the last one from each when
	 * writing refs.
	 */
	public Vector EntityAttGroup;
	
	protected boolean isParametric;

	public EntityListComplex entityListComplex = EntityListComplex.getInstance();
	public EntityListSimple entityListSimple = EntityListSimple.getInstance();
	public EntityListAttList entityListAttList = EntityListAttList.getInstance();
	public EntityListGroup entityListGroup = EntityListGroup.getInstance();
	
	public String parametric;
 
	public Dppdoc tagDpp;
	public boolean hasDppDoc=false;

	public String insertNodeDpp(ErrorList errorStack, TypeList typeList) {
		 String str = "";
		 // tagDpp must be set first, or this throws NullPointerException.
		 str=tagDpp.getSchema(errorStack, typeList) + "\n";
		 return str;
	 }
	
	public ContentModel() {
		childs = new Vector();
		isAnonymous=false;
		value="";
		hasCard=false;
		attGroupList=new Vector();
		EntityAttGroup=new Vector();
		
		lastChild();
	}
	
	public abstract String getSchema(ErrorList errorStack, TypeList typeList);
	
	public abstract String getSchemaRD(ErrorList errorStack, TypeList typeList);

	public abstract String getSchemaSS(ErrorList errorStack, TypeList typeList);

	public abstract String getSchemaVB(ErrorList errorStack, TypeList typeList);

	public abstract String getSchemaGE(ErrorList errorStack, TypeList typeList);

	public abstract String getSchemaPath(ErrorList errorStack, TypeList typeList);

	public abstract String ToDtd(ErrorList errorStack, TypeList typeList);
	
	public void setCard(ContentModel val) {
		
		// Cardinality and range from val always replace the current ones, while the other four
		// facets are copied only where this model has none; for example, with a local pattern and
		// val holding another pattern plus a range, the local pattern stays and the range is
		// taken.
		if (val.cardinality!=null) cardinality=val.cardinality;
		if (val.range!=null) range=val.range;
		if (val.length!=null && length==null) length=val.length;
		if (val.pattern!=null && pattern==null) pattern=val.pattern;
		if (val.enumeration!=null && enumeration==null) enumeration=val.enumeration;
		if (val.whiteSpace!=null && whiteSpace==null) whiteSpace=val.whiteSpace;
	}
	
	public void setItems(Vector items) {

		// The vector is stored by reference and replaces the previous children, so later changes
		// the caller makes to it show up here.
		childs=items;
	}
	
	public void addItems(Vector items) {

		// Appends in order after any existing children.
		for (int i=0; i<items.size(); i++ ) 
			childs.add(items.elementAt(i));
	}
	
	public void setIsAnonymous() {

		isAnonymous=true;
	}
	
	public void setNotAnonymous() {

		isAnonymous=false;
	}

	public void setIsPredefined() {

		isPredefined=true;
	}
	
	public void setNotPredefined() {

		isPredefined=false;
	}
	
	public void setNoPar() {

		isNoPar=true;
	}
	
	public void setIsAtt() {

		isAtt=true;
	}
	
	public void setIsAtt_DTD() {

		isAtt_DTD=true;
	}
	
	public void setHasCard() {

		hasCard=true;
	}
	
	public void setStyle(int val) {
		
		style=val;
	}
	
	public void setIsGlobal() {
		
		isGlobal=true;
	}
	
	public void setIsLocal() {
		
		isLocal=true;
	}
	
	public void setIsExtension() {
		
		isExtension=true;
	}

	public void setIsEntity() {
		
		isEntity=true;
	}
	
	public void setIsPCDATA() {
		
		isPCDATA=true;
	}
	
	public void setIsList() {
		isList=true;
	}
	public boolean getIsList() {
		return isList;
	}

	
	public void setIsUnion() {
		isUnion=true;
	}
	
	public boolean getIsUnion() {
		return isUnion;
	}
	
	public void setAttGroup(String attributeGroupName) {
		attGroup=attributeGroupName;
	}
	
	public void setEntityAttGroup(String ev) {
		EntityAttGroup.addElement(ev);
	}
	
	public void setIsEntityGroup() {

		isEntityGroup=true;
	}
	
	public void setIsParametric() {
		
		isParametric=true;
	}

	public void setParametric(String parametric) {
		this.parametric=parametric;
	}

	public void add(Object facet) {
		
		// The class name is used only in the message for an unrecognized object.
		String name=facet.getClass().getName();
		if (facet instanceof FacetCardinality) 			cardinality = (FacetCardinality) facet;
		else if (facet instanceof FacetPattern) 		pattern = (FacetPattern) facet;
		else if (facet instanceof FacetLength) 			length = (FacetLength) facet;
		else if (facet instanceof FacetEnumeration) 	enumeration = (FacetEnumeration) facet;
		else if (facet instanceof FacetRange) 			range = (FacetRange) facet;
		else if (facet instanceof FacetWhiteSpace) 		whiteSpace = (FacetWhiteSpace) facet;
		else if (facet instanceof ContentModel) 	{
			// Any ContentModel becomes a child; an object matching none of the cases is printed to
			// standard output and dropped without an exception.
			childs.add(facet);
		}
		else System.out.println("Facet.add - NOT FOUND "+name+"\n"+facet.toString()+"-");
	}
	
	/**
	 * Flags only the child that is last at the time of the call; children appended later do not
	 * move the flag, and with no children nothing happens.
	 */
	public void lastChild() {
		if (childs.size()>0) 
			((ContentModel)childs.elementAt(childs.size()-1)).lastChild=true;
	}
	
	public void setAttGroupList(Attribute att) {
		
		boolean trovato=false;
		for (int j=0; j<attGroupList.size(); j++) {
			// The scan runs to the end even after a match; the first attribute stored under a name
			// is kept, and later ones with the same name are ignored.
			if (((Attribute)attGroupList.elementAt(j)).name.equals(att.name)) { trovato=true;};
		}
		if (!trovato) attGroupList.addElement(att);
	}
}
