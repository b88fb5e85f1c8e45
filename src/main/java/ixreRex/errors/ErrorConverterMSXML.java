package ixreRex.errors;

import java.util.StringTokenizer;

import ixreRex.documents.DppDocManager;
import ixreRex.documents.XmlDocManager;

public class ErrorConverterMSXML extends ErrorConverter
{
    
    public ErrorConverterMSXML()
    {}
    
    /**
     * @roseuid 3D281C960310
     * @param s
     * @param schemaName
     * @param xmlName
     * @param docManager
     * @param dtdFileName
     * @param xmlDocManager
     */
    public String ElaborateError(String s, String schemaName, String xmlName, DppDocManager docManager, String dtdFileName, XmlDocManager xmlDocManager)
    {
        try
        {
            boolean errorOnSchema = false;
            String lineString;
            String fileString;
            String errorString;
            int num;
            String retString;
            
            retString = s;
            // Expects "line|file|message". A missing token or a non-numeric line throws, and the
            // input is returned unchanged.
            StringTokenizer strToken = new StringTokenizer(s, "|");
            lineString = strToken.nextToken();
            num = Integer.parseInt(lineString);
            fileString = strToken.nextToken();
            errorString = strToken.nextToken();
            
            // This is a suffix match, so a full path to the schema still matches the bare
            // schemaName.
            if (fileString.endsWith(schemaName))
            {
                fileString = dtdFileName;
                // Maps the schema line back to the dpp line through the stored ranges. The result
                // is -1 if no item covers that line.
                num = docManager.getPostLineByLine(num);
                errorOnSchema = true;
            }
            else
            {
                num = xmlDocManager.getLineByPostLine(num);
                fileString = xmlName;
            }
            
            /* tolgo la stringa fino al punto */
            
            if (errorOnSchema)
                errorString = errorString.substring(0, errorString.indexOf(". Error") + 1);
            else
                errorString = errorString.replaceFirst("\\. .*", ".");
            
            // The message was cut after its first sentence (for schema errors, at the period before
            // ". Error"; if that is absent, indexOf gives -1 and the message becomes empty).
            retString = "Errore di validazione nel file "+fileString+" alla riga "+num+" - "+errorString;
            return retString;
        }
        catch(Exception e)
        {
            // in caso di errore si restituisce il messaggio originale
        }
        return s;
        
    }
    
}
