/*
 * Holds one error: its ErrorType code, start and end character offsets, message arguments and a
 * warning flag. toString picks a message template by code and fills it from value[0]. For most DPP
 * parse errors it also appends a row found by mapping the left offset through the DppDocManager's
 * substituted-text ranges. Constructors without offsets chain into ones that set both to -1.
 */
package ixreRex.errors;

import ixreRex.documents.DppDocManager;

/* Questa classe rappresenta una struttura dati singolo errore.
 * Deve fornire un'output accattabile tipo 
 * Errore nella linea 4:
 * testo errore
 */
public class ErrorValue
{
    
    /**
     * @uml.property  name="errorType"
     */
    public int errorType;
    
    private int left;
    
    private int right;
    
    private int line;
    
    private int position;
    
    private boolean isWarning;
    
    /**
     * @uml.property  name="value"
     */
    public String[] value;
    
    public static final String dppParseError = "Dpp parse error: ";
    
    public ErrorValue(int errorType)
    {
        // value stays null here, so any code whose template reads value[0] throws
        // NullPointerException when printed.
        this(errorType, -1, -1, false);
    }
    
    /**
     * @param errorType
     * @param val
     * @param isWarning
     */
    public ErrorValue(int errorType, String val, boolean isWarning)
    {
        this(errorType, -1, -1, false);
        // Set after the chained call, which passes false, so the flag given here wins.
        this.isWarning = isWarning;
        this.value = new String[] { val };
    }
    
    /**
     * @param errorType
     * @param val
     */
    public ErrorValue(int errorType, String val)
    {
        this(errorType, -1, -1, val, false);
    }
    
    /**
     * @param errorType
     * @param vals
     */
    public ErrorValue(int errorType, String[] vals)
    {
        // The array is stored as given, not copied, so later changes to it show in the message.
        this(errorType, -1, -1, vals, false);
    }
    
    /**
     * @param errorType
     * @param left
     * @param right
     * @param value
     * @param isWarning
     */
    public ErrorValue(int errorType, int left, int right, String value, boolean isWarning)
    {
        this.errorType = errorType;
        this.left = left;
        this.right = right;
        this.value = new String[1];
        this.value[0] = value;
        this.isWarning = isWarning;
    }
    
    /**
     * @param errorType
     * @param left
     * @param right
     * @param values
     * @param isWarning
     */
    public ErrorValue(int errorType, int left, int right, String[] values, boolean isWarning)
    {
        this.errorType = errorType;
        this.left = left;
        this.right = right;
        this.value = values;
        this.isWarning = isWarning;
    }
    
    /**
     * @param errorType
     * @param left
     * @param right
     * @param isWarning
     */
    public ErrorValue(int errorType, int left, int right, boolean isWarning)
    {
        this.errorType = errorType;
        this.left = left;
        this.right = right;
        this.isWarning = isWarning;
    }
    
    public String printErrorPosition(int line, int position)
    {
        // Called by the code-0 case with the line and position fields.
        return "Row: "+line+" Col: "+position;
    }
    
    public String printErrorPosition(DppDocManager cfm, int left)
    {
        int line = cfm.getPostLineByChar(left);
        return "Row: "+line;
    }
    
    public String toString(DppDocManager cfm)
    {
        String ret = "";
        // Only the first element of value is ever printed; extra elements passed through the array
        // constructors are ignored.
        switch(errorType)
        {
            case ErrorType.DPP_ILLEGAL_CHARACTER:
                ret = dppParseError+"Illegal character found: "+value[0]+" "+printErrorPosition(cfm, left);
                break;
                
            case ErrorType.PARSER_TOKEN_NOT_ATTENDED:
                ret = dppParseError+"The parser read an unexpected token: '"+value[0]+"' "+printErrorPosition(cfm, left);
                break;
                
            case ErrorType.FACET_NOT_ALLOWED:
                ret = dppParseError+"The following facet are not allowed for this type: '"+value[0]+"' "+printErrorPosition(cfm,
                        left);
                break;
                
            case ErrorType.TARGET_NS_ALREADY_DEFINED:
                ret = dppParseError+"Namespace already defined: '"+value[0]+"' "+printErrorPosition(cfm, left);
                break;
                
            case ErrorType.TARGET_NO_NS_ALREADY_DEFINED:
                ret = dppParseError+"Namespace without prefix already defined "+printErrorPosition(cfm, left);
                break;
                
            case ErrorType.PARAMETRIC_ITEM_NOT_FOUND:
                ret = dppParseError+"The parse found a parametric value not defined: '"+value[0]+"' "+printErrorPosition(cfm,
                        left);
                break;
                
            case ErrorType.CHARACTER_NOT_ATTENDED:
                ret = dppParseError+"Illegal character found: '"+value[0]+"' "+printErrorPosition(cfm, left);
                break;
                
            case ErrorType.PARAMETRIC_ENTITY_NON_DECLARED:
                // This case and the next four print no position, so their offsets go unused.
                ret = dppParseError+"The parametric entity "+value[0]+" is not defined. ";
                break;
                
            case ErrorType.PARAMETRIC_ENTITY_NON_DECLARED_1:
                ret = dppParseError+"Parametric entity not defined. ";
                break;
                
            case ErrorType.GROUP_NON_DECLARED:
                ret = dppParseError+"The Group "+value[0]+" is not defined. ";
                break;
                
            case ErrorType.TYPE_NON_DECLARED:
                ret = dppParseError+"The entity "+value[0]+" is not defined. ";
                break;
                
            case ErrorType.ATTLIST_NON_DECLARED:
                ret = dppParseError+"The Attlist "+value[0]+" is not defined. ";
                break;
                
            case ErrorType.VB_ELEMENT_NOT_ROOT_NOR_SUBSTITUTION:
                // Alone among the named cases, this message has neither the dppParseError prefix
                // nor a position.
                ret = "The Element "+value[0]+" is not a root nor substitution. ";
                break;
                
            case 0:
                // Code 0 is the fallback for otherwise unhandled errors and prints the line and
                // position fields instead of a mapped row.
                ret = dppParseError+"Errore ancora non gestito: "+value[0]+" "+printErrorPosition(line, position);
                break;
                
            default:
                ret = "Errore non previsto";
        }
        // Every result ends in a newline, which ErrorList relies on to put one error per line.
        return ret +"\n";
    }
}
