package ixreRex.utils;

public class PrintSchema {

/**
* Conta il numero di righe contenute in str
* @param   str
*/
public static int countLine(String str)
{
   int num=0;  
   int pos=0;  
   // This counts "\n" characters, so "a\nb" gives 1 because the final line lacks a newline.
   while ((pos = str.indexOf("\n", pos)) != -1) { num++; pos++; }
   return (num);

}

}
