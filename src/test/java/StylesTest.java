/*
 * For each of the four schema styles, converts one .dpp to out.xsd and checks with the JDK
 * validator that the schema loads, accepts ok.xml and rejects bad.xml. Each test passes one source
 * with a good and a bad document, the bad one differing in a value or a child.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

/** The four schema styles: the schema loads, a document that keeps the .dpp is valid and one that breaks it is not. */
public class StylesTest {
    static final String[] STYLES = {"-ss", "-rd", "-vb", "-goe"};

    /**
     * All styles share one folder, and out.xsd is overwritten on each pass.
     */
    static void check(String dpp, String ok, String bad) throws Exception {
        Run run = new Run("in.dpp", dpp, "ok.xml", ok, "bad.xml", bad);
        for (String style : STYLES) {
            run.exec(style, "-nv", "-schema", "out.xsd", "in.dpp");
            assertEquals(style + run.out, "", run.xsdErrors("ok.xml", "out.xsd"));
            // A non-empty result only shows that some error occurred. A schema that fails to load
            // would also give one, which is why the ok.xml check comes first.
            assertNotEquals(style, "", run.xsdErrors("bad.xml", "out.xsd"));
        }
    }

    @Test
    public void typesWithoutAttributesTokenAnyAndANamespace() throws Exception {
        // Covers a target namespace with a prefixed element, an element with ANY content, #TOKEN,
        // and an attribute entity on a simple type. The bad document puts x in the integer c.
        check("<!TARGETNS p \"http://example.org/p\">\n<!ENTITY % common \"id ID #IMPLIED\">\n<!ENTITY % step \"(#PCDATA | b)*\">\n"
            + "<!ROOT doc %step;>\n<!ELEMENT b (note, c, code, p:c)>\n<!ELEMENT note ANY>\n<!ELEMENT c #INTEGER %common;>\n"
            + "<!ELEMENT code #TOKEN>\n<!ELEMENT p:c #STRING>\n<!ATTLIST p:c lang CDATA #REQUIRED>\n",
            "<doc xmlns:p=\"http://example.org/p\">text<b><note>any <x/> thing</note><c id=\"i\">3</c><code>ab</code><p:c lang=\"it\">t</p:c></b></doc>",
            "<doc xmlns:p=\"http://example.org/p\">text<b><note/><c id=\"i\">x</c><code>ab</code><p:c lang=\"it\">t</p:c></b></doc>");
    }

    @Test
    public void groupsDerivationsAndNestedElements() throws Exception {
        // Covers groups with cardinalities, a derived type with an attribute list, nested
        // elements, mixed content and a bounded wildcard.
        String ok = "<doc><q n=\"1\"/><q n=\"2\"/><r><p/><q n=\"3\"/></r><e/><e/><s><x/><z/></s><t k=\"1\"><x/><y/><w/></t><a>t<b/></a><u>7</u></doc>";
        check("<!ENTITY % block \"p?, q+, r*, (e | f)*\">\n<!ENTITY % base \"(x, y?)\">\n<!ATTLIST %base; k CDATA #IMPLIED>\n"
            + "<!ENTITY % ext \"(%base;, z)\">\n<!ROOT doc (%block;, s, t, a, u)>\n<!ELEMENT p (#PCDATA)>\n<!ELEMENT q EMPTY>\n"
            + "<!ATTLIST q n CDATA #REQUIRED>\n<!ELEMENT r (p, q)>\n<!ELEMENT e EMPTY>\n<!ELEMENT f (#PCDATA)>\n<!ELEMENT s %ext;>\n"
            + "<!ELEMENT t (%base;, w)>\n<!ELEMENT a (#PCDATA | b)*>\n<!ELEMENT b EMPTY>\n<!ELEMENT u #INTEGER [1,10]>\n"
            + "<!ELEMENT x (#PCDATA)>\n<!ELEMENT y (#PCDATA)>\n<!ELEMENT z (#PCDATA)>\n<!ELEMENT w ##any{0,2}>\n",
            ok, ok.replace("<u>7</u>", "<u>70</u>"));
    }

    @Test
    public void rootWithSimpleContent() throws Exception {
        // A root with simple content only, bounded from 1 to 10.
        check("<!ROOT doc #INTEGER [1,10]>\n", "<doc>3</doc>", "<doc>30</doc>");
    }
}
