package ixreRex.parsers;

import java.util.Vector;

import java_cup.runtime.Symbol;

import ixreRex.types.EntityListAttList;
import ixreRex.types.EntityListComplex;
import ixreRex.types.EntityListGroup;
import ixreRex.types.EntityListSimple;
import ixreRex.utils.Debug;

// Scanner of the dpp text read by parser. Between declarations: white space, comments, dppdoc
// and the xml declaration. Inside a declaration: its tokens; its white space is kept aside and
// handed on with END_TAG. A reference %name; is a type, a group or an attribute list, as the
// lists filled by PerLexer tell.
%%

%class Lexer
%cup
%unicode
%char
%state DECL VALUE

%{
  private Vector ws = new Vector();   // white space inside the current declaration
  private boolean attlist;            // literals are default values of attributes
  private boolean targetns;           // literals are namespaces
  private boolean firstName;          // the next name is the declared one
  private boolean entityName;         // the next name is that of a parameter entity
  private boolean typedValue;         // the value of that entity is read token by token
  private char quote;                 // the quote that closes that value

  private EntityListComplex entityListComplex = EntityListComplex.getInstance();
  private EntityListSimple entityListSimple = EntityListSimple.getInstance();
  private EntityListAttList entityListAttList = EntityListAttList.getInstance();
  private EntityListGroup entityListGroup = EntityListGroup.getInstance();

  private Symbol token(int type, Object value) {
    Debug.LexerPrint(type + " " + yytext());
    return new Symbol(type, (int) yychar, (int) yychar + yylength(), value);
  }

  private Symbol token(int type) {
    return token(type, yytext());
  }

  private Symbol begin(int type) {
    yybegin(DECL);
    ws = new Vector();
    firstName = true;
    return token(type);
  }

  private int kind(String name) {
    if (entityListAttList.exist("##" + name + ";")) return sym.ENTITYATT;
    if (entityListGroup.exist("@@" + name + ";")) return sym.GROUP;
    if (entityListComplex.exist("@" + name + ";")) return sym.COMPLEXREF;
    if (entityListSimple.exist("#" + name + ";")) return sym.SIMPLEREF;
    return sym.NAMEPER;
  }

  private Symbol name() {
    String n = yytext();
    if (entityName) {
      entityName = false;
      int k = kind(n);
      typedValue = k != sym.NAMEPER;
      return token(k);
    }
    if (firstName) {
      firstName = false;
      return token(sym.NAME);
    }
    if (n.equals("EMPTY")) return token(sym.EMPTY);
    if (n.equals("ANY")) return token(sym.ANY);
    if (n.equals("CDATA")) return token(sym.STRINGTYPE);
    if (n.matches("ID|IDREFS?|ENTITY|ENTITIES|NMTOKENS?")) return token(sym.TOKENIZEDTYPE);
    if (n.equals("SYSTEM")) return token(sym.SYSTEM);
    if (n.equals("PUBLIC")) return token(sym.PUBLIC);
    if (n.equals("NDATA")) return token(sym.NDATA);
    if (n.equals("PATTERN")) return token(sym.PATTERN);
    if (n.equals("PRESERVE")) return token(sym.SPACE_P);
    if (n.equals("REPLACE")) return token(sym.SPACE_R);
    if (n.equals("COLLAPSE")) return token(sym.SPACE_C);
    if (n.equals("NILLABLE")) return token(sym.NILLABLE);
    if (n.equals("PRIORITY")) return token(sym.PRIORITY);
    if (n.equals("ROOT")) return token(sym.ROOT);
    return token(sym.NAME);
  }

  private Symbol literal() {
    if (typedValue) {
      typedValue = false;
      quote = yycharat(0);
      yypushback(yylength() - 1);
      yybegin(VALUE);
      return token(sym.VIRGOLETTE);
    }
    if (yystate() == VALUE && yycharat(0) == quote) {
      yypushback(yylength() - 1);
      yybegin(DECL);
      return token(sym.VIRGOLETTE);
    }
    String value = yytext().substring(1, yylength() - 1);
    if (targetns) return token(sym.TARGETNSSTRING, value);
    return token((attlist || yystate() == VALUE) ? sym.ATTLISTSTRING : sym.STRING, value);
  }
%}

WS = [ \t\r\n]+
Name = [:A-Za-z_][:A-Za-z0-9_.\-]*

%%

<YYINITIAL> {
  {WS}                  { return token(sym.WHITE_SPACE); }
  "<?xml" ~"?>"         { return token(sym.XMLDECL); }
  "<!---" ~"-->"        { return token(sym.DPPDOC); }
  "<!--" ~"-->"         { return token(sym.COMMENTO); }
  "<!ELEMENT"           { return begin(sym.BEGIN_ELEMENT); }
  "<!ROOT"              { return begin(sym.BEGIN_ROOT); }
  "<!ATTLIST"           { attlist = true; return begin(sym.BEGIN_ATTLIST); }
  "<!TARGETNS"          { targetns = true; return begin(sym.BEGIN_TARGETNS); }
  "<!ENTITY" {WS} "%"   { Symbol s = begin(sym.BEGIN_ENTITY_PER);
                          ws.add(yytext().substring(8, yylength() - 1));
                          firstName = false;
                          entityName = true;
                          return s; }
  "<!ENTITY"            { return begin(sym.BEGIN_ENTITY); }
}

<DECL> {
  ">"                   { yybegin(YYINITIAL);
                          attlist = false;
                          targetns = false;
                          Vector v = ws;
                          ws = new Vector();
                          return token(sym.END_TAG, v); }
}

<DECL, VALUE> {
  {WS}                  { ws.add(yytext()); }
  "%" {Name} ";"        { int k = kind(yytext().substring(1, yylength() - 1));
                          return token(k == sym.NAMEPER ? sym.PEREFERENCE : k, yytext().substring(1, yylength() - 1)); }
  "#PCDATA"             { return token(sym.PCDATA); }
  "#REQUIRED"           { return token(sym.REQUIRED); }
  "#IMPLIED"            { return token(sym.IMPLIED); }
  "#FIXED"              { return token(sym.FIXED); }
  "#" {Name}            { return token(sym.PREDEFINEDREF); }
  "##any"               { return token(sym.ANY_ANY); }
  "##other"             { return token(sym.ANY_OTHER); }
  "##local"             { return token(sym.ANY_LOCAL); }
  "##targetNamespace"   { return token(sym.ANY_TNS); }
  "##"                  { return token(sym.SHARP); }
  {Name}                { return name(); }
  -?[0-9]+              { return token(sym.NUMBER); }
  \"[^\"]*\" | '[^']*'  { return literal(); }
  \" | '                { if (yystate() == VALUE && yycharat(0) == quote) return literal();
                          return token(sym.TOKEN); }
  "("                   { return token(sym.OPENPAR); }
  ")"                   { return token(sym.CLOSEPAR); }
  "|"                   { return token(sym.OR); }
  ","                   { return token(sym.COMMA); }
  "&"                   { return token(sym.AMP); }
  "?"                   { return token(sym.QUEST); }
  "*"                   { return token(sym.STAR); }
  "+"                   { return token(sym.PLUS); }
  "{"                   { return token(sym.OPENBRACE); }
  "}"                   { return token(sym.CLOSEBRACE); }
  "["                   { return token(sym.OPENSQUARE); }
  "]"                   { return token(sym.CLOSESQUARE); }
  "."                   { return token(sym.DOT); }
  "$"                   { return token(sym.DOLLAR); }
  "@"                   { return token(sym.AT); }
}

// anything else is a token that no rule of parser takes: error 40
[^]                     { return token(sym.TOKEN); }
