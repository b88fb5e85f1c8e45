/*
 * Collects ErrorValue entries in insertion order and renders them as one report. The report has a
 * header with the count, naming the file when one was given. Each entry is then formatted through
 * ErrorValue.toString with the stored DppDocManager, which turns character offsets into DPP line
 * numbers.
 */
package ixreRex.errors;

import java.util.Vector;

import ixreRex.documents.DppDocManager;

public class ErrorList
{
    
    /**
     * @uml.property  name="list"
     */
    private Vector list = new Vector();
    
    /**
     * @uml.property  name="fileName"
     */
    private String fileName;
    
    DppDocManager documentManager;
    
    public ErrorList(DppDocManager docManager)
    {
        documentManager = docManager;
    }
    
    /**
     * @param docManager
     * @param fileName
     * @uml.property  name="fileName"
     */
    public ErrorList(DppDocManager docManager, String fileName)
    {
        documentManager = docManager;
        this.fileName = fileName;
    }
    
    public void addElement(ErrorValue err)
    {
        list.addElement(err);
    }
    
    /**
     * Wraps the single message in a new ErrorValue, the same as building one with the
     * five-argument constructor.
     */
    public void addElement(int type, int left, int right, String value, boolean isWarning)
    {
        ErrorValue e = new ErrorValue(type, left, right, value, isWarning);
        list.addElement(e);
    }
    
    /**
     * @param idx
     * @uml.property  name="list"
     */
    public ErrorValue elementAt(int idx)
    {
        return (ErrorValue)list.elementAt(idx);
    }
    
    /**
     * @return
     * @uml.property  name="list"
     */
    public int size()
    {
        return list.size();
    }
    
    /**
     * @uml.property  name="list"
     */
    public void clear()
    {
        list.clear();
    }
    
    public String toString()
    {
        String temp = "";
        if(fileName==null)
        {
            // The count includes warnings, since every entry is counted whatever its isWarning
            // flag.
            temp += "Ci sono "+size()+" errori.\n";
        }
        else
        {
            temp += "File "+fileName+": ci sono "+size()+" errori.\n";
        }
        for (int i=0; i<size(); i++)
            temp += elementAt(i).toString(documentManager);
        return temp;
    }
}
