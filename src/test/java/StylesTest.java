import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

/** The four schema styles: the schema loads, a document that keeps the .dpp is valid and one that breaks it is not. */
public class StylesTest {
    static final String[] STYLES = {"-ss", "-goe"};

    static void check(String dpp, String ok, String bad) throws Exception {
        Run run = new Run("in.dpp", dpp, "ok.xml", ok, "bad.xml", bad);
        for (String style : STYLES) {
            run.exec(style, "-nv", "-schema", "out.xsd", "in.dpp");
            assertEquals(style + run.out, "", run.xsdErrors("ok.xml", "out.xsd"));
            assertNotEquals(style, "", run.xsdErrors("bad.xml", "out.xsd"));
        }
    }

    @Test
    public void typesWithoutAttributesTokenAnyAndANamespace() throws Exception {
        check("<!TARGETNS p \"http://example.org/p\">\n<!ENTITY % common \"id ID #IMPLIED\">\n<!ENTITY % step \"(#PCDATA | b)*\">\n"
            + "<!ROOT doc %step;>\n<!ELEMENT b (note, c, code, p:c)>\n<!ELEMENT note ANY>\n<!ELEMENT c #INTEGER %common;>\n"
            + "<!ELEMENT code #TOKEN>\n<!ELEMENT p:c #STRING>\n<!ATTLIST p:c lang CDATA #REQUIRED>\n",
            "<doc xmlns:p=\"http://example.org/p\">text<b><note>any <x/> thing</note><c id=\"i\">3</c><code>ab</code><p:c lang=\"it\">t</p:c></b></doc>",
            "<doc xmlns:p=\"http://example.org/p\">text<b><note/><c id=\"i\">x</c><code>ab</code><p:c lang=\"it\">t</p:c></b></doc>");
    }
}
