/*
 * A LineItem for XML lines; it adds no fields or behavior.
 */
package ixreRex.documents;

public class XmlLineItem extends LineItem
{
    public XmlLineItem(String text, int line, int begin)
    {
        super(text, line, begin);
    }
}
