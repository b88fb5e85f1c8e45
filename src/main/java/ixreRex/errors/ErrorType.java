/*
 * Integer error codes that ErrorValue.toString switches on to pick a message template.
 */
package ixreRex.errors;

public class ErrorType
{
    //errori di parsing del dpp
    public static final int PARENT_TYPE_NON_EXISTENT = 1;
    /**
     * Codes 1, 2 and 4 have no case in ErrorValue.toString, so they render as the default message.
     */
    public static final int TYPE_ALREADY_DEFINED  = 2;
    public static final int DPP_ILLEGAL_CHARACTER  = 3; 
    public static final int PARENT_NOT_ATTENDED = 4;
    public static final int TYPE_NON_DECLARED = 6;
    public static final int PARSER_TOKEN_NOT_ATTENDED = 40; 
    public static final int FACET_NOT_ALLOWED = 50;
    public static final int TARGET_NS_ALREADY_DEFINED = 60;
    public static final int TARGET_NO_NS_ALREADY_DEFINED = 61;
    public static final int PARAMETRIC_ITEM_NOT_FOUND = 70;
    
    //errori ancora non catalogati
    public static final int CHARACTER_NOT_ATTENDED = 100;
    
    //errori di validazione del file xml
    public static final int PARAMETRIC_ENTITY_NON_DECLARED = 101;
    /**
     * Every value must stay distinct and nonzero: 0 is the switch's own case, and a repeated value
     * would give duplicate case labels that do not compile.
     */
    public static final int PARAMETRIC_ENTITY_NON_DECLARED_1 = 103;
    public static final int GROUP_NON_DECLARED = 102;
    public static final int ATTLIST_NON_DECLARED = 104;
    public static final int VB_ELEMENT_NOT_ROOT_NOR_SUBSTITUTION = 105;
}
