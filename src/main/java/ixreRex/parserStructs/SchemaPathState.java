package ixreRex.parserStructs;

//rappresenta il nome di una regola
//o una entità
public class SchemaPathState
{
   public String schemaPath;
   public int priority;
   public boolean havePriority = false;
   
   public SchemaPathState(String str)
   {
   	 schemaPath = str;
   	 havePriority = false;
   }

   /**
    * Only this constructor sets havePriority, so priority means something only when havePriority
    * is true.
    */
   public SchemaPathState(String str, int pr)
   {
  	 schemaPath = str;
     priority = pr;
  	 havePriority = true;
   }

	
}
