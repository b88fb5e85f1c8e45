/*
 * Stand-in for validator.exe, the MSXML validator that IxreRex runs with -msxml as
 * "validator.exe <xml> <schema>" (the script validator.exe beside this file starts it). It
 * validates for real with the JDK's javax.xml.validation and prints each error on standard error
 * as "line|file|message", the form ErrorConverterMSXML reads; an error in the schema ends with
 * ". Error in the schema", as that converter expects.
 */
import java.io.File;

import javax.xml.XMLConstants;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.SchemaFactory;
import javax.xml.validation.Validator;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXParseException;

public class MsxmlValidator {
    public static void main(String[] args) {
        final String schema = args[1];
        ErrorHandler print = new ErrorHandler() {
            public void warning(SAXParseException e) { }
            public void error(SAXParseException e) { print(e, schema); }
            public void fatalError(SAXParseException e) { print(e, schema); }
        };
        try {
            SchemaFactory factory = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);
            factory.setErrorHandler(print);
            Validator validator = factory.newSchema(new File(schema)).newValidator();
            validator.setErrorHandler(print);
            validator.validate(new StreamSource(new File(args[0])));
        } catch (SAXParseException e) {
            // already printed by the handler
        } catch (Exception e) {
            System.err.println("0|" + args[0] + "|" + e.getMessage());
        }
    }

    static void print(SAXParseException e, String schema) {
        String file = (e.getSystemId() == null) ? "" : e.getSystemId();
        // the message without the code of the rule, "cvc-...: "
        String message = e.getMessage().replaceFirst("^[\\w.-]+: ", "");
        if (file.endsWith(schema)) message += " Error in the schema";
        System.err.println(e.getLineNumber() + "|" + file + "|" + message);
    }
}
