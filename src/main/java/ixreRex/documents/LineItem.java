/*
 * Records one source line with its start and end offsets in the source and, once setNewPosition is
 * called, in the substituted text built from addString fragments.
 */
package ixreRex.documents;

public class LineItem
{
    
    /**
     * numero della linea all'interno dei file monolitici xml
     */
    public int line;
    
    public int begin;
    
    public int end;
    
    public int postBegin;
    
    public int postEnd;
    
    /**
     * permette di correggere il valore della linea
     */
    public int postLine;
    
    public int postEndLine;
    
    public String text;
    
    private int position = 0;
    
    /**
     * stringBuffer per effettuare le modifiche
     */
    protected StringBuffer stringBuild;
    
    public LineItem(String text, int line, int begin)
    {
        this.text = text;
        this.line = line;
        this.begin = begin;
        // end is exclusive and is the newline's offset: begin 4 with "abc" gives end 7, so the
        // next line starts at 8.
        end = begin + text.length();
        stringBuild = new StringBuffer();
    }
    
    public void addString(String str)
    {
        stringBuild.append(str);
    }
    
    public int setNewPosition(int pos)
    {
        postBegin = pos;
        // Reads the buffer's current length, so fragments added after this call change postEnd
        // only when it runs again.
        postEnd = pos + stringBuild.toString().length();
        return postEnd + 1;
    }
    
    public String getTempString()
    {
        return stringBuild.toString();
    }
    
    public String toString()
    {
        return text;
    }
}
