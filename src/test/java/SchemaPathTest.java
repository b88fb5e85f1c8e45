/*
 * Builds a .dpp in which price and the unit attribute of kind have conditional alternatives,
 * copies the schema-path stylesheets into each Run folder, and checks the reported validity with
 * -sp on the .dpp and -osp on a saved schema. The exit code is 0 even for an invalid document, so
 * valid judges validity only by the "Document is valid" text.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/** -sp and -osp: a document checked against the alternatives whose conditions hold. */
public class SchemaPathTest {
    /**
     * price is an integer with priority 2 when kind is int, and otherwise a decimal of 0 or more
     * when kind is int or dec. unit on kind is an integer when price exceeds 10, otherwise a
     * string.
     */
    static final String DPP = "<!ROOT doc (kind, price+, note?)>\n<!ELEMENT kind #STRING>\n"
        + "<!ELEMENT price [\"../kind = 'int'\" PRIORITY 2] #INTEGER>\n"
        + "<!ELEMENT price [\"../kind = 'int' or ../kind = 'dec'\"] #DECIMAL [0,]>\n"
        + "<!ATTLIST kind unit [\"../price > 10\"] #INTEGER #IMPLIED\n unit [\"true()\"] #STRING #IMPLIED>\n"
        + "<!ELEMENT note EMPTY>\n<!ATTLIST note unit CDATA #IMPLIED>\n";

    static Run run() throws Exception {
        Run run = new Run("sp.dpp", DPP);
        // The stylesheets are looked up under schemaPathXslt in the working folder, so each Run
        // needs its own copy.
        for (String xsl : new String[] {"mt.xsl", "t1.xsl"}) {
            run.write("schemaPathXslt/" + xsl, new String(Files.readAllBytes(new File("schemaPathXslt", xsl).toPath()), "UTF-8"));
        }
        // note's unit has no alternatives
        run.write("int.xml", "<doc>\n<kind unit=\"5\">int</kind>\n<price>12</price>\n<note unit=\"x\"/>\n</doc>\n");
        run.write("dec.xml", "<doc>\n<kind>dec</kind>\n<price>1.5</price>\n</doc>\n");
        run.write("badInt.xml", "<doc>\n<kind>int</kind>\n<price>1.5</price>\n</doc>\n");
        run.write("badUnit.xml", "<doc>\n<kind unit=\"abc\">int</kind>\n<price>12</price>\n</doc>\n");
        return run;
    }

    static void valid(Run run, boolean valid) {
        assertEquals(run.out, 0, run.code);
        assertEquals(run.out, valid, run.out.contains("Document is valid"));
    }

    @Test
    public void alternativeWhoseConditionHoldsDecides() throws Exception {
        Run run = run();
        valid(run.exec("-sp", "int.xml", "sp.dpp"), true);
        valid(run.exec("-sp", "dec.xml", "sp.dpp"), true);
        // the first alternative holds, with the higher priority: an integer
        valid(run.exec("-sp", "badInt.xml", "sp.dpp"), false);
        // The error names integer: the integer alternative wins over the decimal, though the
        // conditions of both hold.
        assertTrue(run.out, run.out.contains("'1.5' is not a valid value for 'integer'"));
        valid(run.exec("-sp", "badUnit.xml", "sp.dpp"), false);
        // The failing attribute is reported under the name unit.alt1 rather than unit.
        assertTrue(run.out, run.out.contains("attribute 'unit.alt1'"));
        // a missing stylesheet ends the passes: the files of the last run are not validated
        new File(run.dir, "schemaPathXslt/mt.xsl").delete();
        // Without mt.xsl the run still exits 0, but reports no validity and names the missing
        // file.
        valid(run.exec("-sp", "int.xml", "sp.dpp"), false);
        assertTrue(run.out, run.out.contains("mt.xsl"));
    }

    @Test
    public void onlySchemaPathOnASavedSchema() throws Exception {
        Run run = run();
        // The schema is saved as S.xsd, and -osp then applies the schema-path checks to it without
        // the .dpp.
        run.exec("-nv", "-schema", "S.xsd", "sp.dpp");
        assertTrue(run.exists("S.xsd"));
        valid(run.exec("-osp", "dec.xml", "S.xsd"), true);
        valid(run.exec("-osp", "badInt.xml", "S.xsd"), false);
        // An invalid document must be reported without a Java exception in the output.
        assertFalse(run.out, run.out.contains("Exception"));
    }
}
