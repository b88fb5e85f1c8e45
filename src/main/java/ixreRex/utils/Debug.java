/*
 * Sends parser and lexer debug text to Verbose.Print at fixed verbose levels.
 */
package ixreRex.utils;

public class Debug {


    /**
     * Printed at both levels 5 and 6, because Verbose.Print prints only when the level matches
     * exactly.
     */
    public static void ParserPrint (String s) {
       Verbose.Print ("DEBUG PARSER: "+s, 5);
       Verbose.Print ("DEBUG PARSER: "+s, 6);
    }


    public static void LexerPrint (String s) {
        Verbose.Print ("LEXER: "+s, 6);
    }


    public static void PerLexerPrint (String s) {
        Verbose.Print (s, 7);
     }

}
