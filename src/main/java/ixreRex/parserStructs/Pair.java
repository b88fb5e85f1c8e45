package ixreRex.parserStructs;

/**
 * Class that represents a XML Schema facet restriction
 *
 */


public class Pair {

	/**
	 * The restriction's left bound
	 */
	public int first;

	/**
	 * The restriction's right bound
	 */
	public int second;

	/**
	 * Specifies if the restriction declarations contains the 2 dots operator
	 */
	public boolean dotVal;

	public boolean single;
	
	/**
	 * Both bounds default to 0, so these flags tell a bound given as 0 apart from one never given.
	 */
	public boolean firstSet;
	public boolean secondSet;

	/**
	 * Class's default constructor
	 */

	public Pair(){

		this.dotVal=false;
		single=false;
		firstSet=false;
		secondSet=false;

	}


	/**
	 * Constructor that sets only the left bound
	 * @param value the left bound
	 * @param first marker to select this constructor
	 */

	public Pair(int value, boolean first){
		// The boolean is never read; only the argument order selects this form over Pair(boolean,
		// int).
		this();

		this.first=value;
		firstSet=true;

	}

	/**
	 * Constructor that sets only the right bound
	 * @param second marker to select this constructor
	 * @param value the right bound
	 */
	public Pair(boolean second, int value){
		this();

		this.second=value;
		secondSet=true;

	}


	public Pair(int first, int second) {
		this();
		this.first = first;
		this.second = second;
		single = false;
		firstSet=true;
		secondSet=true;
		
	}
	/**
	 * Costructor for expanded restriction
	 * @param first the left bound
	 */
	public Pair(int first) {
		// This form marks itself with single; firstSet stays false even though first is assigned.
		this();
		this.single = true;
		this.first = first;
	}

	/**
	 * Put the "dot operator set" to true
	 */

	public void SetDot(){
		this.dotVal=true;
	}

}
