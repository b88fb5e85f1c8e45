package ixreRex.parserStructs;

import ixreRex.errors.ErrorList;
import ixreRex.types.TypeList;
import ixreRex.utils.IndentSchema;

/**
 * This class represents a white space facet
 *
 */

public class FacetWhiteSpace extends Tag{

	/**
	 * Preserve value
	 */
	public static final int PRESERVE=0;

	/**
	 * Replace value
	 */
	public static final int REPLACE=1;

	/**
	 * Collapse value
	 */
	public static final int COLLAPSE=2;

	private int value;
	private String wspace;

	/**
	 * Class's constructor
	 * @param type the constraint type
	 */
	public FacetWhiteSpace(int type) {
		super();
		value=type;
	}

	/**
	 * Returns this white space facet XML Schema representation
	 * @param errorList the list of errors
	 * @param typeList the list of types
	 * @return the string containing the XML Schema representation
	 */

	public String  getSchema(ErrorList errorList, TypeList typeList){
		// Any value other than the three constants falls back to "preserve", since the switch has
		// no default branch.
		String tempValue="preserve";
		String returnString = "";
		switch(value){
		case PRESERVE: tempValue="preserve";
		break;
		case REPLACE: tempValue="replace";
		break;
		case COLLAPSE: tempValue="collapse";
		break;
		}
		// The tab is raised before getTab so the facet sits one level deeper than the caller's
		// indent, then lowered so the shared indent is left as it was found.
		IndentSchema.addTab();
		returnString+=IndentSchema.getTab() + "<xsd:whiteSpace value=\""+tempValue+"\" />\n";
		IndentSchema.delTab();
		return returnString;
	}

	/**
	 * This produces exactly the same text as getSchema.
	 */
	public String getSchemaRD(ErrorList errorList, TypeList typeList) {
		String tempValue="preserve";
		String returnString = "";
		switch(value){
		case PRESERVE: tempValue="preserve";
		break;
		case REPLACE: tempValue="replace";
		break;
		case COLLAPSE: tempValue="collapse";
		break;
		}
		IndentSchema.addTab();
		returnString+=IndentSchema.getTab() + "<xsd:whiteSpace value=\""+tempValue+"\" />\n";
		IndentSchema.delTab();
		return returnString;
	}

	public String getSchemaSS(ErrorList errorList, TypeList typeList){
		StringBuffer buffer = new StringBuffer();


		return buffer.toString();
	}

	public String  getSchemaVB(ErrorList errorList, TypeList typeList){
		StringBuffer buffer = new StringBuffer();


		return buffer.toString();
	}

	public String  getSchemaGE(ErrorList errorList, TypeList typeList){
		StringBuffer buffer = new StringBuffer();


		return buffer.toString();
	}

	/**
	 * The DTD form is the numeric code, not the keyword: COLLAPSE gives "2".
	 */
	public String ToDtd(ErrorList errorList, TypeList typeList){

		String returnString = "";
		returnString+=value;
		return returnString;
	}
}
