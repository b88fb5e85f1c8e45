/*
 * Holds the default declaration of one attribute: required, implied, fixed or a default value. It
 * renders that declaration either as XML Schema attribute text or as DTD default text. The
 * no-argument overloads pass isAlternative as false, and both renderers append a nillable marker
 * when isNillable is set.
 */
package ixreRex.parserStructs;

public class AttributeDefault{

    public static final int REQUIRED=1;
    
    public static final int IMPLIED=2;
    
    public static final int FIXED=3;
    
    public static final int DEFAULT=4;
    
    private int type;
    
    private String value;
  
    public boolean isNillable;

    /**
     * Type 0 matches no constant, so both renderers return an empty string unless isNillable is
     * set.
     */
    public AttributeDefault(){
    	isNillable=false;
    	type = 0;
        value = "";
    }
    
    public boolean isRequired()
    {
    	if (type == REQUIRED) return true;
    	else return false;      
    }
     
    public AttributeDefault(int type, String val){
        
        this.type = type;
        this.value = val;
    }

    public String getSchema(){
        return getSchema(false);
    }

    /**
     * With isAlternative, REQUIRED emits no use attribute, and IMPLIED never emits anything here.
     */
    public String getSchema(boolean isAlternative){
    	String returnString = "";
    	
    	if (type == REQUIRED && !isAlternative){
    		returnString+=" use=\"required\"";
        } else if (type==DEFAULT){
        	returnString+=" default=\""+value + "\" ";
        } else if (type==FIXED){
        	returnString+=" fixed=\""+value + "\" ";
        }
    	if(isNillable) returnString+=" nillable=\"true\"";
    	return returnString;
    }
        

    public String ToDtd(){
        return ToDtd(false);
    }
    
    /**
     * REQUIRED under isAlternative skips the first branch and reaches the last one, yielding
     * #IMPLIED.
     */
    public String ToDtd(boolean isAlternative){
    	String returnString = "";
    	if (type == REQUIRED && !isAlternative) returnString+="#REQUIRED";
    	else if (type == DEFAULT)
    		returnString+="'"+value+"' ";
    	else if (type == FIXED)
    		returnString+="#FIXED '"+value+"' ";
    	else if (type == IMPLIED || type == REQUIRED)
    		returnString+="#IMPLIED";
    	
    	if(isNillable) returnString+=" nillable=\"true\"";
    	return returnString;
    }
}
