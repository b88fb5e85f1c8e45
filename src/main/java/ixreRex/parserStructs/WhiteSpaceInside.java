package ixreRex.parserStructs;

import com.stevesoft.pat.Regex;

import java.util.Vector;

import ixreRex.errors.ErrorList;
import ixreRex.types.TypeList;

/**
 * Holds whitespace strings in order; insertWs puts them back, one per gap, into a rebuilt
 * declaration.
 */
public class WhiteSpaceInside extends Tag
{
	 Vector listWhiteSpace = new Vector();
	 public WhiteSpaceInside(Vector i)
	 {
		  // The entries are copied, so later changes to the passed Vector do not reach this list;
		  // a null Vector throws.
		  listWhiteSpace.addAll(i);
	 }
	 public void addWs(String nameWs)
	 {
	 	listWhiteSpace.add(nameWs);
	 }
	 public void addWsAll(Vector nameWs)
	 {
	 	listWhiteSpace.addAll(nameWs);
	 }
	 public String getWs(int i)
	 {
	 	String temp = (String)listWhiteSpace.get(i);
	   return temp;
	 }
	 public int sizeWs()
	 {
	   //dimensione attuale di whitespace

	   return listWhiteSpace.size();
	 }
	 public void deleteWs(int i)
	 {
	 	listWhiteSpace.remove(i);
	 }  
	 public Vector getList()
	 {
	 	// Returns the live list, so changes made by the caller change this object.
	 	return listWhiteSpace;
	 }
	 public void clearList()
	 {
	 	listWhiteSpace.clear();
	 }
	 
	 //insert the white space
	 //nella stringa dell'elemento e attributo
	 //mettere quella già fatta e aggiungere i white space
	 //que la stringa class deve aver il lambda simbol
	 public String insertWs(StringBuffer wsMatch)
	 {
	 	String wsStringMatch = wsMatch.toString();
	 	String firstI = "\"\"";
	 	//cioè in una variabile metto
	 	//quella stringa sotto le "
	  Regex stPattern = Regex.perlCode( "/\".*\n*\"/");
	  
	  // The first quoted part is swapped for an empty pair of quotes, so its spaces are not
	  // replaced; it is put back after the loop.
	  if(stPattern.search(wsStringMatch))
	  {
	   firstI = stPattern.stringMatched();
	   wsStringMatch = wsStringMatch.replaceFirst("\".*\n*\"", "\"\"");
	   //prima temp è la stringa e poi stampa la string
	  }
	  
	 	String tempWs;
	 	 int sizeWs = sizeWs();	//size di whitespace
	 	 	for(int i=0; i<sizeWs; i++)
	 	 	{
	 	 		tempWs = getWs(i);	//prendo ws
	 	 		// Spaces, tabs and newlines are masked so the next replaceFirst cannot match whitespace
	 	 		// that was just inserted. With list [" ", "\n  "], "a  b c" becomes
	 	 		// "a§EYb§NL§EY§EYc" and then "a b\n  c".
	 	 		tempWs = tempWs.replaceAll(" ","§EY");
	 	 		tempWs = tempWs.replaceAll("\n","§NL");
	 	 		tempWs = tempWs.replaceAll("\t","§TB");
	 	 		// Extra list entries with no gap left are skipped, and gaps past the end of the
	 	 		// list stay as they were.
	 	 		wsStringMatch = wsStringMatch.replaceFirst("[ \t\n]+",tempWs);	
	 	 	}
	 	 	// Every "" in the text gets the saved quoted part, including pairs that were in the
	 	 	// input. The quoted part is put back as it is, "$" and "\\" included.
	 	 	wsStringMatch = wsStringMatch.replace ("\"\"", firstI);
	 	 	wsStringMatch = wsStringMatch.replaceAll ("§EY", " ");
	 	 	wsStringMatch = wsStringMatch.replaceAll ("§NL", "\n");
	 	 	wsStringMatch = wsStringMatch.replaceAll ("§TB", "\t");
	 	 	wsMatch.delete(0, wsMatch.length());
	 	 	//estriamo la stringa di stringbuffer e inseriamo la nostra
	 	 	wsMatch.append(wsStringMatch);
	 	 	return wsStringMatch;
	 }
	 
	 public String ToDtd(ErrorList errorList, TypeList typeList)	{ return null; }
	 public String getSchema(ErrorList errorList, TypeList typeList){ return null; }
	 public String getSchemaGE(ErrorList errorList, TypeList typeList){ return null; }
	 public String getSchemaRD(ErrorList errorList, TypeList typeList){ return null; }
	 public String getSchemaVB(ErrorList errorList, TypeList typeList){ return null; }
	 public String getSchemaSS(ErrorList errorList, TypeList typeList){ return null; }

}
