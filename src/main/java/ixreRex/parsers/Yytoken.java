package ixreRex.parsers;

//struttura dei token restituiti dal lex
public  class Yytoken
{
	  public int m_index;
	  public String m_text;
	  public int m_line;
	  public int m_charBegin, m_charEnd; 
	  public int m_countstr ; //numero di " usate per contare il numero di stringhe
//stringhe aperte che non necessiariamente vengono chiuse allo stesso modo
	 // Costruttore
	  Yytoken(int index, String text, int line, int cb, int ce) {
	    // The text is copied into a new String, and the quote count starts at zero.
	    m_index = index; m_text = new String(text); m_line = line;
	    m_charBegin = cb; m_charEnd = ce;
	    m_countstr = 0;
	  }
	  
	  /**
	   * Same as the five-argument form, but the quote count is given.
	   */
	  Yytoken(int index, String text, int line, int cb, int ce, int count) {
		    m_index = index; m_text = new String(text); m_line = line;
		    m_charBegin = cb; m_charEnd = ce;
		    m_countstr = count;
		  }
	  
	  // Funzione di formattazione dati e di stampa
	  public String toString() {
		    // Example: "T#2(10,14,0): name (line 3)".
		    return "T#"+m_index +
		      "("+m_charBegin+","+m_charEnd+","+m_countstr+"): "+m_text + " (line " + m_line + ")";
		  }

	}
