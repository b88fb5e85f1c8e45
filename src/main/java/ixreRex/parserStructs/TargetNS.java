package ixreRex.parserStructs;

import ixreRex.errors.ErrorList;
import ixreRex.types.Namespace;
import ixreRex.types.TypeList;

//rappresenta il targetnamespace
//non abbiamo la dichiarazione del prefisso
public class TargetNS extends Tag
{

	public String prefix;
	public String directoryOutput;
	public String uri;
	public boolean root; //se è di default


	//root è il namespace di default per sostituire la root
  public TargetNS(String pre, String str)
  {
    // Prefixed namespace that is never the default one.
    this.prefix = pre;
    this.uri = str;
    this.root = false;
  }

  public TargetNS(String pre, String str, boolean rt)
  {
  	  this.prefix = pre;
      this.uri = str;
	    this.root = rt;
  }

  /**
   * With no prefix the namespace is taken as the default: prefix is empty and root is true.
   */
  public TargetNS(String str)
  {
  	this.prefix = "";
  	this.uri = str;
    this.root=true;
  }

  public Namespace getNamespace()
  {
    // A new Namespace is built on each call from the current field values.
    return new Namespace(prefix, uri, root);
  }
  /**
   * A target namespace adds no text to any schema style or to the DTD.
   */
  public String getSchema(ErrorList errorList, TypeList typeList)
  {return "";}
  public String getSchemaGE (ErrorList errorList, TypeList typeList)
 	{return "";}
 	public String getSchemaRD (ErrorList errorList, TypeList typeList)
 	{return "";}
 	public String getSchemaVB (ErrorList errorList, TypeList typeList)
 	{return "";}
 	public String getSchemaSS (ErrorList errorList, TypeList typeList)
 	{return "";}

  //stampa l'import dello schema
  public String getImportString()
  {
    return "<import ......" + prefix + ">";
  }
  public String ToDtd(ErrorList errorList, TypeList typeList)
  {return "";}

}
