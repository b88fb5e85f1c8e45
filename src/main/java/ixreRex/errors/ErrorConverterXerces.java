package ixreRex.errors;

import ixreRex.documents.DppDocManager;
import ixreRex.documents.XmlDocManager;

public class ErrorConverterXerces extends ErrorConverter
{
    
    /**
     * @roseuid 3D281C9700B9
     * @param s
     * @param schemaName
     * @param xmlName
     * @param docManager
     * @param dtdFileName
     * @param xmlDocManager
     */
    public String ElaborateError(String s, String schemaName, String xmlName, DppDocManager docManager, String dtdFileName, XmlDocManager xmlDocManager)
    {
        // Ignores every argument and always returns an empty string.
        return "";
    }
    
}
