/*
 * Stand-in for validateXML-1.1-bin.jar, the validator that IxreRex runs by default in its working
 * folder as "java -jar validateXML-1.1-bin.jar -in <xml> [schema]". It validates for real with
 * the JDK's javax.xml.validation: against the schema given, else against the schema the document
 * names (xsi:schemaLocation, xsi:noNamespaceSchemaLocation). It prints its banner line, which
 * IxreRex skips, then each error on standard error; nothing more when the document is valid.
 */
import java.io.File;

import javax.xml.XMLConstants;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;
import javax.xml.validation.Validator;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXParseException;

public class ValidateXML {
    public static void main(String[] args) {
        System.err.println("The GTRI XML Validation Tool.  Please see included documentation.");
        String xml = null;
        String schema = null;
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("-in") && i + 1 < args.length) xml = args[++i];
            else schema = args[i];
        }
        ErrorHandler print = new ErrorHandler() {
            public void warning(SAXParseException e) { }
            public void error(SAXParseException e) { print(e); }
            public void fatalError(SAXParseException e) { print(e); }
        };
        try {
            SchemaFactory factory = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);
            factory.setErrorHandler(print);
            Schema s = (schema == null) ? factory.newSchema() : factory.newSchema(new File(schema));
            Validator validator = s.newValidator();
            validator.setErrorHandler(print);
            validator.validate(new StreamSource(new File(xml)));
        } catch (SAXParseException e) {
            // already printed by the handler
        } catch (Exception e) {
            System.err.println("[Error] " + e.getMessage());
        }
    }

    static void print(SAXParseException e) {
        String file = (e.getSystemId() == null) ? "" : e.getSystemId().substring(e.getSystemId().lastIndexOf('/') + 1);
        System.err.println("[Error] " + file + ":" + e.getLineNumber() + ":" + e.getColumnNumber() + ": " + e.getMessage());
    }
}
