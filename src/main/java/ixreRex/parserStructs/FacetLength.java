/*
 * Holds string-length and decimal-digit facets, each paired with its own have flag. The setters
 * clear the flags of facets that conflict with the one being set. getSchema and getSchemaRD emit
 * one xsd element per set flag, always in the order length, minLength, maxLength, totalDigits,
 * fractionDigits, one tab deeper than the surrounding output. A Pair chooses among three forms.
 * ToDtd returns an empty string.
 */
package ixreRex.parserStructs;

import ixreRex.errors.ErrorList;
import ixreRex.types.TypeList;
import ixreRex.utils.IndentSchema;

public class FacetLength extends Tag {

	/**
	 * Each value counts only while its matching have flag is true; otherwise it keeps Java's
	 * default of 0 and is never printed.
	 */
	private int length;
	private int minLength;
	private int maxLength;
	private int totalDigits;
	private int fractionDigits;
	private boolean haveLength;
	private boolean haveFractionDigit;
	private boolean haveMinLength;
	private boolean haveMaxLength;
	private boolean haveTotalDigit;
	
	public FacetLength() {
		super();
		haveFractionDigit= false;
		haveLength= false;
		haveMaxLength= false;
		haveMinLength= false;
		haveTotalDigit= false;
	}
	
	/**
	 * A single value means an exact length, a dotted pair means total and fraction digits, and any
	 * other pair means a length range. For example, a pair (3, 10) gives minLength 3 and maxLength
	 * 10, while a dotted pair (8, 2) gives totalDigits 8 and fractionDigits 2.
	 */
	public FacetLength(Pair pair) {
		super();
		if (pair.single) {
			this.setLength(pair.first);
		} else {
			if (pair.dotVal) {
				this.setTotalDigit(pair.first);
				this.setFractionDigit(pair.second);
			} else {
				this.setMinLength(pair.first);
				this.setMaxLength(pair.second);
			}
		}
	}
	
	/**
	 * An exact length clears every other flag, so it is always printed alone.
	 */
	public void setLength(int length) {
		this.haveLength= true;
		this.haveFractionDigit= false;
		this.haveMaxLength= false;
		this.haveMinLength= false;
		this.haveTotalDigit= false;
		this.length= length;
	}
	
	/**
	 * haveMaxLength is left as it is, so minLength and maxLength can coexist whichever is set
	 * first. The constructor relies on this when it sets min and then max.
	 */
	public void setMinLength(int minLength) {
		this.haveLength= false;
		this.haveFractionDigit= false;
		this.haveMinLength= true;
		this.haveTotalDigit= false;
		this.minLength= minLength;
	}
	
	/**
	 * Mirrors setMinLength: haveMinLength is kept, and the length and digit flags are cleared.
	 */
	public void setMaxLength(int maxLength) {
		this.haveLength= false;
		this.haveFractionDigit= false;
		this.haveMaxLength= true;
		this.haveTotalDigit= false;
		this.maxLength= maxLength;
	}
	
	/**
	 * haveTotalDigit is kept, so totalDigits and fractionDigits survive together in either order,
	 * while all length flags are cleared.
	 */
	public void setFractionDigit(int fractionDigit) {
		this.haveLength= false;
		this.haveMaxLength= false;
		this.haveMinLength= false;
		this.haveFractionDigit= true;
		this.fractionDigits= fractionDigit;
	}
	
	/**
	 * Mirrors setFractionDigit: haveFractionDigit is kept, and the length flags are cleared.
	 */
	public void setTotalDigit(int totalDigit) {
		this.haveLength= false;
		this.haveMaxLength= false;
		this.haveMinLength= false;
		this.haveTotalDigit= true;		
		this.totalDigits= totalDigit;
	}
	
	public String getSchema(ErrorList errorList, TypeList typeList) {
		String returnString= "";
		
		// This addTab and the delTab below must stay paired, because the indentation level is
		// shared with every other tag's output.
		IndentSchema.addTab();
		if (this.haveLength) {
			returnString= returnString + IndentSchema.getTab() + "<xsd:length value=\"" + this.length + "\" />" + "\n";
		}
		if (this.haveMinLength) {
			returnString= returnString + IndentSchema.getTab() + "<xsd:minLength value=\"" + this.minLength + "\" />" + "\n";
		}
		if (this.haveMaxLength) {
			returnString= returnString + IndentSchema.getTab() + "<xsd:maxLength value=\"" + this.maxLength + "\" />" + "\n";
		}
		if (this.haveTotalDigit) {
			returnString= returnString + IndentSchema.getTab() + "<xsd:totalDigits value=\"" + this.totalDigits + "\" />" + "\n";
		}
		if (this.haveFractionDigit) {
			returnString= returnString + IndentSchema.getTab() + "<xsd:fractionDigits value=\"" + this.fractionDigits + "\" />" + "\n";
		}
		
		IndentSchema.delTab();
		
		return returnString;
	}
	
	public String getSchemaRD(ErrorList errorList, TypeList typeList) {
		String returnString= "";
		
		IndentSchema.addTab();
		if (this.haveLength) {
			returnString= returnString + IndentSchema.getTab() + "<xsd:length value=\"" + this.length + "\" />" + "\n";
		}
		if (this.haveMinLength) {
			returnString= returnString + IndentSchema.getTab() + "<xsd:minLength value=\"" + this.minLength + "\" />" + "\n";
		}
		if (this.haveMaxLength) {
			returnString= returnString + IndentSchema.getTab() + "<xsd:maxLength value=\"" + this.maxLength + "\" />" + "\n";
		}
		if (this.haveTotalDigit) {
			returnString= returnString + IndentSchema.getTab() + "<xsd:totalDigits value=\"" + this.totalDigits + "\" />" + "\n";
		}
		if (this.haveFractionDigit) {
			returnString= returnString + IndentSchema.getTab() + "<xsd:fractionDigits value=\"" + this.fractionDigits + "\" />" + "\n";
		}
		
		IndentSchema.delTab();
		
		return returnString;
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
