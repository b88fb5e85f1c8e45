package ixreRex.documents;

import com.stevesoft.pat.Regex;

import java.util.Vector;

/**
 * Holds one text as an ordered vector of LineItem. The begin/end fields index the original text.
 * The postBegin/postEnd fields index the substituted text that alignLines builds.
 */
public class DocManager
{
    
    
    /**
     * @uml.property  name="vettore"
     */
    protected Vector vettore;
    
    /**
     * @uml.property  name="originalText"
     */
    protected String originalText;
    
    /**
     * testo dopo l'effettuazione delle sostituzioni
     */
    public String postSubstitutionText;
    
    /**
     * effettua un allineamento delle linee preparando i campi postBegin e postEnd
     */
    public String alignLines()
    {
        StringBuffer stringBuffer = new StringBuffer();
        int end = 0;
        for (int i=0; i<vettore.size(); i++)
        {
            LineItem tempItem = elementAt(i);
            // Each item starts one past the previous item's postEnd, where its line break is
            // written. For example, a 5-char substitution placed at 0 gets postEnd 5, the "\n"
            // goes at 5 and the next item starts at 6.
            end = tempItem.setNewPosition(end);
            stringBuffer.append(tempItem.getTempString()).append('\n');
        }
        postSubstitutionText = stringBuffer.toString();
        return postSubstitutionText;
    }
    
    /**
     * @return  il lineitem di riferimento
     * @param idx
     * @uml.property  name="vettore"
     */
    public LineItem elementAt(int idx)
    {
        return (LineItem)vettore.elementAt(idx);
    }
    
    /**
     * @return  ritorna il numero della linea in base al numero del carattere (relativo al file da cui deriva il treeparser)
     * @param numchar
     */
    public int getLine(int numchar)
    {
        for(int i=0;i<vettore.size();i++)
        {
            LineItem vi=(LineItem) vettore.elementAt(i);
            // Both bounds are inclusive, so the character at an item's end (its newline slot) maps
            // to that line. The first matching item wins.
            if(vi.begin<=numchar && vi.end>=numchar) return vi.line;
        }
        return -1;
    }
    
    /**
     * @return ritorna il numero della linea in base al carattere di errore nei file da cui è derivato il dpp
     * @param numchar
     */
    public int getPostLineByChar(int numchar)
    {
        for(int i=0;i<vettore.size();i++)
        {
            LineItem vi=(LineItem) vettore.elementAt(i);
            if(vi.postBegin<=numchar && vi.postEnd>=numchar) return vi.line;
        }
        return -1;
    }
    
    /**
     * ritorna il numero stesso
     * @param num
     */
    public int getLineByPostLine(int num)
    {
        // Post-substitution line numbers are taken to be equal to the original ones.
        return num;
    }
    
    /**
     * permette di inserire una stringa sostituita al un item
     */
    public void addStringSubst(String str, int idx)
    {
        elementAt(idx).addString(str);
    }
    
    /**
     * @return  the originalText
     * @uml.property  name="originalText"
     */
    public String getOriginalText()
    {
        return originalText;
    }
    
    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        // The text with a space after every '>'; originalText itself is left as it is.
        Regex originalTextWS=new Regex(">", "> ");
        return originalTextWS.replaceAll(originalText);
    }
}
