package ixreRex.documents;

/**
 * Adds the range of schema-file lines that this dpp line was expanded into.
 */
public class DppLineItem extends LineItem
{
    /**
     * numero di linee della linea corrente nello file sprime
     */
    public int numSchemaLine;
    
    /**
     * prima linea nello file sprime, -1 se non ancora assegnata
     */
    public int firstSchemaLine = -1;
    
    /**
     * Contiene il valore dello schema
     */
    private String schemaValue;
    
    public DppLineItem(String text, int line, int begin)
    {
        super(text, line, begin);
    }
    
    /**
     * The first call anchors the start line. Later calls only grow the count and append the value,
     * so the range stays contiguous from the first call.
     */
    public void addSchemaLine(int first, int num, String value)
    {
        if (firstSchemaLine == -1)
        {
            firstSchemaLine = first;
            numSchemaLine = num;
            schemaValue = value;
        }
        else
        {
            numSchemaLine += num;
            schemaValue += value;
        }
    }
    
    public String getInfo()
    {
        String str = "";
        str += "Line: "+firstSchemaLine+"\n";
        str += schemaValue+"\n";
        return str;
    }
}
