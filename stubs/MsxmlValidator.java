/*
 * Stand-in for validator.exe, the MSXML validator that IxreRex runs with -msxml as
 * "validator.exe <xml> <schema>", or "validator.exe <xml>" against the schema the document names
 * (the script validator.exe beside this file starts it). It validates for real with the JDK's
 * javax.xml.validation and prints each error on standard error as "line|file|message", the form
 * ErrorConverterMSXML reads; an error in a schema ends with ". Error in the schema", as that
 * converter expects.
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
        final String xml = new File(args[0]).getName();
        ErrorHandler print = new ErrorHandler() {
            public void warning(SAXParseException e) { }
            public void error(SAXParseException e) { print(e, xml); }
            public void fatalError(SAXParseException e) { print(e, xml); }
        };
        try {
            SchemaFactory factory = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);
            factory.setErrorHandler(print);
            // without a schema, the one that the document names (xsi:schemaLocation)
            Validator validator = ((args.length > 1) ? factory.newSchema(new File(args[1])) : factory.newSchema()).newValidator();
            validator.setErrorHandler(print);
            validator.validate(new StreamSource(new File(args[0])));
        } catch (SAXParseException e) {
            // already printed by the handler
        } catch (Exception e) {
            System.err.println("0|" + args[0] + "|" + e.getMessage());
        }
    }

    static void print(SAXParseException e, String xml) {
        String file = (e.getSystemId() == null) ? "" : e.getSystemId();
        // the message without the code of the rule, "cvc-...: "
        String message = e.getMessage().replaceFirst("^[\\w.-]+: ", "");
        if (!file.endsWith(xml)) message += " Error in the schema";
        System.err.println(e.getLineNumber() + "|" + file + "|" + message);
    }
}
