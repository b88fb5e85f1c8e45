/*
 * Runs IxreRex with the options that decide where output goes and what it contains: printing the
 * DTD, converting included .dpp files, writing dppdoc documentation, choosing an output folder,
 * and printing usage. Each test checks printed text, written files and, where a document is given,
 * the reported validity. DOC and INCLUDE hold name and text inputs shared by several tests.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** DTD output to the console, included files, dppdoc, the output folder and the usage text. */
public class OptionsTest {
    /**
     * Each dppdoc comment opens with three dashes and sits right before the declaration it
     * documents.
     */
    static final String DOC = "<!--- @description the root -->\n<!ROOT library (book+)>\n"
        + "<!--- @description a book -->\n<!ELEMENT book (#PCDATA)>\n<!ATTLIST book isbn CDATA #REQUIRED>\n";

    @Test
    public void outdtdPrintsTheDtdWithThePredefinedTypes() throws Exception {
        // exec returns the Run, so creating and running are chained in one expression.
        Run run = new Run("doc.dpp", DOC).exec("-outdtd", "doc.dpp");
        assertEquals(run.out, 0, run.code);
        // The printed DTD pulls in the predefined types through an external parameter entity that
        // points at pst.dtd in the same folder.
        Run.has(run.out, "<!ENTITY % PredefinedSimpleTypes SYSTEM \"./pst.dtd\">\n%PredefinedSimpleTypes;");
        // A #PCDATA element is written with the predefined ESTRING entity.
        Run.has(run.out, "<!ELEMENT book (%ESTRING;) >");
    }

    @Test
    public void includedFilesAreConvertedToo() throws Exception {
        // other.dpp is included by SYSTEM in main.dpp and by PUBLIC with a system literal in
        // pub.dpp.
        Run run = new Run("other.dpp", "<!ELEMENT extra (#PCDATA)>\n",
            "main.dpp", "<!ENTITY % ext SYSTEM \"./other.dpp\">\n%ext;\n<!ROOT doc (extra*)>\n",
            "pub.dpp", "<!ENTITY % ext PUBLIC \"-//X//Other\" \"./other.dpp\">\n%ext;\n<!ROOT doc (extra*)>\n");
        run.exec("main.dpp");
        // The included .dpp is converted to an .xsd of the same base name and included from the
        // main schema.
        Run.has(run.out, "<xsd:include schemaLocation=\"./other.xsd\"/>");
        Run.has(run.read("other.xsd"), "<xsd:element name=\"extra\"  type=\"xsd:string\"/>");

        run.exec("-dtd", "main.dtd", "main.dpp");
        // In the DTD, the entity is kept but points at the .dtd converted from the included file.
        Run.has(run.read("main.dtd"), "<!ENTITY % ext SYSTEM \"./other.dtd\">%ext;");
        Run.has(run.read("other.dtd"), "<!ELEMENT extra (%ESTRING;) >");

        // Emptying other.dtd makes the next check prove that the pub.dpp run rewrote it, rather
        // than finding the previous run's file.
        run.write("other.dtd", "");
        run.exec("-dtd", "pub.dtd", "pub.dpp");
        Run.has(run.read("pub.dtd"), "<!ENTITY % ext PUBLIC \"-//X//Other\" \"./other.dtd\">%ext;");
        Run.has(run.read("other.dtd"), "<!ELEMENT extra (%ESTRING;) >");
    }

    /**
     * Pairs of file name and text for Run. parts.dpp declares an integer entity bounded to 1 to
     * 99, and bad.xml puts 300 in qty, above that bound.
     */
    static final String[] INCLUDE = {"parts.dpp", "<!ENTITY % count \"#INTEGER [1,99]\">\n<!ELEMENT sku #STRING>\n",
        "main.dpp", "<!ENTITY % parts SYSTEM \"./parts.dpp\">\n%parts;\n<!ROOT order (sku, qty)>\n<!ELEMENT qty %count;>\n",
        "ok.xml", "<order><sku>a</sku><qty>3</qty></order>\n", "bad.xml", "<order><sku>a</sku><qty>300</qty></order>\n"};

    @Test
    public void declarationsOfAnIncludedFileCanBeUsed() throws Exception {
        // An .xml argument before the .dpp asks for that document to be validated against the
        // converted schema.
        Run run = new Run(INCLUDE).exec("ok.xml", "main.dpp");
        Run.has(run.out, "Document is valid");
        Run.has(run.read("parts.xsd"), "<xsd:simpleType name=\"count\"");
        run.exec("bad.xml", "main.dpp");
        // The bound from the included file is enforced, and the type is named after the entity
        // count.
        Run.has(run.out, "Value '300' is not facet-valid with respect to maxInclusive '99' for type 'count'");
        // Russian Doll refers to the element of the included file
        Run.has(run.exec("-rd", "ok.xml", "main.dpp").out, "Document is valid");

        // The DTD of main must also carry the declarations of parts for doc.xml to validate.
        run.exec("-dtd", "main.dtd", "main.dpp");
        assertEquals(run.out, 0, run.code);
        run.write("doc.xml", "<!DOCTYPE order SYSTEM \"main.dtd\">\n<order><sku>a</sku><qty>3</qty></order>\n");
        assertEquals("", run.dtdErrors("doc.xml"));

        // Russian Doll extends a complex type of the included file by the element's attributes
        run.write("types.dpp", "<!ELEMENT a #STRING>\n<!ENTITY % t \"(a)\">\n");
        // e takes the included type t and adds its own attribute n. In Russian Doll both the a
        // child and n must be checked.
        run.write("m.dpp", "<!ENTITY % types SYSTEM \"./types.dpp\">\n%types;\n<!ROOT doc (e)>\n<!ELEMENT e %t;>\n<!ATTLIST e n CDATA #IMPLIED>\n");
        run.write("e.xml", "<doc><e n=\"1\"><a>x</a></e></doc>\n");
        // noA has n but lacks the a that t requires.
        run.write("noA.xml", "<doc><e n=\"1\"/></doc>\n");
        Run.has(run.exec("-rd", "e.xml", "m.dpp").out, "Document is valid");
        Run.has(run.exec("-rd", "noA.xml", "m.dpp").out, "The content of element 'e' is not complete");
        // Same as m.dpp, but e is reached through the choice group g.
        run.write("g.dpp", "<!ENTITY % types SYSTEM \"./types.dpp\">\n%types;\n<!ENTITY % g \"e | x\">\n<!ROOT doc (%g;)>\n"
            + "<!ELEMENT x EMPTY>\n<!ELEMENT e %t;>\n<!ATTLIST e n CDATA #IMPLIED>\n");
        Run.has(run.exec("-rd", "e.xml", "g.dpp").out, "Document is valid");
    }

    @Test
    public void dppdocSourceAndSections() throws Exception {
        // -dppdocsource writes the documentation source to dppDocSource/doc.dppdoc in the working
        // folder.
        Run run = new Run("doc.dpp", DOC).exec("-dppdocsource", "doc.dpp");
        assertEquals(run.out, 0, run.code);
        String source = run.read("dppDocSource/doc.dppdoc");
        // An entry has a NAME heading, then the name, then the description lines, each prefixed by
        // an asterisk.
        Run.has(source, "* NAME\n* library\n*  @description the root ");
        Run.has(source, "<!ATTLIST book isbn CDATA #REQUIRED >");

        // -dppdoctest puts the descriptions into xsd:documentation without the CONTENT MODEL
        // section that -dppdoc adds.
        run.exec("-dppdoctest", "doc.dpp");
        Run.has(run.out, "<xsd:documentation>");
        Run.has(run.out, "@description the root");
        Run.has(run.out, "@description a book");
        assertFalse(run.out, run.out.contains("CONTENT MODEL"));
        run.exec("-dppdoc", "doc.dpp");
        Run.has(run.out, "CONTENT MODEL");
        // Combined with -dtd, the documentation is written into the DTD file as a comment.
        run.exec("-dppdoctest", "-dtd", "doc.dtd", "doc.dpp");
        Run.has(run.read("doc.dtd"), "*  @description a book \n -->");

        // @content gets the schema text as it is; a dppdoc at the end documents nothing
        run.write("end.dpp", "<!ROOT doc (code)>\n<!--- @description @content -->\n<!ELEMENT code #STRING PATTERN \"[0-9]+\\$\">\n<!--- @description -->\n");
        // @content is replaced by the tab-indented schema text of code, escaped pattern included.
        // The trailing dppdoc, with nothing after it, must not make the run fail.
        run.exec("-dppdoctest", "end.dpp");
        assertEquals(run.out, 0, run.code);
        Run.has(run.out, "* \t\t\t\t\t<xsd:pattern value=\"[0-9]+\\$\" />");
    }

    @Test
    public void outputDirectoryHoldsTheOutputs() throws Exception {
        // Both the named schema and pst.dtd are written under out, not in the working folder.
        Run run = new Run("doc.dpp", DOC).exec("-outputDirectory", "out", "-nv", "-schema", "lib.xsd", "doc.dpp");
        Run.has(run.read("out/lib.xsd"), "<xsd:element name=\"book\"");
        Run.has(run.read("out/pst.dtd"), "<!ENTITY % ESTRING '#PCDATA' >");

        run = new Run(INCLUDE).exec("-outputDirectory", "out", "ok.xml", "main.dpp");
        Run.has(run.out, "Document is valid");
        // When validating, the schema of the included file goes only to out, and no __temp__.xsd
        // is left there.
        assertTrue(run.exists("out/parts.xsd") && !run.exists("parts.xsd") && !run.exists("out/__temp__.xsd"));
        // For DTD output, the included DTD and pst.dtd also go to the given folder.
        run.exec("-outputDirectory", "dtd", "-dtd", "main.dtd", "main.dpp");
        assertFalse(run.out, run.out.contains("Error"));
        assertTrue(run.exists("dtd/parts.dtd") && run.exists("dtd/pst.dtd"));
    }

    @Test
    public void usageForNoOrAnUnknownArgument() throws Exception {
        // With no arguments, the usage text is printed, and it lists -no-delete-temp.
        Run run = new Run().exec();
        Run.has(run.out, "Usage:");
        Run.has(run.out, "[-no-delete-temp]");
        // An unknown option is named and followed by the usage text.
        run.exec("-bogus", "doc.dpp");
        Run.has(run.out, "Argument not recognized: -bogus");
        Run.has(run.out, "Usage:");
    }
}
