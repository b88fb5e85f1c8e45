/*
 * Converts the library example and small inline .dpp sources through the IxreRex command line,
 * each in a fresh temporary folder created by Run, and checks the exit code, the output text and
 * whether the JDK validators accept a sample document. The schema test writes only standard output
 * to out.xsd before validating. The error tests expect exit code 1 and messages that give the row
 * of each bad declaration.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Converting a plain DTD: to XML Schema in each style, to a DTD, and its errors. */
public class ConversionTest {

    @Test
    public void schemaInEachStyle() throws Exception {
        // The sample document has an empty i inside title and free text in note, and it must pass
        // under every style.
        Run run = new Run("library.dpp", Run.example("library.dpp"),
            "doc.xml", "<library><book isbn=\"1\"><title>A <b>bold</b> title<i/></title><author>Me</author></book><note>any</note></library>");
        // One Run and one folder serve all styles: each exec overwrites out, stdout and code, and
        // out.xsd is rewritten on each pass, so every check reads only the current style's output.
        for (String style : new String[] {"-ss", "-rd", "-vb", "-goe"}) {
            run.exec(style, "library.dpp");
            // run.out is the failure message, so a non-zero exit shows the tool's own output and
            // errors.
            assertEquals(run.out, 0, run.code);
            // stdout is written rather than out, because out also has standard error appended and
            // that text would end up inside the schema file.
            run.write("out.xsd", run.stdout);
            // xsdErrors returns "" only when the schema loads and the document validates.
            // Otherwise it returns the first exception message, shown next to the style.
            assertEquals(style, "", run.xsdErrors("doc.xml", "out.xsd"));
            assertTrue(style + run.out, run.out.contains("<xsd:element name=\"library\""));
            assertTrue(style + run.out, run.out.contains("<xsd:group name=\"inline\">"));
            assertTrue(style + run.out, run.out.contains("<xsd:attributeGroup ref=\"common\"/>"));
            assertTrue(style + run.out, run.out.contains("<xsd:enumeration value=\"ebook\" />"));
            assertTrue(style + run.out, run.out.contains("</xsd:schema>"));
        }
        // The loop ended on -goe, so -ss is run again before checking text that is matched in its
        // exact layout.
        run.exec("-ss", "library.dpp");
        assertTrue(run.out, run.out.contains("<xsd:element ref=\"book\" minOccurs=\"1\" maxOccurs=\"unbounded\" />"));
        // %Text; is a plain entity: its value CDATA stands in its place
        assertTrue(run.out, run.out.contains("<xsd:attribute name=\"isbn\" type=\"xsd:string\" use=\"required\"/>"));
        // The output also carries the general entity copy as a declaration with its value.
        assertTrue(run.out, run.out.contains("<!ENTITY copy \"(c)\">"));
    }

    @Test
    public void dtdOutputValidatesADocument() throws Exception {
        // The DOCTYPE names out.dtd, the file that -dtd is asked to write, so dtdErrors checks the
        // document against the generated DTD.
        Run run = new Run("library.dpp", Run.example("library.dpp"),
            "doc.xml", "<?xml version=\"1.0\"?>\n<!DOCTYPE library SYSTEM \"out.dtd\">\n"
                + "<library><book isbn=\"1\" id=\"a\"><title>A <b>bold</b> title</title><author>Me</author></book>"
                + "<note lang=\"it\">anything</note></library>\n");
        // -dtd takes the output file name as its next argument, before the .dpp source.
        run.exec("-dtd", "out.dtd", "library.dpp");
        assertEquals(run.out, 0, run.code);
        String dtd = run.read("out.dtd");
        assertTrue(dtd, dtd.contains("<!ENTITY % inline \"b | i\" >"));
        assertTrue(dtd, dtd.contains("<!ATTLIST book %common;"));
        assertTrue(dtd, dtd.contains("<!ELEMENT title (#PCDATA |%inline;)*>"));
        // pst.dtd must be written next to out.dtd for the validating parse below to succeed.
        assertTrue(run.exists("pst.dtd"));

        // dtdErrors throws on the first error, so "" means the whole document passed.
        assertEquals("", run.dtdErrors("doc.xml"));
    }

    @Test
    public void dtdKeepsTheWhiteSpaceAndTheQuotedValues() throws Exception {
        // Tabs and a newline inside a content model, and a single-quoted $1 inside a parameter
        // entity value.
        Run run = new Run("ws.dpp", "<!ELEMENT\tb\t(a,\n\ta)>\n<!ENTITY % al \"x CDATA '$1'\">\n<!ELEMENT a EMPTY>\n<!ATTLIST a %al;>\n");
        // -outdtd prints the DTD, so run.out holds it.
        run.exec("-outdtd", "ws.dpp");
        // The tabs between ELEMENT, the name and the model are kept, while the newline and tab
        // inside the group are dropped: (a,\n\ta) becomes (a,a).
        Run.has(run.out, "<!ELEMENT\tb\t(a,a)>");
        // The entity value is re-quoted with a space on each side, and the single quotes around $1
        // are kept as written.
        Run.has(run.out, "<!ENTITY % al \" x CDATA '$1' \" >");
    }

    @Test
    public void syntaxErrorGivesItsRowAndExitCode1() throws Exception {
        // Rows count from 1, including comment and blank lines. The missing separator in c falls
        // on row 10, the doubled comma on row 12 and the unclosed group on row 13, while rows 1 to
        // 9 are well formed.
        Run run = new Run("bad.dpp", "<!-- 1 -->\n<!ELEMENT doc (a, b)>\n\n<!ELEMENT a (#PCDATA)>\n\n\n<!-- 7 -->\n"
            + "<!ELEMENT b EMPTY>\n\n<!ELEMENT c (a b)>\n<!ELEMENT d (#PCDATA)>\n<!ELEMENT e (a,, b)>\n<!ELEMENT f (a,>\n");
        run.exec("bad.dpp");
        // A failed conversion exits with 1, and all three errors are reported in the same run, not
        // only the first.
        assertEquals(run.out, 1, run.code);
        assertTrue(run.out, run.out.contains("ci sono 3 errori"));
        assertTrue(run.out, run.out.contains("unexpected token: 'b' Row: 10"));
        assertTrue(run.out, run.out.contains("unexpected token: ',' Row: 12"));
        assertTrue(run.out, run.out.contains("unexpected token: '>' Row: 13"));
    }

    @Test
    public void undeclaredParameterEntityIsError103() throws Exception {
        // a is declared, but b refers to %c;, which is not.
        Run run = new Run("pe.dpp", "<!ENTITY % a \"x | y\">\n<!ELEMENT b (%c;)>\n");
        run.exec("pe.dpp");
        assertEquals(run.out, 1, run.code);
        assertTrue(run.out, run.out.contains("Parametric entity not defined"));
    }
}
