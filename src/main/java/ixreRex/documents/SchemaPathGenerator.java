package ixreRex.documents;

import java.io.File;
import java.io.IOException;
import java.io.FileOutputStream;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

/**
 * Runs three XSLT passes over the schema and XML files. Stylesheet and temporary paths are
 * relative to the working directory.
 */
public class SchemaPathGenerator
{
    
    /**
     * @uml.property  name="schemaName"
     */
    public String schemaName;
    
    /**
     * @uml.property  name="xmlName"
     */
    public String xmlName;
    
    private String metaXslt =  "schemaPathXslt" + File.separator +"mt.xsl";
    
    private String schemaXslt = "schemaPathXslt" + File.separator +"t1.xsl";
    
    private String t2="__temp__t2.xsl";
    
    /**
     * @uml.property  name="xmlOutputName"
     */
    public String xmlOutputName;
    
    /**
     * @uml.property  name="schemaOutputName"
     */
    public String schemaOutputName;
    
    public SchemaPathGenerator()
    {}
    
    /**
     * @param schema
     * @param xml
     * @param schemaOutput
     * @param xmlOutput
     * @uml.property  name="schemaOutputName"
     */
    public SchemaPathGenerator(String schema, String xml,
            String schemaOutput, String xmlOutput)
    {
        schemaName = schema;
        xmlName = xml;
        xmlOutputName = xmlOutput;
        schemaOutputName = schemaOutput;
    }
    
    public boolean Process()
    {
        // Order matters. The meta stylesheet writes t2 from the schema, and t2 is then applied to
        // the XML, so this pass has to come first.
        // A failed pass is printed and ends the run: the later passes do not run, and the result is false.
        return xsltTransform(metaXslt, schemaName,t2)
            && xsltTransform(t2, xmlName,xmlOutputName)
            && xsltTransform(schemaXslt, schemaName,schemaOutputName);
    }
    
    private boolean xsltTransform(String xsltFileName, String xmlFileName,String outputFileName) {
        try{
            TransformerFactory tFactory = TransformerFactory.newInstance();
            
            StreamSource xsltSource = new StreamSource(xsltFileName);
            Transformer transformer = tFactory.newTransformer(xsltSource);
            
            
            // Every stylesheet, including the generated t2, receives the schema output name as the
            // SprimeFileName parameter.
            transformer.setParameter("SprimeFileName", schemaOutputName);
            
            StreamSource xmlSource = new StreamSource(xmlFileName);
            // The output file is created or truncated before the transform runs.
            FileOutputStream output = new FileOutputStream(outputFileName);
            transformer.transform(xmlSource, new StreamResult(output));
            output.close();
            
            transformer=null;
            
            // exec Garbage Collector
            System.gc();
            
        } catch (TransformerConfigurationException ex) {
            // Configuration, transform and file errors are printed and turned into false rather
            // than thrown.
            System.out.println(ex.toString());
            return false;
        } catch (TransformerException ex) {
            System.out.println(ex.getMessage());
            return false;
        } catch (IOException ex) {
            System.out.println(ex.getMessage());
            return false;
        }
        
        return true;
    }
    
    
}
