/*
 * Hands out generated type names from one shared counter, so no number repeats across plain and
 * list names.
 */
package ixreRex.utils;

public class TemporaryNames {


    private static int typeCounter = 0;
    private static final String typeName = "type_temp_";
    private static final String typeListName = "type_list_temp_";

    /**
     * Returns next temporary name for a type
     */
    public static String getTypeName (){
        return typeName+(typeCounter++);
    }


    /**
     * Shares typeCounter with getTypeName, so after type_temp_0 this returns type_list_temp_1.
     */
    public static String getListTypeName (){
        return typeListName+(typeCounter++);
    }


    
}
