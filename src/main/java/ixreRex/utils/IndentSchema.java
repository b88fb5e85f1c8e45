/*
 * Keeps one shared tab depth that callers raise and lower around nested output, and getTab renders
 * it as tab characters.
 */
package ixreRex.utils;

/**
 * Num of identaion \t in string 
 */
public class IndentSchema {

    /**
     * Extra delTab calls push this below zero, and getTab then returns an empty string.
     */
    private static int numTab=0;
    
    public static String getTab (){
        String str = "";
        for (int i=0; i<numTab; i++){
            str += "\t";
        }
        return str;
    }

    public static void addTab (){
        numTab++;
    }
    
    public static void delTab (){
        numTab--;
    }

}
