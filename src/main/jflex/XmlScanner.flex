package ixreRex.parsers;

import ixreRex.documents.XmlDocManager;
import ixreRex.types.DTDEntityList;

// Replaces in the XML document the references to the general entities of the dpp with their
// values and hands on every line; predefined and unknown references stay as they are.
%%

%class XmlScanner
%public
%unicode

%{
  public DTDEntityList entityList;
  public XmlDocManager xmlDocManager;

  private StringBuffer lineText = new StringBuffer(); // riga corrente
  private int line = 0;
%}

%%

"&" [:A-Za-z_][:A-Za-z0-9_.\-]* ";"   { String value = entityList.get(yytext());
                                         lineText.append((value == null || value.length() == 0) ? yytext() : value); }
\n                                     { xmlDocManager.addStringSubst(lineText.toString(), line++);
                                         lineText.setLength(0); }
[^&\n]+ | [^]                          { lineText.append(yytext()); }
