/*
 * Converts a .dpp and validates an XML document against it through the command line, with the
 * default validator or with -msxml. The tool validates a temporary copy, _tmp_ plus the document
 * name, that points at the temporary schema __temp__.xsd. Errors from the default validator cite
 * that copy with its line, while -msxml messages cite the document given. The tests check the
 * reported validity, the line in each error, entity replacement and the cleanup of temporary
 * files.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Validating an XML document against the schema of a .dpp, with either validator. */
public class ValidationTest {

    static Run library(String xml) throws Exception {
        return new Run("library.dpp", Run.example("library.dpp"), "doc.xml", "<?xml version=\"1.0\"?>\n" + xml);
    }

    @Test
    public void validDocument() throws Exception {
        // After a successful run, both temporary files are removed.
        Run run = library("<library>\n<book isbn=\"1\"><title>A <b>bold</b> title</title></book>\n</library>\n").exec("doc.xml", "library.dpp");
        assertEquals(run.out, 0, run.code);
        assertTrue(run.out, run.out.contains("Document is valid"));
        assertFalse("temp files are deleted", run.exists("_tmp_doc.xml") || run.exists("__temp__.xsd"));
    }

    @Test
    public void everyFaultIsPrintedWithItsLine() throws Exception {
        Run run = library("<library>\n<book id=\"b1\"><title>t</title></book>\n<bogus/>\n</library>\n").exec("doc.xml", "library.dpp");
        assertTrue(run.out, run.out.contains("_tmp_doc.xml:3:") && run.out.contains("'isbn' must appear on element 'book'"));
        assertTrue(run.out, run.out.contains("_tmp_doc.xml:4:") && run.out.contains("'bogus'"));
        assertFalse(run.out, run.out.contains("Document is valid"));

        // -msxml uses the validator.exe found on the PATH, and its messages name doc.xml itself.
        run.exec("-msxml", "doc.xml", "library.dpp");
        assertTrue(run.out, run.out.contains("Errore di validazione nel file doc.xml alla riga 3 - Attribute 'isbn' must appear on element 'book'."));
        assertTrue(run.out, run.out.contains("Errore di validazione nel file doc.xml alla riga 4 - Invalid content was found starting with element 'bogus'."));
    }

    @Test
    public void entitiesOfTheDppAreReplaced() throws Exception {
        // -no-delete-temp keeps _tmp_doc.xml so its text can be read back.
        Run run = library("<library>\n<book isbn=\"1\"><title>&copy; 1 &lt; 2 &#169;</title></book>\n</library>\n")
            .exec("-no-delete-temp", "doc.xml", "library.dpp");
        assertTrue(run.out, run.out.contains("Document is valid"));
        String sent = run.read("_tmp_doc.xml");
        // In the copy, &copy; is replaced by the entity's value from the .dpp, while &lt; and the
        // character reference are left as written.
        assertTrue(sent, sent.contains("<title>(c) 1 &lt; 2 &#169;</title>"));
        // The copy's root is given the temporary schema as its schema location.
        assertTrue(sent, sent.contains("xsi:noNamespaceSchemaLocation=\"__temp__.xsd\""));
        // a root that declares xmlns:xsi keeps the replaced entities
        run.write("xsi.xml", "<library xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:noNamespaceSchemaLocation=\"__temp__.xsd\">"
            + "<book isbn=\"1\"><title>&copy;</title></book></library>\n");
        // A root that already declares xsi must still validate, with &copy; defined.
        run.exec("xsi.xml", "library.dpp");
        assertTrue(run.out, run.out.contains("Document is valid"));

        // An entity the .dpp does not declare is named in the output, and the document is not
        // reported valid.
        run.write("other.xml", "<?xml version=\"1.0\"?>\n<library><book isbn=\"1\"><title>&unknown;</title></book></library>\n");
        run.exec("other.xml", "library.dpp");
        assertTrue(run.out, run.out.contains("unknown"));
        assertFalse(run.out, run.out.contains("Document is valid"));
    }

    @Test
    public void documentInTheTargetNamespace() throws Exception {
        // good.xml and bad.xml declare no namespace. declared.xml uses the target namespace as its
        // default and the entity me.
        Run run = new Run("ns.dpp", "<!TARGETNS \"http://example.org/lib\">\n<!ENTITY me \"7\">\n<!ROOT lib (entry+)>\n<!ELEMENT entry #INTEGER>\n",
            "good.xml", "<lib>\n<entry>1</entry>\n</lib>\n", "bad.xml", "<lib>\n<entry>x</entry>\n</lib>\n",
            "declared.xml", "<lib xmlns=\"http://example.org/lib\">\n<entry>&me;</entry>\n</lib>\n");
        run.exec("good.xml", "ns.dpp");
        assertTrue(run.out, run.out.contains("Document is valid"));
        run.exec("declared.xml", "ns.dpp");
        assertTrue(run.out, run.out.contains("Document is valid"));
        run.exec("bad.xml", "ns.dpp");
        assertTrue(run.out, run.out.contains("_tmp_bad.xml:2:") && run.out.contains("'x' is not a valid value for 'integer'"));
        // the default namespace with a prefix is the target namespace
        run.write("p.dpp", "<!TARGETNS p \"http://example.org/p\" ROOT>\n<!ROOT lib (entry)>\n<!ELEMENT entry #INTEGER>\n");
        run.write("p.xml", "<p:lib xmlns:p=\"http://example.org/p\"><p:entry>1</p:entry></p:lib>\n");
        run.exec("-rd", "p.xml", "p.dpp");
        assertTrue(run.out, run.out.contains("Document is valid"));
    }

    @Test
    public void msxmlWithTheSchemaTheDocumentNames() throws Exception {
        Run run = new Run("p.dpp", "<!ROOT doc (price)>\n<!ELEMENT price #INTEGER>\n",
            "good.xml", "<doc>\n<price>3</price>\n</doc>\n", "bad.xml", "<doc>\n<price>3.50</price>\n</doc>\n");
        // With -no-force-schema, the messages still name bad.xml and its line.
        run.exec("-msxml", "-no-force-schema", "good.xml", "p.dpp");
        assertTrue(run.out, run.out.contains("Document is valid"));
        run.exec("-msxml", "-no-force-schema", "bad.xml", "p.dpp");
        // The message ends with a full stop and a newline.
        assertTrue(run.out, run.out.contains("Errore di validazione nel file bad.xml alla riga 2 - '3.50' is not a valid value for 'integer'.\n"));
    }
}
