package ixreRex.parsers;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ixreRex.documents.DppDocManager;
import ixreRex.types.EntityListAttList;
import ixreRex.types.EntityListComplex;
import ixreRex.types.EntityListGroup;
import ixreRex.types.EntityListSimple;
import ixreRex.types.ParametricList;
import ixreRex.types.ScannerFileListCache;

// Pre-pass on the dpp text: records the parameter entities, sorts the names of types, groups and
// attribute lists into their lists and hands on every line, with the other references replaced.
%%

%class PerLexer
%public
%unicode
%char

%{
  public ParametricList ph;
  public EntityListComplex entityListComplex;
  public EntityListSimple entityListSimple;
  public EntityListAttList entityListAttList;
  public EntityListGroup entityListGroup;
  public ScannerFileListCache scannerFileListCache;
  public String file_main;
  public DppDocManager dppDocManager;

  private String fileName;
  private StringBuffer lineText = new StringBuffer(); // riga corrente
  private int line = 0;
  private int include = -1; // the position of the reference that includes this file, -1 in the main file
  private StringBuffer text = new StringBuffer(); // the text of an included file
  public java.util.Vector included = new java.util.Vector(); // the texts of the files included

  private static final Pattern REF = Pattern.compile("%([:A-Za-z_][:A-Za-z0-9_.\\-]*);");
  private static final Pattern DECL = Pattern.compile(
      "<!ENTITY\\s+%\\s+(\\S+)\\s+(?:(SYSTEM|PUBLIC)\\s+)?(\"[^\"]*\"|'[^']*')(?:\\s*(\"[^\"]*\"|'[^']*'))?\\s*>");
  private static final Pattern ATTDEF = Pattern.compile(
      "[:A-Za-z_][:A-Za-z0-9_.\\-]*\\s+(CDATA|ID|IDREF|IDREFS|ENTITY|ENTITIES|NMTOKEN|NMTOKENS|[(#%])");

  public void setFileName(String fileName) {
    this.fileName = fileName;
  }

  // references are replaced in the same way for the schema and for the DTD
  public void setIsDtd() {
  }

  // where a declaration (shift -1) or a reference (shift 0) stands; in an included file, at the
  // reference that includes it
  private int at(int shift) {
    return (include < 0) ? (int) yychar : include + shift;
  }

  // reads an included file once, with the same lists, so that its declarations can be used after
  // the reference; its text is kept in included, and handed on when the file itself is converted
  private void read(String file, int at) throws java.io.IOException {
    if (scannerFileListCache.exist(file) || !new java.io.File(file).exists()) return;
    scannerFileListCache.addFileName(file);
    PerLexer included = new PerLexer(new java.io.StringReader(ixreRex.utils.Disk.loadFromFile(file)));
    included.ph = ph;
    included.entityListComplex = entityListComplex;
    included.entityListSimple = entityListSimple;
    included.entityListAttList = entityListAttList;
    included.entityListGroup = entityListGroup;
    included.scannerFileListCache = scannerFileListCache;
    included.fileName = file;
    included.include = at;
    included.included = this.included;
    included.yylex();
    this.included.add(included.text.toString());
  }

  // hands on the text line by line
  private void write(String s) {
    if (include >= 0) {
      text.append(s);
      return;
    }
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      if (c == '\n') {
        dppDocManager.addStringSubst(lineText.toString(), line++);
        lineText.setLength(0);
      } else {
        lineText.append(c);
      }
    }
  }

  // "##n;", "@@n;", "@n;" or "#n;" if the name is a type, group or attribute list, else null
  private String kind(String name) {
    if (entityListAttList.exist("##" + name + ";")) return "##" + name + ";";
    if (entityListGroup.exist("@@" + name + ";")) return "@@" + name + ";";
    if (entityListComplex.exist("@" + name + ";")) return "@" + name + ";";
    if (entityListSimple.exist("#" + name + ";")) return "#" + name + ";";
    return null;
  }

  // a type, group or attribute list stays for the parser; a plain entity gives its value and an
  // external one nothing; an entity not declared before throws (error 103)
  private String reference(String ref, int at) throws java.io.IOException {
    if (kind(ref.substring(1, ref.length() - 1)) != null) return ref;
    String value = ph.getValue(ref, at);
    if (value == null) throw new IllegalStateException("Parametric entity not defined: " + ref);
    for (int i = ph.size() - 1; i >= 0; i--) {
      if (ref.equals(ph.getKey(i))) {
        if (ph.getType(i) == 0) break;
        read((ph.getValue2(i).length() > 0) ? ph.getValue2(i) : value, at);
        return "";
      }
    }
    return value.replace('\n', ' ');
  }

  private String substitute(String s, int at) throws java.io.IOException {
    StringBuffer b = new StringBuffer();
    Matcher m = REF.matcher(s);
    while (m.find()) m.appendReplacement(b, Matcher.quoteReplacement(reference(m.group(), at)));
    m.appendTail(b);
    return b.toString();
  }

  // the value tells what the entity declares: "#..." a simple type, "(...)" a complex type,
  // "name TYPE ..." an attribute list, names joined by '|' or ',' a group; a value that starts
  // with a reference declares what that one does
  private void register(String name, String value) {
    String v = value.trim();
    Matcher m = REF.matcher(v);
    String k = m.lookingAt() ? kind(m.group(1)) : null;
    if (k != null) k = k.substring(0, k.length() - m.group(1).length() - 1);
    else if (v.startsWith("#") && !v.startsWith("#PCDATA")) k = "#";
    else if (v.startsWith("(")) k = "@";
    else if (ATTDEF.matcher(v).lookingAt()) k = "##";
    else if ((v.indexOf('|') != -1 || v.indexOf(',') != -1) && v.indexOf('"') == -1 && v.indexOf('\'') == -1) k = "@@";
    if ("#".equals(k)) entityListSimple.add("#" + name + ";");
    else if ("@".equals(k)) entityListComplex.add("@" + name + ";");
    else if ("##".equals(k)) entityListAttList.add("##" + name + ";");
    else if ("@@".equals(k)) entityListGroup.add("@@" + name + ";");
  }

  private void declare(String text, int at) throws java.io.IOException {
    Matcher m = DECL.matcher(text);
    m.matches();
    String name = m.group(1);
    String literal = m.group(3);
    String value = literal.substring(1, literal.length() - 1);
    if (m.group(2) == null) {
      value = substitute(value, at + 1);
      ph.put(name, value, "", 0, at, fileName);
      register(name, value);
      write(text.substring(0, m.start(3) + 1) + value + text.substring(m.end(3) - 1));
    } else {
      String value2 = (m.group(4) == null) ? "" : m.group(4).substring(1, m.group(4).length() - 1);
      ph.put(name, value, value2, m.group(2).equals("SYSTEM") ? 1 : 2, at, fileName);
      write(text);
    }
  }
%}

WS = [ \t\r\n]+
Name = [:A-Za-z_][:A-Za-z0-9_.\-]*
Literal = \"[^\"]*\" | '[^']*'

%%

"<!--" ~"-->"                                                                  { write(yytext()); }
"<!ENTITY" {WS} "%" {WS} {Name} {WS} (("SYSTEM"|"PUBLIC") {WS})? {Literal} ({WS}? {Literal})? {WS}? ">"
                                                                               { declare(yytext(), at(-1)); }
"%" {Name} ";"                                                                 { write(reference(yytext(), at(0))); }
[^<%]+ | [^]                                                                   { write(yytext()); }
