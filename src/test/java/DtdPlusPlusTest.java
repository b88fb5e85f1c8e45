/*
 * Converts examples/shop.dpp once for the whole class and checks how each DTD++ construct appears
 * in the default schema, in the other styles and in the DTD output. Small inline sources cover DTD
 * validation and error reports. Expected text is matched as exact substrings, so the tabs,
 * newlines and double spaces inside the strings are part of the output format. Tests that exec on
 * the shared run overwrite its out and code, which is why the default output is read from schema,
 * captured once in setup.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

/** The DTD++ constructs of examples/shop.dpp, as they come out in the schema and the DTD. */
public class DtdPlusPlusTest {
    /**
     * Shared by all tests. otherStylesAndDtd execs on it again, so run.out changes during the
     * class while schema does not.
     */
    static Run run;
    /**
     * exec returns the Run itself, so .out is read straight after the call.
     */
    static String schema;

    /**
     * Runs once before any test, and a non-zero exit here fails the whole class.
     */
    @BeforeClass
    public static void convert() throws Exception {
        run = new Run("shop.dpp", Run.example("shop.dpp"));
        schema = run.exec("shop.dpp").out;
        assertEquals(schema, 0, run.code);
    }

    @Test
    public void simpleTypes() {
        // A decimal with a lower bound of 0, 8 total digits and 2 fraction digits, whose facets
        // appear in this order on consecutive tab-indented lines.
        Run.has(schema, "<xsd:simpleType name=\"price\"  >\n\t\t<xsd:restriction base=\"xsd:decimal\">\n\t\t\t<xsd:minInclusive value=\"0\" />\n"
            + "\t\t\t<xsd:totalDigits value=\"8\" />\n\t\t\t<xsd:fractionDigits value=\"2\" />");
        Run.has(schema, "<xsd:pattern value=\"[0-9]{5}\" />");
        // Length bounds 2 to 4 followed by collapsed white space, in this order.
        Run.has(schema, "<xsd:minLength value=\"2\" />\n\t\t\t<xsd:maxLength value=\"4\" />\n\t\t\t<xsd:whiteSpace value=\"collapse\" />");
        Run.has(schema, "<xsd:enumeration value=\"green\" />");
        Run.has(schema, "<xsd:maxExclusive value=\"100\" />");
        Run.has(schema, "<xsd:list>");
        Run.has(schema, "<xsd:union>");
        // An empty restriction that derives from the user type price rather than from a built-in
        // xsd type.
        Run.has(schema, "<xsd:restriction base=\"price\"/>");
        // The attribute gets an anonymous integer simple type nested inside it, so no type=
        // appears on the attribute itself.
        Run.has(schema, "<xsd:attribute name=\"qty\"  use=\"required\">\n\t\t\t\t\t<xsd:simpleType>\n\t\t\t\t\t\t<xsd:restriction base=\"xsd:integer\">");
    }

    @Test
    public void complexTypes() {
        // A default value becomes default= on the attribute, with no use=.
        Run.has(schema, "<xsd:attribute name=\"country\" type=\"xsd:string\" default=\"IT\" />");
        // fullAddress derives from address by extension inside complexContent.
        Run.has(schema, "<xsd:complexType name=\"fullAddress\"  >\n\t\t<xsd:complexContent>\n\t\t\t<xsd:extension base=\"address\">");
        Run.has(schema, "<xsd:restriction base=\"address\">");
        // Mixed content gives mixed="true" on the named complex type.
        Run.has(schema, "<xsd:complexType name=\"para\"  mixed=\"true\">");
        Run.has(schema, "<xsd:element name=\"home\"  type=\"address\" />");
    }

    @Test
    public void groupsAndAttributeLists() {
        Run.has(schema, "<xsd:group name=\"inline\">");
        Run.has(schema, "<xsd:group ref=\"inline\" />");
        Run.has(schema, "<xsd:attributeGroup name=\"common\">");
        // An attribute typed by the named type idOrDate is followed, in the same list, by a
        // reference to the attribute group common.
        Run.has(schema, "<xsd:attribute name=\"kind\" type=\"idOrDate\"/>\n\t\t\t\t<xsd:attributeGroup ref=\"common\"/>");
    }

    @Test
    public void cardinalityAllAndWildcards() {
        // Explicit bounds 0 and 3 become minOccurs and maxOccurs.
        Run.has(schema, "<xsd:element ref=\"extra\" minOccurs=\"0\" maxOccurs=\"3\" />");
        Run.has(schema, "<xsd:all >");
        // The wildcard is limited to namespaces other than the target.
        Run.has(schema, "<xsd:any  namespace=\"##other\"/>");
    }

    @Test
    public void elements() throws Exception {
        // The head of the substitution group is abstract and has its own type. circle has no type
        // attribute, while square has one.
        Run.has(schema, "<xsd:element name=\"shape\" abstract=\"true\" type=\"shapeType\" />");
        Run.has(schema, "<xsd:element name=\"circle\" substitutionGroup=\"shape\"/>");
        Run.has(schema, "<xsd:element name=\"square\" substitutionGroup=\"shape\" type=\"squareType\" />");
        // pname is local to person: declared there, not at the top
        Run.has(schema, "<xsd:complexType name=\"person\"  >\n\t\t<xsd:sequence >\n\t\t\t<xsd:element name=\"pname\" type=\"xsd:string\"/>");
        // A top-level declaration of pname would have this text, so its absence shows pname was
        // not also declared globally.
        assertTrue(schema, !schema.contains("<xsd:element name=\"pname\"  type"));
        // local to a type that is not declared: written nowhere
        Run local = new Run("l.dpp", "<!ROOT doc (a)>\n<!ELEMENT a #STRING>\n<!ELEMENT nothing$b #STRING>\n").exec("l.dpp");
        assertEquals(local.out, 0, local.code);
        assertTrue(local.out, !local.out.contains("name=\"b\""));
    }

    @Test
    public void namespaces() throws Exception {
        // The target namespace is taken from the .dpp.
        Run.has(schema, "targetNamespace=\"http://example.org/shop\"");
        // The other namespace gets its own schema, a.xsd, imported by a relative location.
        Run.has(schema, "<xsd:import namespace=\"http://example.org/addr\" schemaLocation=\"./a.xsd\"/>");
        Run.has(schema, "<xsd:element ref=\"a:note\" minOccurs=\"0\" maxOccurs=\"1\" />");
        // a.xsd is written into the shared folder beside the main output and carries the second
        // namespace as its own target.
        String note = run.read("a.xsd");
        Run.has(note, "targetNamespace=\"http://example.org/addr\"");
        Run.has(note, "<xsd:element name=\"note\"  type=\"xsd:string\"/>");
    }

    @Test
    public void schemaPathAlternatives() {
        // Each condition becomes an xsd:alt with its test as cond. Only the alternative that
        // declares a priority carries one, and each refers to a generated type whose name has a
        // counter, 0 and then 1.
        Run.has(schema, "<xsd:alt cond=\"../kind = 'int'\" priority=\"2\"  type=\"type_temp_0cost\"  />");
        Run.has(schema, "<xsd:alt cond=\"../kind = 'dec'\"  type=\"type_temp_1cost\"  />");
        // The second generated type restricts the named type amount.
        Run.has(schema, "<xsd:simpleType name=\"type_temp_1cost\">\n\t\t<xsd:restriction base=\"amount\"/>");
    }

    @Test
    public void otherStylesAndDtd() throws Exception {
        // Each of these styles must exit 0 and still emit the named complex type shortAddress.
        for (String style : new String[] {"-rd", "-vb", "-goe"}) {
            run.exec(style, "shop.dpp");
            assertEquals(run.out, 0, run.code);
            Run.has(run.out, "<xsd:complexType name=\"shortAddress\"");
        }
        // The same shared run is used, so this overwrites run.out and writes shop.dtd into the
        // class folder.
        run.exec("-dtd", "shop.dtd", "shop.dpp");
        assertEquals(run.out, 0, run.code);
        String dtd = run.read("shop.dtd");
        // price becomes two parameter entities on one line: one refers to the predefined DECIMAL
        // entity, and one, named with a leading E, wraps the predefined EDECIMAL in parentheses.
        Run.has(dtd, "<!ENTITY % price \"%DECIMAL;\" > <!ENTITY % Eprice \"(%EDECIMAL;)\" >");
        // The extension becomes address's model followed by a group of zipcode, in a sequence.
        Run.has(dtd, "<!ENTITY % fullAddress \"(%address;,(zipcode))\" >");
        // home takes address's entity as its model, and the default IT becomes a quoted attribute
        // value.
        Run.has(dtd, "<!ELEMENT home %address; >\n<!ATTLIST home country CDATA 'IT'  >");
        // The two children of box come out as a choice between both of their orders.
        Run.has(dtd, "<!ELEMENT box ((side,name)|(name,side))>");
        // The prefix a is declared as a fixed attribute carrying its namespace.
        Run.has(dtd, "xmlns:a CDATA #FIXED \"http://example.org/addr\"");
    }

    @Test
    public void dtdOfTheConstructsValidatesADocument() throws Exception {
        // Valid under the inline source below: ref is 3 for integer-or-date, when is 5, inside 1
        // to 99, and tint is one of the listed colours.
        String doc = "<?xml version=\"1.0\"?>\n<!DOCTYPE shop SYSTEM \"shop.dtd\">\n<shop><item id=\"i1\" ref=\"3\"><name>n</name><cost>1.5</cost></item>"
            + "<tint>red</tint><person><pname>Ann</pname></person><lang>en</lang><when>5</when></shop>\n";
        // The replacement wraps Ann in a name element, which the string content of the local pname
        // rejects.
        Run dtd = dtd("shop", "<!ENTITY % idOrDate \"#INTEGER | #DATE\">\n<!ENTITY % code \"#INTEGER [1,99]\">\n"
            + "<!ENTITY % color \"#NMTOKEN (red | green | blue)\">\n<!ENTITY % common \"id ID #IMPLIED\">\n<!ENTITY % person \"(pname)\">\n"
            + "<!ROOT shop (item+, tint, person, lang, when)>\n<!ELEMENT item (name, cost) %common;>\n<!ATTLIST item ref %idOrDate; #IMPLIED>\n"
            + "<!ELEMENT name #STRING>\n<!ELEMENT cost #DECIMAL>\n<!ELEMENT tint %color;>\n<!ELEMENT person$pname #STRING>\n"
            + "<!ELEMENT person %person;>\n<!ELEMENT lang #LANGUAGE>\n<!ELEMENT when %code; | #DATE>\n",
            doc, "<pname>Ann</pname>", "<pname><name>Ann</name></pname>", "The content of element type \"pname\"");
        // The -outdtd text written over shop.dtd must validate ok.xml just as the file written by
        // -dtd did.
        dtd.exec("-outdtd", "shop.dpp");
        dtd.write("shop.dtd", dtd.stdout);
        assertEquals("", dtd.dtdErrors("ok.xml"));
    }

    @Test
    public void allGroupsAndExactCardinalityInTheDtd() throws Exception {
        // x holds c then b, y holds only a, z holds all six children in reverse order, and w holds
        // a then b.
        String doc = "<?xml version=\"1.0\"?>\n<!DOCTYPE doc SYSTEM \"t.dtd\">\n"
            + "<doc><x><c/><b/></x><y><a/></y><z><f/><e/><d/><c/><b/><a/></z><w><a/><b/></w></doc>\n";
        // The bad document puts a second a where b must follow, and the error quotes the model
        // (a,b) that a{1}, b becomes.
        dtd("t", "<!ENTITY % g \"a | (b & c)\">\n<!ENTITY % h \"a , (b & c)?\">\n<!ROOT doc (x, y, z, w)>\n"
            + "<!ELEMENT a EMPTY>\n<!ELEMENT b EMPTY>\n<!ELEMENT c EMPTY>\n<!ELEMENT d EMPTY>\n<!ELEMENT e EMPTY>\n<!ELEMENT f EMPTY>\n"
            + "<!ELEMENT x (%g;)>\n<!ELEMENT y (%h;)>\n<!ELEMENT z (a & b & c & d & e & f)>\n<!ELEMENT w (a{1}, b)>\n",
            doc, "<w><a/>", "<w><a/><a/>", "\"(a,b)\"");
    }

    /** Converts name.dpp to name.dtd: the document is valid, and with one part replaced it fails with the error. */
    static Run dtd(String name, String dpp, String doc, String part, String replaced, String error) throws Exception {
        // bad.xml is the document with every occurrence of part replaced, not just the first.
        Run run = new Run(name + ".dpp", dpp, "ok.xml", doc, "bad.xml", doc.replace(part, replaced));
        run.exec("-dtd", name + ".dtd", name + ".dpp");
        assertEquals(run.out, 0, run.code);
        assertEquals("", run.dtdErrors("ok.xml"));
        // Only a substring of the first error is checked, since dtdErrors stops there.
        Run.has(run.dtdErrors("bad.xml"), error);
        return run;
    }

    @Test
    public void facetTheTypeDoesNotTakeIsError50() throws Exception {
        // A range on a string and an enumeration on a boolean are rejected, while the digits and
        // pattern on a decimal are accepted.
        Run bad = new Run("f.dpp", "<!ELEMENT x #STRING [1,5]>\n<!ELEMENT y #DECIMAL {5.2} PATTERN \"[0-9.]+\">\n"
            + "<!ELEMENT z #BOOLEAN (true)>\n");
        bad.exec("f.dpp");
        assertEquals(bad.out, 1, bad.code);
        // The summary counts exactly the two rejected facets.
        Run.has(bad.out, "ci sono 2 errori");
        Run.has(bad.out, "not allowed for this type: 'range' Row: 1");
        Run.has(bad.out, "not allowed for this type: 'enumeration' Row: 3");
    }

    @Test
    public void namespaceDeclaredTwiceIsError60Or61() throws Exception {
        // Prefix a is declared twice with different URIs, and the unprefixed namespace twice. The
        // second declaration of each pair is reported on its own row.
        Run bad = new Run("ns.dpp", "<!TARGETNS a \"http://a\">\n<!TARGETNS a \"http://b\">\n<!TARGETNS \"http://c\">\n"
            + "<!TARGETNS \"http://d\">\n<!ELEMENT x #STRING>\n");
        bad.exec("ns.dpp");
        assertEquals(bad.out, 1, bad.code);
        Run.has(bad.out, "Namespace already defined: 'a' Row: 2");
        Run.has(bad.out, "Namespace without prefix already defined Row: 4");
    }
}
