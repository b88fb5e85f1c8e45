/*
 * Integer codes naming the kinds of token handled when DTD text is read: 71 constants that
 * together use every value from 0 to 70 once each, listed in no numeric order, so a new kind must
 * take 71 or above to stay unique.
 */
package ixreRex.parsers;

public class sym {
  /**
   * Declaration order says nothing about value; look codes up by name, never by position.
   */
  public static final int TOKENIZEDTYPE = 60;
  /**
   * Five BEGIN_ codes fill 15 to 19; BEGIN_ENTITY_PER sits apart at 12.
   */
  public static final int BEGIN_ELEMENT = 15;
  public static final int ANY = 20;
  public static final int ENTITYATT = 9;
  public static final int EMPTY = 21;
  public static final int PREDEFINEDREF = 8;
  public static final int ANY_ANY = 44;
  public static final int END_TAG = 22;
  /**
   * ENTITYREF holds 70, the highest code in the table.
   */
  public static final int ENTITYREF = 70;		//entità name
  public static final int COMMENTO = 14;
  public static final int ANY_OTHER = 45;
  public static final int BEGIN_TARGETNS = 18;
  public static final int NILLABLE = 58;
  public static final int PCDATA = 25;
  public static final int OPENPAR = 23;
  public static final int STAR = 28;
  public static final int TARGETNSSTRING = 64;
  public static final int ENUMERATEDTYPE = 61;
  public static final int SIMPLEREF = 7;
  public static final int COMPLEXREFEXT = 6;
  public static final int SPACE_R = 50;
  public static final int NAMEPER = 4;
  public static final int OR = 32;
  public static final int PRIORITY = 37;
  public static final int COMMA = 30;
  public static final int REQUIRED = 55;
  public static final int SPACE_P = 49;
  public static final int FIXED = 57;
  public static final int XMLDECL = 62;
  public static final int TOKEN = 26;
  public static final int PLUS = 29;
  public static final int CHARREF = 68;
  public static final int DOT = 35;
  public static final int CLOSEPAR = 24;
  public static final int COMPLEXREF = 5;
  /**
   * EOF holds 0, the lowest code, marking the end of input.
   */
  public static final int EOF = 0;
  public static final int SYSTEM = 52;
  public static final int GROUP = 10;		//tipo group
  public static final int AMP = 34;
  public static final int SPACE_C = 51;
  /**
   * The one lowercase name; it holds 1, just above EOF.
   */
  public static final int error = 1;
  public static final int IMPLIED = 56;
  public static final int PERCENT = 69;	//entità parametriche
  public static final int BEGIN_ATTLIST = 17;		//"<attlist "
  public static final int NUMBER = 43;
  public static final int OPENSQUARE = 39;
  public static final int PEREFERENCE = 13;		//%name ...parametriche
  public static final int NAME = 2;	//assegnare un nome
  public static final int PATTERN = 48;
  /**
   * Token code 66; SymTag gives its own DPPDOC the value 9, so a value from one table must not be
   * compared with the other.
   */
  public static final int DPPDOC = 66;			//"dppdoc"
  public static final int SHARP = 33;
  public static final int BEGIN_ENTITY_PER = 12;	//nell'estrazione entità parametriche
  public static final int QUEST = 27;
  public static final int CLOSEBRACE = 42;
  public static final int DOLLAR = 38;
  public static final int STRINGTYPE = 59;
  public static final int PUBLIC = 53;
  public static final int BEGIN_ENTITY = 16;		// in <!entity
  /**
   * WHITE_SPACE (65) is a separate code from SPACE_P, SPACE_R and SPACE_C, which hold 49 to 51.
   */
  public static final int WHITE_SPACE = 65;
  public static final int OPENBRACE = 41;
  public static final int ROOT = 54;
  public static final int STRING = 3;
  public static final int LOCAL = 11;		//local temp in lex (quello che non si classifica)
  public static final int ANY_LOCAL = 46;
  public static final int AT = 31;
  public static final int CLOSESQUARE = 40;
  public static final int ATTLISTSTRING = 63;
  public static final int BEGIN_ROOT = 19;
  public static final int NDATA = 67;
  public static final int VIRGOLETTE = 36;
  /**
   * ANY_TNS closes the run 44 to 47 shared by the four ANY_ codes.
   */
  public static final int ANY_TNS = 47;
}
