/*
 * Splits a DPP text into trimmed lines, one DppLineItem each, and rebuilds originalText from those
 * trimmed lines. getPostLineByLine maps a line of the generated schema back to its DPP line
 * through each item's schema range. getTempString and debugString read the items' substitution
 * buffers and schema info. The constructor runs process once, so the item list is filled before
 * any lookup.
 */
package ixreRex.documents;

import java.io.IOException;
import java.io.LineNumberReader;
import java.io.StringReader;
import java.util.Vector;

public class DppDocManager extends DocManager
{
    
    public DppDocManager(String text)
    {
        originalText = "";
        postSubstitutionText = "";
        vettore = new Vector();
        process(text);
    }
    
    public int getPostLineByLine(int numLine)
    {
        for (int i=0; i<vettore.size(); i++)
        {
            DppLineItem vi = (DppLineItem)vettore.elementAt(i);
            if (vi.firstSchemaLine <= numLine && (vi.firstSchemaLine+vi.numSchemaLine) >= numLine)
                return vi.line;
        }
        return -1;
    }
    
    
    
    
    /**
     * Restituisce la stringa completa di tutti gli item contenuti nel manager
     * @return 	la stringa composta dagli item contenuti nel manager
     */
    public String getTempString()
    {
        StringBuffer tempBuff = new StringBuffer();
        for (int i=0; i<vettore.size(); i++)
            tempBuff.append(((DppLineItem)vettore.elementAt(i)).getTempString());
        return tempBuff.toString();
    }
    
    public String debugString()
    {
        StringBuffer buff = new StringBuffer();
        for (int i=0; i< vettore.size(); i++)
        {
            DppLineItem tempItem = (DppLineItem)vettore.elementAt(i);
            buff.append(tempItem.line+" ("+tempItem.begin+","+tempItem.end+") "+tempItem.text +"\n");
            buff.append(tempItem.getInfo());
        }
        return buff.toString();
    }
    
    
    // ////////////////////////////////////////////////////////////////////////
    // metodi privati
    // ////////////////////////////////////////////////////////////////////////
    
    private void process(String text)
    {
        StringBuffer stringBuffer = new StringBuffer();
        StringReader reader = new StringReader(text);
        LineNumberReader lineReader = new LineNumberReader(reader);
        String lineText = "";
        int begin = 0;
        
        try
        {
            while ((lineText=lineReader.readLine()) != null)
            {
                lineText = lineText.trim();
                DppLineItem item = new DppLineItem(lineText, lineReader.getLineNumber(), begin);
                // Offsets count the trimmed line plus one newline, so begin and end index into
                // originalText, not into the text given.
                begin = item.end + 1;
                vettore.add(item);
            }
        } catch(IOException ioe) {}
        
        for (int i=0; i<vettore.size(); i++)
        {
            stringBuffer.append(((DppLineItem)vettore.elementAt(i)).text+"\n");
        }
        originalText = stringBuffer.toString();
    }
    
}
