/*
 * Holds an optional integer lower bound and upper bound, each flagged as inclusive or exclusive.
 * When the matching have flag is set, each bound is emitted as an xsd:minInclusive or minExclusive
 * element, or an xsd:maxInclusive or maxExclusive element, lower bound first and one tab deeper.
 * Bounds come from a Pair or from four setters, and setters on the same side overwrite one
 * another. ToDtd returns an empty string.
 */
package ixreRex.parserStructs;

import ixreRex.errors.ErrorList;
import ixreRex.types.TypeList;
import ixreRex.utils.IndentSchema;

public class FacetRange extends Tag {
	
	private boolean minInclusive;
	private boolean maxInclusive;
	private int min;
	private int max;
	private boolean haveMin;
	private boolean haveMax;
	
	/**
	 * No have flag is set, so the schema methods emit nothing until a bound is given; min 0 and
	 * max 1 are placeholders that are never printed in that state.
	 */
	public FacetRange() {
		super();
		min= 0;
		max= 1;
		haveMax= false;
		haveMin= false;
		minInclusive= true;
		maxInclusive= true;
	}
	
	/**
	 * Only the halves that are set in the Pair become bounds, and a missing half leaves its have
	 * flag false so it is skipped. For example, a Pair {1, unset} with isMinInclusive false prints
	 * only minExclusive value="1".
	 */
	public FacetRange(Pair pair, boolean isMinInclusive, boolean isMaxInclusive) {
		super();
		if (pair.firstSet) {
			this.min= pair.first;
			this.haveMin= true;
			if (isMinInclusive)
				this.minInclusive= true;
			else
				this.minInclusive= false;
		}
		if (pair.secondSet) {
			this.max= pair.second;
			this.haveMax= true;
			if (isMaxInclusive)
				this.maxInclusive= true;
			else
				this.maxInclusive= false;
		}
	}
	
	/**
	 * Each min setter replaces the previous lower bound, so calling setMinInclusive and then
	 * setMinExclusive prints only minExclusive.
	 */
	public void setMinInclusive(int min) {
		this.haveMin= true;
		this.min= min;
		this.minInclusive= true;
	}
	
	public void setMaxInclusive(int max) {
		this.haveMax= true;
		this.max= max;
		this.maxInclusive= true;
	}
	
	public void setMinExclusive(int min) {
		this.haveMin= true;
		this.min= min;
		this.minInclusive= false;
	}
	
	public void setMaxExclusive(int max) {
		this.haveMax= true;
		this.max= max;
		this.maxInclusive= false;
	}
	
	public String getSchema(ErrorList errorList, TypeList typeList) {
		String result= "";
		
		// The indentation level is shared state, so this addTab and the delTab below must stay
		// balanced.
		IndentSchema.addTab();
		if (haveMin) {
			if (minInclusive) {
				result= result + IndentSchema.getTab() + "<xsd:minInclusive value=\"" + this.min + "\" />\n";
			} else {
				result= result + IndentSchema.getTab() + "<xsd:minExclusive value=\"" + this.min + "\" />\n";
			}
		}
		if (haveMax) {
			if (maxInclusive) {
				result= result + IndentSchema.getTab() + "<xsd:maxInclusive value=\"" + this.max + "\" />\n";
			} else {
				result= result + IndentSchema.getTab() + "<xsd:maxExclusive value=\"" + this.max + "\" />\n";
			}
		}
		IndentSchema.delTab();
		
		return result;
	}
	
	public String getSchemaRD(ErrorList errorList, TypeList typeList) {
		String result= "";
		
		IndentSchema.addTab();
		if (haveMin) {
			if (minInclusive) {
				result= result + IndentSchema.getTab() + "<xsd:minInclusive value=\"" + this.min + "\" />\n";
			} else {
				result= result + IndentSchema.getTab() + "<xsd:minExclusive value=\"" + this.min + "\" />\n";
			}
		}
		if (haveMax) {
			if (maxInclusive) {
				result= result + IndentSchema.getTab() + "<xsd:maxInclusive value=\"" + this.max + "\" />\n";
			} else {
				result= result + IndentSchema.getTab() + "<xsd:maxExclusive value=\"" + this.max + "\" />\n";
			}
		}
		IndentSchema.delTab();
		
		return result;
	}
	
	public String getSchemaSS(ErrorList errorList, TypeList typeList) {
		StringBuffer buf= new StringBuffer();
		
		return buf.toString();
	}
	
	public String getSchemaVB(ErrorList errorList, TypeList typeList) {
		StringBuffer buf= new StringBuffer();
		
		return buf.toString();
	}
	
	public String getSchemaGE(ErrorList errorList, TypeList typeList) {
		StringBuffer buf= new StringBuffer();
		
		return buf.toString();
	}
	
	public String ToDtd(ErrorList errorList, TypeList typeList) {
		
		return "";
	}
}
