/*
 * Splits an XML text into untrimmed lines, one XmlLineItem each, and rebuilds originalText with a
 * newline after every line. setSchemaRef and setSchemaNamespace then edit postSubstitutionText in
 * place, adding attributes to the root element's start tag. They read that field, which stays
 * empty until alignLines fills it, so alignLines has to run first. Both find the root the same
 * way: the first '<' not followed by '?' or '!'. This skips the XML declaration, processing
 * instructions, comments and a DOCTYPE.
 */
package ixreRex.documents;

import java.io.IOException;
import java.io.LineNumberReader;
import java.io.StringReader;
import java.util.Vector;

public class XmlDocManager extends DocManager
{
    
    public XmlDocManager(String text)
    {
        originalText = "";
        postSubstitutionText = "";
        // process overwrites this by rebuilding the text line by line; the two differ when the
        // input lacks a final newline or uses \r line ends.
        originalText = text;
        vettore = new Vector();
        process(text);
    }
    
    /**
     * @roseuid 3D16BE0402A2
     * @param ref
     * @param namespace
     */
    public void setSchemaRef(String ref, String namespace)
    {
        String returnString = "";
        int currentPosition = 0;
        int closeTagPosition = 0;
        int tempSearchPosition = 0;
        boolean found = false;
        
        /* trovo il primo tag */
        while (found == false)
        {
            currentPosition = postSubstitutionText.indexOf("<", currentPosition);
            // The loop ends only on finding such a '<', and it leaves currentPosition one past it.
            // Given "<?xml version=\"1.0\"?>\n<doc>", the '<' at 0 is skipped and the one at 22 is
            // taken, so currentPosition is 23 and closeTagPosition is 26.
            if (postSubstitutionText.charAt(currentPosition+1) != '?' && postSubstitutionText.charAt(currentPosition+1) != '!')
                found = true;
            currentPosition++;
        }
        
        closeTagPosition = postSubstitutionText.indexOf(">", currentPosition);
        
        /* controllo che il tag non contenga la dichiarazione dei namespace */
        
        tempSearchPosition = postSubstitutionText.indexOf("xmlns:xsi", currentPosition);
        // If the root already declares xmlns:xsi, the substituted text stays as it is.
        if (tempSearchPosition != -1 && tempSearchPosition < closeTagPosition)
        {
            returnString = postSubstitutionText;
        }
        else
        {
            // Attributes go just before the root's first '>', so for "<doc>" above the result
            // starts "<doc xmlns:xsi=..." followed by the schema location attribute.
            returnString = postSubstitutionText.substring(0, closeTagPosition);
            returnString += " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"  ";
            // An empty namespace selects noNamespaceSchemaLocation. Otherwise schemaLocation
            // pairs the namespace with ref.
            if (namespace.length() == 0)
            {
                returnString += "xsi:noNamespaceSchemaLocation=\""+ref+"\"";
            }
            else
            {
                returnString += "xsi:schemaLocation=\""+namespace+" "+ref+"\" ";
            }
            returnString += postSubstitutionText.substring(closeTagPosition);
        }
        
        postSubstitutionText = returnString;
    }
    
    /**
     * @roseuid 3D16BE0402A3
     * @param ref
     */
    public void setSchemaNamespace(String ref)
    {
        
        String returnString = "";
        int currentPosition = 0;
        int closeTagPosition = 0;
        int tempSearchPosition = 0;
        boolean found = false;
        
        /* trovo il primo tag */
        while (found == false)
        {
            currentPosition = postSubstitutionText.indexOf("<", currentPosition);
            if (postSubstitutionText.charAt(currentPosition+1) != '?' && postSubstitutionText.charAt(currentPosition+1) != '!')
                found = true;
            currentPosition++;
        }
        
        closeTagPosition = postSubstitutionText.indexOf(">", currentPosition);
        
        /* controllo che il tag non contenga la dichiarazione dei namespace */
        
        tempSearchPosition = postSubstitutionText.indexOf("xmlns", currentPosition);
        
        // Any "xmlns" inside the root tag, prefixed or default, blocks insertion and keeps the
        // substituted text.
        if (tempSearchPosition != -1 && tempSearchPosition < closeTagPosition)
        {
            // If this runs after setSchemaRef, the xmlns:xsi that setSchemaRef added to the root
            // sends it down this branch, and the namespace attribute is then not added.
            returnString = postSubstitutionText;
        }
        else
        {
            returnString = postSubstitutionText.substring(0, closeTagPosition);
            // ref is inserted verbatim, padded with spaces, so the caller supplies the whole
            // attribute text.
            returnString += " "+ref +" ";
            
            returnString += postSubstitutionText.substring(closeTagPosition);
        }
        
        postSubstitutionText = returnString;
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
            // Lines are not trimmed here, unlike in the DPP manager, so offsets index the rebuilt
            // originalText with each line kept as read.
            while ((lineText = lineReader.readLine()) != null)
            {
                XmlLineItem item = new XmlLineItem(lineText, lineReader.getLineNumber(), begin);
                begin = item.end + 1;
                vettore.add(item);
            }
        } catch (IOException ioe)
        {
            System.out.println(ioe.getMessage());
        }
        for (int i=0; i<vettore.size(); i++)
        {
            stringBuffer.append(((XmlLineItem)vettore.elementAt(i)).text+"\n");
        }
        originalText = stringBuffer.toString();
    }
    
}
