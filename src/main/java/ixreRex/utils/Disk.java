package ixreRex.utils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class Disk {
    static public String dirRoot;

    /**
      * Save document to file
      * @param   fileName Full name of the file (with path)
      * @param   doc Document in string format
      * @return  Non-zero value in case of error, zero if save was ok
      */
    public static  int saveToFile (String fileName, String doc){

        Verbose.Print  ("Saving file: "+fileName);
        try
        {
            // The false flag truncates an existing file; the writer uses the platform default
            // charset.
            FileOutputStream fos = new FileOutputStream (fileName, false);
            BufferedWriter bw = new BufferedWriter (new OutputStreamWriter(fos));
            bw.write (doc);
            bw.close ();
            return 0;
            
        }
        
        catch (Exception e)
        {
            // Errors are only printed to stdout; callers must check the returned 1.
            System.out.println(e);
        	return(1);
        }
    }  


    
    public static  int saveToFile2 (String fileName, String doc){

        try
        {
            File inputFile = new File (fileName);
            // The target is truncated first, so a missing file is created and the copy reads nothing.
            FileOutputStream fos = new FileOutputStream (fileName, false);
            FileInputStream in = new FileInputStream (inputFile);
            BufferedWriter bw = new BufferedWriter (new OutputStreamWriter(fos));
            int c;
            while ((c = in.read ()) != -1)
            {
                fos.write (c);
            }
            in.close ();
                    
            bw.write (doc);
            
            bw.close ();
            return 0;
        }
        
        catch (Exception e)
        {
            System.out.println(e);
        	return(1);
        }
    }    



    /**
    * Creates new directory
    * @param directory name of the new dir (with full path)
    */
    public static void createDirectory (String directory){

        File dir = new File (directory);
        // Only the last path element is created, so parent directories must already exist.
        if ( ! dir.isDirectory() )
             dir.mkdir();
    }    



    /**
      * Save document to a file in directory
      * @param   fileName Full name of the file to be saved
      * @param   directory
      * @param   doc Document in string format
      * @return  Non-zero value in case of error, zero if save was ok
      */
    public static  int saveToFile (String fileName, String directory, String doc){
        
        Verbose.Print  ("Saving file "+fileName+" to directory: "+directory);
        try
        {
            // A null directory returns 0 without writing anything.
            if (directory!=null) {

                 File file = new File(directory);
                 // Only the last element is created, and an existing directory is left as it is.
                 file.mkdir();

                 // doc is written to fileName inside directory, so fileName must be a relative
                 // name: "a.txt" into "out" gives "out/a.txt".
                 return saveToFile(directory+"/"+fileName, doc);

             }
             else{
                 return 0;
             }
            
        }
        
        catch (Exception e)
        {
            System.out.println(e);
        	return(1);
        }
    }

  
  
    /**
      * Save document to a file in directory
      * @param   fileName Full name of the file to be saved
      * @param   directory
      * @param   doc Document in string format (not used)
      * @return  Non-zero value in case of error, zero if save was ok
      */
    public static  int saveToFile2 (String fileName, String directory, String doc){
        
        try
        {
            if (directory!=null) {

                 File file = new File(directory);
                 file.mkdir();

                 File inputFile = new File (fileName);
                 FileInputStream in = new FileInputStream (inputFile);
                 FileOutputStream out = new FileOutputStream (directory+"/"+fileName );
                 int c;

                 while ((c = in.read ()) != -1)
                 {
                     out.write (c);
                 }
                 in.close ();
                 out.close ();
                 return 0;

             }
             else{
                 return 0;
             }
            
        }
        
        catch (Exception e)
        {
            System.out.println(e);
        	return(1);
        }
    }
  
    
    
    
    /**
      * Load a document from a file
      * @param   fileName Full name of the file to be loaded
      * @return  Document in string format or an empty string if load was not ok
      */
    public static String loadFromFile(String fileName) {

        Verbose.Print ("Loading file: "+fileName);
        FileInputStream fis;
        BufferedReader di;
        StringBuffer strBuff = new StringBuffer();
                
        try 
        {
            String nomefile = fileName;
            // Surrounding spaces in the name are ignored.
            fis = new FileInputStream (nomefile.trim());
            di = new BufferedReader (new InputStreamReader (fis));
            
            String tempStr;
            while ((tempStr = di.readLine ()) != null) {             
                // Every line ends in "\n" whatever terminator the file used.
                strBuff.append(tempStr+"\n");
            }    
            di.close();
        }
        
        catch (Exception e) 
        {
            // On failure, whatever was read before the error is still returned, possibly an empty
            // string.
            System.out.println("Error: " + e.getMessage ());            
        }

        // trim drops the final newline and any leading or trailing whitespace of the whole
        // document.
        return strBuff.toString().trim();
    }   


     /**
      * This works like loadFromFile but does not log the file name.
      */
     public static String loadFromFile2(String fileName) {

        FileInputStream fis;
        BufferedReader di;
        StringBuffer strBuff = new StringBuffer();
        
        try 
        {
            fis = new FileInputStream (fileName.trim());
            di = new BufferedReader (new InputStreamReader (fis));
            
            String tempStr;
            while ((tempStr = di.readLine ()) != null) {             
                strBuff.append (tempStr+"\n");
            }    
            di.close();
        }
        
        catch (Exception e) 
        {
            System.out.println ("Error: "+e.getMessage ());
        }


        return strBuff.toString().trim();
    }  



   
   

}
