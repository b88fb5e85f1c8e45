package ixreRex.parserStructs;

import java.util.Vector;

import ixreRex.errors.ErrorList;
import ixreRex.types.EntityListAttList;
import ixreRex.types.EntityListComplex;
import ixreRex.types.EntityListGroup;
import ixreRex.types.EntityListSimple;
import ixreRex.types.NamespaceList;
import ixreRex.types.TypeList;

/**
 * Base of every parsed declaration; subclasses give the DTD text and one schema text per output
 * style.
 */
public abstract class Tag {
	
//Quello che vogliamo fare in uscita 
  public static final int RUSSIAN_DOLL = 1;		//1 russa	
  public static final int SALAMI_SLICE = 2;		//2 salame
  public static final int VENETIAN_BLIND = 3;
  public static final int GARDEN_OF_EDEN = 4;
  public WhiteSpaceInside objectWs;
  public int IDTAG; //riferimento alla tabella SymTag

	  public boolean abstractType;
	  public String abstractTrue = "";
	  public String name;
	  public int left, right;			//dappdoc
	  public int current_file;
	  public String current_prefix; 	//salviamo il prefisso in uso
	  public NamespaceList namespaceList;
	  public Vector items_dtd;
	  public int style;
	  public boolean marcato;	//serve per l'output (modifiche su marcatura)   
	  public boolean declared;
	  
	  protected boolean isParametric;	//indica che è parametrica
	  protected String parametric;
	  protected boolean isEntity;	//cioè se è stata fatta l'entità
	  protected boolean isLocal;	//se è locale interna al'elemento
	  protected boolean isGlobal;	//se è globale interna all'elemento
	  
	  //-----------------------------------------------------------
	  //This manager all the entityes 
	 public EntityListComplex entityListComplex = EntityListComplex.getInstance();
	 public EntityListSimple entityListSimple = EntityListSimple.getInstance();
	 public EntityListAttList entityListAttList = EntityListAttList.getInstance();
	 public EntityListGroup entityListGroup = EntityListGroup.getInstance();
	 
	 //----------------------------------------------------------
	 public Dppdoc tagDpp;	//è il riferimento al DPPDOC
	 public boolean hasDPPDOC = false;
	//-----------------------------------------------------------
	public abstract String getSchema(ErrorList errorList, TypeList typeList);
	public abstract String ToDtd(ErrorList errorList, TypeList typeList);
	 	public abstract String getSchemaGE (ErrorList errorList, TypeList typeList);
	 	public abstract String getSchemaRD (ErrorList errorList, TypeList typeList);
	 	public abstract String getSchemaVB (ErrorList errorList, TypeList typeList);
	 	public abstract String getSchemaSS (ErrorList errorList, TypeList typeList);
	 	/*dappdoc*/
	 	public Vector items_ws;
		//---------------------------------------------
	 	public String insertNodeDpp(ErrorList errorList, TypeList typeList)
	 	{
	 		String temp="";

	 		if(hasDPPDOC)
	 		{
	 			// setParOutput runs before getSchema on every call, so each call prepares the
	 			// Dppdoc again before reading it.
	 			tagDpp.setParOutput(errorList, typeList); 
	 			temp = tagDpp.getSchema(errorList, typeList) + "\n";
	 		}
	 		return temp;	
	 	}
	 	//---------------------------------------
	 	 //set the boolean value
	    //it's public know if are parametrci

	  public void setIsparametric()
	  {
	  	isParametric = true;	//know if is parametric
	 	}
	  public void setIsEntity()
	  {
		  isEntity = true;	//indica che è già stata creata
	  }
	  public void setIsLocal()
	  {
		  isLocal = true;	//definita come local: solo interna
	  }
	  
	  public void setIsGlobal()
	  {
		  isGlobal = true;	//definita globale: usata esternamente
	  }
	  
	  public boolean getIsGlobal()
	  {
		  return isGlobal; //per il controllo
	  }
  
}
