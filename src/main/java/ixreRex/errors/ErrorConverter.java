package ixreRex.errors;

import ixreRex.documents.DppDocManager;
import ixreRex.documents.XmlDocManager;

/**
 * classe astratta per convertire gli errori
 * 
 */
public abstract class ErrorConverter
{
    /**
     * @roseuid 3D281BE5034B
     * @param s
     * @param schemaName
     * @param xmlName
     * @param docManager
     * @param dtdFileName
     * @param xmlDocManager
     */
    public abstract String ElaborateError(String s, String schemaName, String xmlName, DppDocManager docManager, String dtdFileName, XmlDocManager xmlDocManager);
    
    
}
