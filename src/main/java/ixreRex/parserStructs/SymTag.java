/*
 * Ten integer codes naming kinds of parsed declarations, from elements and attribute lists through
 * the entity variants to the target namespace and dppdoc.
 */
package ixreRex.parserStructs;

public class SymTag {
  public static final int ELEMENT = 1;
  /**
   * ATTRIBUTE holds 10, out of declaration order; codes 1 to 10 are each used once.
   */
  public static final int ATTRIBUTE = 10;
  public static final int ATTLIST = 2;
  public static final int ENTITYATTLIST = 3;
  public static final int ENTITYCOMPLEX = 4;
  public static final int ENTITYGROUP = 5;
  public static final int ENTITYSIMPLE = 6;
  public static final int ENTITYSYSTEM = 7;
  public static final int TARGETNS = 8;
  public static final int DPPDOC = 9;


}
