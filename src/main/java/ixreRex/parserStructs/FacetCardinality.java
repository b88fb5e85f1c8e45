/*
 * Holds the minimum and maximum occurrence bounds of a particle and prints them as XML Schema
 * minOccurs/maxOccurs attributes or as a DTD occurrence suffix. The bounds are filled either from
 * a Pair or through the ?, * and + setters. haveMin and haveMax decide which attributes the schema
 * methods emit, and unbounded replaces the printed max. getSchema, getSchemaRD, getSchemaVB and
 * getSchemaGE produce identical text; getSchemaSS returns an empty string.
 */
package ixreRex.parserStructs;

import ixreRex.errors.ErrorList;
import ixreRex.types.TypeList;

public class FacetCardinality extends Tag {

	public static final int STAR= 1;
	public static final int QUEST= 2;
	public static final int PLUS= 3;
	
	public boolean unbounded;
	public int min;
	public int max;
	private boolean haveMax;
	private boolean haveMin;
	
	/**
	 * Defaults to exactly one with both have flags false, so the schema methods emit nothing and
	 * XML Schema's own defaults of one apply.
	 */
	public FacetCardinality() {
		super();
		unbounded= false;
		min= 1;
		max= 1;
		haveMax= false;
		haveMin= false;
	}
	
	/**
	 * An unset first value still records min 1 with haveMin set, and an unset second value means
	 * unbounded. For example, a Pair {2, unset} prints minOccurs="2" maxOccurs="unbounded".
	 */
	public FacetCardinality(Pair pair) {
		if (pair.firstSet) {
			this.min= pair.first;
			this.haveMin= true;
		} else {
			this.min= 1;
			this.haveMin= true;
		}
		
		if (pair.secondSet) {
			this.max= pair.second;
			this.haveMax= true;
		} else {
			this.haveMax= true;
			this.unbounded= true;
		}
	}
	
	/**
	 * max keeps whatever value it had, but because unbounded is set that value never reaches the
	 * schema output.
	 */
	public void setStar() {
		this.min= 0;
		this.haveMax= true;
		this.haveMin= true;
		this.unbounded= true;
	}
	
	public void setPlus() {
		this.haveMax= true;
		this.haveMin= true;
		this.min= 1;
		this.unbounded= true;
	}
	
	public void setQuest() {
		this.min= 0;
		this.max= 1;
		this.haveMax= true;
		this.haveMin= true;
	}
	
	public void setMin(int min) {
		this.haveMin= true;
		this.min= min;
	}
	
	public void setMax(int max) {
		this.haveMax= true;
		this.max= max;
	}
	
	/**
	 * Min is printed before max, each with a trailing space, so the result can be spliced straight
	 * into an element tag. For example, min 0 with unbounded gives "minOccurs=\"0\"
	 * maxOccurs=\"unbounded\" ".
	 */
	public String getSchema(ErrorList errorList, TypeList typeList) {
		String ris= "";
		
		if (haveMin)
			ris= ris + "minOccurs=\"" + this.min + "\" ";
		if (haveMax)
			if (unbounded)
				ris= ris + "maxOccurs=\"unbounded\" ";
			else
				ris= ris + "maxOccurs=\"" + this.max + "\" ";
		
		return ris;
	}
	
	public String getSchemaRD(ErrorList errorList, TypeList typeList) {
		String ris= "";
		
		if (haveMin)
			ris= ris + "minOccurs=\"" + this.min + "\" ";
		if (haveMax)
			if (unbounded)
				ris= ris + "maxOccurs=\"unbounded\" ";
			else
				ris= ris + "maxOccurs=\"" + this.max + "\" ";
		
		return ris;
	}
	
	public String getSchemaSS(ErrorList errorList, TypeList typeList) {
		StringBuffer buf= new StringBuffer();
		
		return buf.toString();
	}
	
	public String getSchemaVB(ErrorList errorList, TypeList typeList) {
		String ris= "";
		
		if (haveMin)
			ris= ris + "minOccurs=\"" + this.min + "\" ";
		if (haveMax)
			if (unbounded)
				ris= ris + "maxOccurs=\"unbounded\" ";
			else
				ris= ris + "maxOccurs=\"" + this.max + "\" ";
		
		return ris;
	}
	
	public String getSchemaGE(ErrorList errorList, TypeList typeList) {
		String ris= "";
		
		if (haveMin)
			ris= ris + "minOccurs=\"" + this.min + "\" ";
		if (haveMax)
			if (unbounded)
				ris= ris + "maxOccurs=\"unbounded\" ";
			else
				ris= ris + "maxOccurs=\"" + this.max + "\" ";
		
		return ris;
	}
	
	/**
	 * A DTD only has ?, * and +, so exact bounds are lost. Exactly one gives nothing, any other min
	 * of 1 or more gives "+", even 2..5. min 0 gives "?" only for max 1 when bounded, so 0..3 gives
	 * "*".
	 */
	public String ToDtd(ErrorList errorList, TypeList typeList) {
		String ris= "";
		
		if (this.min == 0)
			if (this.max == 1 && !this.unbounded)
				ris= ris + "?";
			else
				ris= ris + "*";
		else if (this.min != 1 || this.max != 1 || this.unbounded)
			ris= ris + "+";
		
		return ris;
	}
}
