/*
 * Models one content-model group and writes it either as XML Schema or as a DTD content model. A
 * group is a sequence, choice, all, any or a single named value, chosen by type, and keeps its
 * children in the inherited childs vector. Each writer walks the children recursively and calls an
 * output method on each. The schema writers share IndentSchema's indentation, raising it before a
 * level and lowering it after, so each addTab must stay matched by a delTab. The DTD writer
 * expands an all group into every ordering of its children, using permutazioni and fact.
 */
package ixreRex.parserStructs;

import java.util.Vector;

import ixreRex.errors.ErrorList;
import ixreRex.types.TypeList;
import ixreRex.utils.IndentSchema;

/**
 * Class that represents a DTD content model class
 *
 */

public class Group extends ContentModel {
	/**
	 * Values for type. A Group built with the no-argument constructor has type 0, which matches
	 * none of them, so every writer takes its default branch and emits only the children.
	 * CM_TYPE_ANY also takes the default branch in the schema writers, and only getDtdItems gives
	 * it a case of its own.
	 */
	public static final int CM_TYPE_SEQ =1;
	public static final int CM_TYPE_CHOICE =2;
	public static final int CM_TYPE_ANY =3;
	public static final int CM_TYPE_ALL =4;
	public static final int CM_TYPE_VALUE =5;

	private int type;
	public String value;
	public String tmp_prefix;
	/**
	 * When set, the parent's getSchemaItemsVB and getSchemaItemsRD write this group as an
	 * xsd:element named after vbElement and typed from its content model, instead of as a nested
	 * group.
	 */
	public Element vbElement;
	public boolean notPar;
	/**
	 * openpar and closepar record that a parenthesis was written, either by getDtdItems or by
	 * ToDtd when a DTD cardinality exists. Nothing here ever sets them back to false.
	 */
	public boolean openpar;
	public boolean closepar;
	/**
	 * firstChild set to true stops getDtdItems from opening the list with "(", and lastChild set
	 * to true stops it from closing with ")".
	 */
	public boolean firstChild;
	public boolean lastChild;
	public EntityComplex rdComplex;
	public Vector ChildattGroupList;

	public Group() {
		super();
	}

	/**
	 * A leaf group naming one element: getSchema writes it as an element reference and ToDtd
	 * writes it as the bare name, each followed by its cardinality.
	 */
	public Group(String value) {
		this();
		this.value = value;
		setType(CM_TYPE_VALUE);
		lastChild();
	}

	/**
	 * Concatenates each child's getSchema output in order; a null or empty child list gives the
	 * empty string.
	 */
	public String getSchemaItems(ErrorList errorList, TypeList typeList) {
		StringBuffer stringBuffer = new StringBuffer();
		if(childs==null || childs.size()==0)
			;
		else {
			for(int i=0;i<childs.size();i++){
				stringBuffer.append(((ContentModel) childs.elementAt(i)).getSchema(errorList, typeList));
			}
		}
		return stringBuffer.toString();
	}

	/**
	 * Group children holding a vbElement are written as elements, each with its own cardinality,
	 * and a nested group as a group of its own; non-Group children use plain getSchema.
	 */
	public String getSchemaItemsVB(ErrorList errorList, TypeList typeList) {
		StringBuffer stringBuffer = new StringBuffer();
		if(childs==null || childs.size()==0)
			;
		else {
			for(int i=0;i<childs.size();i++){
				if(childs.elementAt(i) instanceof Group){
					Group member = (Group) childs.elementAt(i);
					if(member.vbElement!=null){
						// card is either empty or starts with a space, so it can follow the name
						// attribute directly.
						String card = member.getInnerSchemaCardinality(errorList, typeList);
						ContentModel model = member.vbElement.contentModel;
						IndentSchema.addTab();
						stringBuffer.append(IndentSchema.getTab()+"<xsd:element name=\""+member.vbElement.name+"\" ");

						// A complex reference without attributes of its own is written as an empty
						// element, using the model's getSchemaVB result as the type name.
						if(model instanceof ComplexReferenceContentModel){
							if(model.attGroupList!=null && model.attGroupList.size()!=0){
								// the element's own attributes extend the complex type
								stringBuffer.append(card+">\n");
								stringBuffer.append(((ComplexReferenceContentModel) model).getSchemaVB(errorList, typeList, model.attGroupList));
								stringBuffer.append(IndentSchema.getTab()+"</xsd:element>\n");
							}
							else
								stringBuffer.append("type=\""+model.getSchemaVB(errorList, typeList)+"\""+card+" />\n");
						}
						else if(model instanceof SimpleContentModel){
							// For non-empty simple content, the model's getSchemaVB output
							// completes the tag.
							if(!((SimpleContentModel) model).getEmpty()){
								stringBuffer.append(card+model.getSchemaVB(errorList, typeList));
							}
							else{
								// Empty simple content refers to a type named "T" plus the element
								// name, so element book gives type="Tbook".
								stringBuffer.append("type=\"T"+member.vbElement.name+"\""+card+"/>\n");
							} 
						}
						else{
							stringBuffer.append(" type=\"T"+member.vbElement.name+"\""+card+"/>\n");
						}
						// Lowers the indent raised before the tag, so the next sibling starts at
						// this group's level.
						IndentSchema.delTab();	
					}
					else
						stringBuffer.append(member.getSchemaVB(errorList, typeList));
				}else
					stringBuffer.append(((ContentModel) childs.elementAt(i)).getSchema(errorList, typeList));
			}


		}

		return stringBuffer.toString();
	}

	public String getSchemaItemsRD(ErrorList errorList, TypeList typeList) {
		StringBuffer stringBuffer = new StringBuffer();
		if(childs==null || childs.size()==0)
			;
		else {
			for(int i=0;i<childs.size();i++){
				if(childs.elementAt(i) instanceof Group){
					Group member = (Group) childs.elementAt(i);
					if(member.vbElement!=null){
						String card = member.getInnerSchemaCardinality(errorList, typeList);
						ContentModel model = member.vbElement.contentModel;
						IndentSchema.addTab();
						// Unlike the VB writer, this writer puts the cardinality straight after
						// the name, before whatever the model appends.
						stringBuffer.append(IndentSchema.getTab()+"<xsd:element name=\""+member.vbElement.name+"\""+card+" ");

						if(model instanceof ComplexReferenceContentModel){
							// the complex type in place, with the child's attributes
							stringBuffer.append(">\n"+model.getSchemaRD(errorList, typeList));
							stringBuffer.append(IndentSchema.getTab()+"</xsd:element>\n");
						}
						else if(model instanceof SimpleContentModel){
							if(!((SimpleContentModel) model).getEmpty()){
								// Non-empty simple content reuses the VB form, so the model
								// completes the tag.
								stringBuffer.append(model.getSchemaVB(errorList, typeList));		
							}else{
								// an empty element writes its type in place, as a root does
								stringBuffer.append(">\n"+model.getSchema(errorList, typeList));
								stringBuffer.append(IndentSchema.getTab()+"</xsd:element>\n");
							}
						}
						else{
							stringBuffer.append(">\n");
							IndentSchema.addTab();
							// Any other model is cast to ComplexContentModel and written as an
							// anonymous complexType one level deeper, marked mixed when isMixed is
							// set. The inner addTab/delTab pair puts the closing element tag at
							// the same indent as the opening one.
							stringBuffer.append(IndentSchema.getTab()+"<xsd:complexType"+(((ComplexContentModel) model).isMixed ? " mixed=\"true\"" : "")+">\n");
							stringBuffer.append(model.getSchemaRD(errorList, typeList));
							stringBuffer.append(IndentSchema.getTab()+"</xsd:complexType>\n");
							IndentSchema.delTab();
							stringBuffer.append(IndentSchema.getTab()+"</xsd:element>\n");
							
						}
						IndentSchema.delTab();	
					}
					else
						stringBuffer.append(member.getSchemaRD(errorList, typeList));
				}else
					stringBuffer.append(((ContentModel) childs.elementAt(i)).getSchema(errorList, typeList));
			}


		}

		return stringBuffer.toString();
	}

	/**
	 * Writes the group as a schema particle: sequence, choice or all wrapping the children's
	 * getSchema output, or an element reference for a value group, each carrying the group's
	 * cardinality.
	 */
	public String  getSchema(ErrorList errorList, TypeList typeList){
		StringBuffer stringBuffer = new StringBuffer();
		String base = "";
		switch (type) {
		case CM_TYPE_SEQ:
			IndentSchema.addTab();
			stringBuffer.append(IndentSchema.getTab()+"<xsd:sequence"+getInnerSchemaCardinality(errorList, typeList)+">\n");
			stringBuffer.append(getSchemaItems(errorList, typeList));
			stringBuffer.append(IndentSchema.getTab()+"</xsd:sequence>\n");
			IndentSchema.delTab();	
			break;

		case CM_TYPE_CHOICE:
			IndentSchema.addTab();
			stringBuffer.append(IndentSchema.getTab()+"<xsd:choice"+getInnerSchemaCardinality(errorList, typeList)+">\n");
			stringBuffer.append(getSchemaItems(errorList, typeList));
			stringBuffer.append(IndentSchema.getTab()+"</xsd:choice>\n");
			IndentSchema.delTab();	
			break;

		case CM_TYPE_ALL:
			IndentSchema.addTab();
			stringBuffer.append(IndentSchema.getTab()+"<xsd:all"+getInnerSchemaCardinality(errorList, typeList)+">\n");
			stringBuffer.append(getSchemaItems(errorList, typeList));
			stringBuffer.append(IndentSchema.getTab()+"</xsd:all>\n");
			IndentSchema.delTab();	
			break;

		case CM_TYPE_VALUE:
			base = value;

			IndentSchema.addTab();
			// With value "title" and no cardinality, this writes <xsd:element ref="title"/>.
			stringBuffer.append(IndentSchema.getTab()+"<xsd:element "+ "ref=\""+base+"\""
					+getInnerSchemaCardinality(errorList, typeList) +"/>\n");
			IndentSchema.delTab();
			break;
		default:
			stringBuffer.append(this.getSchemaItems(errorList, typeList));
			break;
		}

		return stringBuffer.toString();
	}

	/**
	 * Same layout as getSchema, but the children go through getSchemaItemsRD. A value group writes
	 * nothing here, because its addTab and delTab cancel out.
	 */
	public String getSchemaRD(ErrorList errorList, TypeList typeList) {
		StringBuffer stringBuffer = new StringBuffer();
		switch (type) {
		case CM_TYPE_SEQ:
			IndentSchema.addTab();
			stringBuffer.append(IndentSchema.getTab()+"<xsd:sequence"+getInnerSchemaCardinality(errorList, typeList)+">\n");
			stringBuffer.append(getSchemaItemsRD(errorList, typeList));
			stringBuffer.append(IndentSchema.getTab()+"</xsd:sequence>\n");
			IndentSchema.delTab();	
			break;

		case CM_TYPE_CHOICE:
			IndentSchema.addTab();
			stringBuffer.append(IndentSchema.getTab()+"<xsd:choice"+getInnerSchemaCardinality(errorList, typeList)+">\n");
			stringBuffer.append(getSchemaItemsRD(errorList, typeList));
			stringBuffer.append(IndentSchema.getTab()+"</xsd:choice>\n");
			IndentSchema.delTab();	
			break;

		case CM_TYPE_ALL:
			IndentSchema.addTab();
			stringBuffer.append(IndentSchema.getTab()+"<xsd:all"+getInnerSchemaCardinality(errorList, typeList)+">\n");
			stringBuffer.append(getSchemaItemsRD(errorList, typeList));
			stringBuffer.append(IndentSchema.getTab()+"</xsd:all>\n");
			IndentSchema.delTab();	
			break;

		case CM_TYPE_VALUE:
			IndentSchema.addTab();
			IndentSchema.delTab();
			break;
		default:
			stringBuffer.append(this.getSchemaItemsRD(errorList, typeList));
			break;
		}

		return stringBuffer.toString();
	}
	
	public String  getSchemaSS(ErrorList errorList, TypeList typeList){
		return "";
	}

	/**
	 * Same layout as getSchemaRD, but the children go through getSchemaItemsVB.
	 */
	public String  getSchemaVB(ErrorList errorList, TypeList typeList){
		StringBuffer stringBuffer = new StringBuffer();

		switch (type) {
		case CM_TYPE_SEQ:
			IndentSchema.addTab();
			stringBuffer.append(IndentSchema.getTab()+"<xsd:sequence"+getInnerSchemaCardinality(errorList, typeList)+">\n");
			stringBuffer.append(getSchemaItemsVB(errorList, typeList));
			stringBuffer.append(IndentSchema.getTab()+"</xsd:sequence>\n");
			IndentSchema.delTab();	
			break;

		case CM_TYPE_CHOICE:
			IndentSchema.addTab();
			stringBuffer.append(IndentSchema.getTab()+"<xsd:choice"+getInnerSchemaCardinality(errorList, typeList)+">\n");
			stringBuffer.append(getSchemaItemsVB(errorList, typeList));
			stringBuffer.append(IndentSchema.getTab()+"</xsd:choice>\n");
			IndentSchema.delTab();	
			break;

		case CM_TYPE_ALL:
			IndentSchema.addTab();
			stringBuffer.append(IndentSchema.getTab()+"<xsd:all"+getInnerSchemaCardinality(errorList, typeList)+">\n");
			stringBuffer.append(getSchemaItemsVB(errorList, typeList));
			stringBuffer.append(IndentSchema.getTab()+"</xsd:all>\n");
			IndentSchema.delTab();	
			break;

		case CM_TYPE_VALUE:

			IndentSchema.addTab();
			IndentSchema.delTab();
			break;
		default:
			stringBuffer.append(this.getSchemaItemsVB(errorList, typeList));
			break;
		}

		return stringBuffer.toString();
	
	}

	public String  getSchemaGE(ErrorList errorList, TypeList typeList){
		StringBuffer buffer = new StringBuffer();


		return buffer.toString();
	}

	/**
	 * Builds the DTD text in three parts: an optional parametric name with its cardinality, then
	 * the body from getDtdItems or the bare value, then this group's cardinality.
	 */
	public String ToDtd(ErrorList errorList, TypeList typeList){
		String tmpString;
		StringBuffer stringBuffer = new StringBuffer();

		if(parametric!=null){
			stringBuffer.append(parametric+getInnerDtdCardinality(errorList, typeList));
		}

		switch (type) {
		case CM_TYPE_SEQ:
			if(!getInnerDtdCardinality(errorList, typeList).equals("") && openpar==false)
				openpar=true;

			stringBuffer.append(getDtdItems(errorList, typeList));

			if(!getInnerDtdCardinality(errorList, typeList).equals("") && closepar==false)
				closepar=true;

			stringBuffer.append(getInnerDtdCardinality(errorList, typeList));

			break;

		case CM_TYPE_CHOICE:
			if(!getInnerDtdCardinality(errorList, typeList).equals("")&& openpar==false)
				openpar=true;

			stringBuffer.append(getDtdItems(errorList, typeList));

			if(!getInnerDtdCardinality(errorList, typeList).equals("") && closepar==false)
				closepar=true;

			stringBuffer.append(getInnerDtdCardinality(errorList, typeList));
			break;

		case CM_TYPE_ALL:
			// The orderings are alternatives, so they are enclosed before the cardinality.
			stringBuffer.append("(");

			stringBuffer.append(getDtdItems(errorList, typeList));
			stringBuffer.append(")");
			stringBuffer.append(getInnerDtdCardinality(errorList, typeList));
			break;

		case CM_TYPE_VALUE:
			tmpString = value;

			stringBuffer.append(tmpString+getInnerDtdCardinality(errorList, typeList));
			break;
		default:
			stringBuffer.append(this.getDtdItems(errorList, typeList));
			break;	
		}

		return stringBuffer.toString();
	}

	public String getSchemaPath(ErrorList errorList, TypeList typeList) {

		return null;
	}

	public String getInnerSchemaCardinality(ErrorList errorList, TypeList typeList) {
		if (cardinality != null) {
			return " "+cardinality.getSchema(errorList, typeList);
		} else
			return "";
	}

	/**
	 * Has no leading space, so the DTD cardinality attaches straight to a name or a closing
	 * parenthesis.
	 */
	public String getInnerDtdCardinality(ErrorList errorList, TypeList typeList) {
		if (cardinality != null) {
			return cardinality.ToDtd(errorList, typeList);
		} else
			return "";
	}

	public void setSequence() {
		type = CM_TYPE_SEQ;
	}

	public void setAll() {
		type = CM_TYPE_ALL;
	}

	public void setChoice() {
		type = CM_TYPE_CHOICE;
	}

	public void setNotPar(){
		notPar=true;
	}

	public void setType(int val){
		type = val;
	}

	public int getType(){
		return type;
	}

	/**
	 * Removes the object only if it is a Group; any other object is ignored.
	 */
	public void remove(Object o){

		if(o instanceof Group)
			childs.remove(o);

	}

	/**
	 * Sets the flag through a ContentModel reference, so it is ContentModel's field that changes.
	 * Group's own lastChild field hides that field and is the one getDtdItems reads. A group with
	 * no children is left unchanged.
	 */
	public void lastChild(){

		if(childs.size()>0)
			((ContentModel) childs.elementAt(childs.size()-1)).lastChild = true;
	}

	/**
	 * Joins the children's DTD text according to type, first calling setIsEntityGroup on each
	 * child. An all group becomes every ordering of its children via all, a sequence is joined
	 * with " , " and a choice with " | ".
	 */
	public String getDtdItems(ErrorList errorList, TypeList typeList) {
		StringBuffer stringBuffer = new StringBuffer();
		String tmpString;
		if(childs==null || childs.size()==0)
			;
		else {
			
			if(type == CM_TYPE_ALL){
				int i=0,j=0;
				String tmp1[] = new String[childs.size()];
				
				for(i=0;i<childs.size();i++){
					((ContentModel) childs.elementAt(i)).setIsEntityGroup();
					tmp1[j] = ((ContentModel) childs.elementAt(i)).ToDtd(errorList, typeList);
					j++;
				}
				stringBuffer.append(all(errorList, typeList, childs.size(),tmp1));
			}
			else{
				for(int i=0;i<childs.size();i++){
						((ContentModel) childs.elementAt(i)).setIsEntityGroup();
						switch (type) {
						case CM_TYPE_SEQ:
							// This reads as (i != 0 && i != size) || parametric != null. Since i
							// never reaches size inside the loop, a separator goes before every
							// child but the first, and before the first as well when ToDtd wrote a
							// parametric prefix. For children a and b with no flags set, the
							// result is "(a , b)".
							if(i!=0 && i!=childs.size() || parametric!=null)
								stringBuffer.append(" , ");

							if(i==0 && firstChild==false){
								stringBuffer.append("(");
								openpar=true;
							}

							tmpString=((ContentModel) childs.elementAt(i)).ToDtd(errorList, typeList);
							stringBuffer.append(tmpString);

							// The i != 0 test means a sequence with a single child gets no ")"
							// here, while a choice gets one.
							if(i==(childs.size()-1) && i!=0 && lastChild==false){
								stringBuffer.append(")");
								closepar=true;
							}

							break;

						case CM_TYPE_CHOICE:
							if(i!=0 && i!=childs.size() || parametric!=null)
								stringBuffer.append(" | ");

							if(i==0 && firstChild==false){
								stringBuffer.append("(");
								openpar=true;
							}

							tmpString=((ContentModel) childs.elementAt(i)).ToDtd(errorList, typeList);
							stringBuffer.append(tmpString);

							if(i==(childs.size()-1) && lastChild==false){
								stringBuffer.append(")");
								closepar=true;
							}

							break;
						case CM_TYPE_ANY:
							// Each child of an any group adds only the literal line "in any", not
							// its own text.
							stringBuffer.append("in any\n");
							break;
						default:
								stringBuffer.append(((ContentModel) childs.elementAt(i)).ToDtd(errorList, typeList));
							
							break;	
						}	

				}
			}
		}
		return stringBuffer.toString();
	}
		
	/**
	 * Needs at least size entries in stringa; for a, b the result is "(a,b)|(b,a)", for a alone
	 * "(a)", and four entries already give 24 groups.
	 */
	public String all(ErrorList errorList, TypeList typeList, int size,String stringa[]) {											
		int j,l;
		int fk;
		StringBuffer stringBuffer = new StringBuffer();

		// fk is the number of orderings. mat has one row per ordering and one column per child,
		// and permutazioni fills it in place.
		fk =fact(size);

		String stringa_t[] = new String[size];
		String mat[][] =new String[fact(size)][size];
		
		//permutazioni per size elementi
		for(j=0;j<size;j++)stringa_t[j]=stringa[j];				
		mat=permutazioni(stringa_t,size,mat);
		//fine permutazioni per size elementi
		
		// every permutation becomes a sequence, all sequences are alternatives
		for(int n=0;n<fk;n++){
			stringBuffer.append("(");		
			for(l=0;l<size;l++){
				stringBuffer.append(mat[n][l]);	
				if(l<size-1)
					stringBuffer.append(",");
			}
			stringBuffer.append(")");
			// The bar goes only between orderings, so the last one has none after it.
			if(n<fk-1)
				stringBuffer.append("|");
		}
		
		
		
		return(stringBuffer.toString());
	}
   
   /**
    * Fills rows 0 to num_elementi!-1 of matrice with every ordering of the first num_elementi
    * entries of stringa. The rows for two entries are set directly. Each later round appends the
    * next entry to the rows built so far, then adds rotated copies of earlier rows. For a, b, c
    * the rows ab and ba become abc and bac, and rotations starting at column 2 add cab, cba, bca
    * and acb.
    */
   public static String[][] permutazioni(String stringa[],int num_elementi,String matrice[][]){
	   int j,t,p,l,m=0;
	   int elementi_correnti = 3;
	   	   
	   //caso base permutazioni per 2 elementi	   
	   for(l=0;l<Math.min(2, num_elementi);l++){
		   for(m=0;m<Math.min(2, num_elementi);m++){
			   matrice[l][m]=stringa[(m+l)%2];			  
		   }
	   }
	   //fine caso base permutazioni
	   
	   if(num_elementi>2){
		   do{
			   // The (k-1)! rows built so far get the new entry as their last column.
			   for(j=0;j<fact(elementi_correnti -1);j++){
				   matrice[j][m]=stringa[m];
			   }
			   t=0;
			   //spostare di una posizione a dx ogni volta i caratteri della riga
			   for(;l<fact(elementi_correnti ) ;l++){
				p=m;
				   for(int n=0;n<=elementi_correnti -1;n++){
					   matrice[l][n]=matrice[t][p];
					   p++;
					   p = p % elementi_correnti; 
				   }
				   t++;
			   }
			   m++;
			   elementi_correnti++;
		   }while(elementi_correnti<=num_elementi);
		   
	   }
		
	return matrice;   
   }
   
   /**
    * Recursive factorial in which 0 and 1 give 1. n must not be negative, and the result fits an
    * int only up to 12!.
    */
   public static int fact(int n){
	   int tmp;
	   
	   if(n==0|| n == 1)
		   tmp = 1;
	   else
		   tmp = n*fact(n-1);
	   
	   return tmp;
   }
  
   
}
