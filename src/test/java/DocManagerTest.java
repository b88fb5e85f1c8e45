import static org.junit.Assert.assertEquals;

import org.junit.Test;

import ixreRex.documents.DppDocManager;

/** The substituted text keeps one line per item, so an offset in it gives its source row. */
public class DocManagerTest {

    @Test
    public void offsetsOfTheSubstitutedTextGiveTheirRow() {
        DppDocManager doc = new DppDocManager("a\n  bb\nc\n");
        doc.addStringSubst("a", 0);
        doc.addStringSubst("bb and more", 1);
        doc.addStringSubst("c", 2);
        String text = doc.alignLines();
        assertEquals("a\nbb and more\nc\n", text);
        assertEquals(1, doc.getPostLineByChar(0));
        assertEquals(2, doc.getPostLineByChar(text.indexOf("more")));
        assertEquals(3, doc.getPostLineByChar(text.indexOf('c')));
    }
}
