package ixreRex.utils;

public class Verbose {

    public static int verbose=0;

	/**
	* Print if verbose != 0
	* 
	* @param    str
	*/

    public static void Print(String str) {

        // Any non-zero level, including a negative one, enables these messages.
        if (verbose != 0)
        System.out.println(str);

    }

	/**
	* Print in string, depending on verbose level
	* 
	* @param    str - string to print
	*           level - verbose level (0..n)
	*/


    public static void Print(String str, int level) {

        // This is an exact match, not a threshold.
        if (verbose == level)
        System.out.println(str);

    }

}
