/*
 * Models a compound content model (sequence, choice, all, any wildcard, or a single named item) as
 * a tree of child models, and renders it as DTD content text or as XML Schema text in several
 * design styles. ToDtd and getDtdItems recurse through the children's ToDtd. getSchema,
 * getSchemaRD, getSchemaVB and getSchemaGE each write this node's compositor and call
 * getSchemaItems, which picks each child's renderer from the style pushed down by the parent.
 * Indentation comes from the shared IndentSchema tab counter, so every path must pair each addTab
 * with a delTab. Undeclared entity or group references are recorded in the ErrorList, and the
 * reference is still written.
 */
package ixreRex.parserStructs;

import java.util.Vector;

import ixreRex.errors.ErrorList;
import ixreRex.errors.ErrorType;
import ixreRex.errors.ErrorValue;
import ixreRex.types.TypeList;
import ixreRex.utils.IndentSchema;

/**
 * add places only ComplexContentModel instances in childs, and getDtdItems and ToDtd cast each
 * child to that class.
 */
public class ComplexContentModel extends ContentModel {
	/**
	 * Kinds stored in type by setType, setSequence, setChoice, setAll, setAny and setValue; every
	 * renderer switches on it.
	 */
	public static final int CM_TYPE_SEQ = 1;
	public static final int CM_TYPE_CHOICE = 2;
	public static final int CM_TYPE_ANY = 3;
	public static final int CM_TYPE_VALUE = 5;
	public static final int CM_TYPE_ALL = 6;
	public static final int CM_TYPE_PAR = 7;
	public static final int CM_TYPE_NONE = -1;

	/**
	 * Namespace modes for the xsd:any wildcard, turned into the namespace attribute by
	 * getAnyNameSpace; ANY_CUSTOM writes the names from anyNameSpaceList instead of a fixed token.
	 */
	public static final int ANY_ANY = 1;
	public static final int ANY_OTHER = 2;
	public static final int ANY_LOCAL = 3;
	public static final int ANY_TARGET = 4;
	public static final int ANY_CUSTOM = 5;

	private int anyType;
	/**
	 * A node whose type was never set holds 0 and matches no case, so the schema renderers take
	 * their default branch and render only the children.
	 */
	private int type;

	public String value;
	/**
	 * Mixed content: ToDtd opens with #PCDATA, getDtdItems joins children with ' | ', and all()
	 * returns an empty string.
	 */
	public boolean isMixed = false;
	public boolean isNotMixed;
	public boolean isMixed_dtd;

	private Vector anyNameSpaceList;

	public SimpleContentModel ChildSimpleContentModel;

	/**
	 * Attribute groups handed to a ComplexReferenceContentModel in getSchemaVB; when non-empty,
	 * the element gets an inline body instead of a type attribute.
	 */
	public Vector vbChildattGroupList;

	/**
	 * Element definition that getSchemaRD and getSchemaVB consult for CM_TYPE_VALUE items; its
	 * content model decides between inline content, a generated type name and a ref. localElement
	 * plays the same part in getSchema and getSchemaGE, but only when isLocal is set.
	 */
	public Element vbElement;
	public Element geElement;
	public Element localElement;

	public AttributeVector vbAttribute;
	/**
	 * Only tested against null. For a simple local element, a non-null value switches getSchema
	 * and getSchemaGE from a one-line element with type= to an element that wraps the simple
	 * model's output.
	 */
	public Vector localAttribute;

	/**
	 * When true, ToDtd leaves out its own outer parentheses and the leading '(' of a mixed or
	 * parametric group.
	 */
	public boolean notPar;

	public ComplexContentModel() {
	}

	/**
	 * Builds a leaf that names one item; the renderers then take their CM_TYPE_VALUE branches.
	 */
	public ComplexContentModel(String v) {
		this();
		value = v;
		setType(CM_TYPE_VALUE);
	}

	/**
	 * Maps anyType to the namespace attribute value. For ANY_CUSTOM the entries are joined by
	 * single spaces, so the list a, b gives 'a b'. A null list, or an anyType outside the
	 * constants such as the default 0, gives an empty string.
	 */
	private String getAnyNameSpace() {
		String temp = "";

		switch (anyType) {
		case ANY_ANY:
			temp = "##any";
			break;
		case ANY_OTHER:
			temp = "##other";
			break;
		case ANY_LOCAL:
			temp = "##local";
			break;
		case ANY_TARGET:
			temp = "##targetNamespace";
			break;
		case ANY_CUSTOM:
			if (anyNameSpaceList != null)
				for (int j = 0; j < anyNameSpaceList.size(); j++)
					temp += (j == 0 ? "" : " ") + (String) anyNameSpaceList.elementAt(j);
			break;
		}

		return temp;
	}

	/**
	 * Delegates to the inherited cardinality facet and returns an empty string when none was
	 * added, so callers can concatenate the result into a tag without checking.
	 */
	public String getInnerSchemaCardinality(ErrorList err, TypeList types) {
		if (cardinality != null)
			return cardinality.getSchema(err, types);
		else
			return "";
	}

	/**
	 * DTD form of the cardinality suffix, or an empty string; ToDtd also tests this result to
	 * decide whether a group reference needs parentheses.
	 */
	public String getInnerDtdCardinality(ErrorList err, TypeList types) {
		if (cardinality != null)
			return cardinality.ToDtd(err, types);
		else
			return "";
	}

	// -- rebuild all possible combination of no. N element
	public String all(ErrorList err, TypeList types, int num_elementi, String vettore_elementi[]) {
		// Joins all permutations of the items as "(a,b)|(b,a)", a single item as "(a)". A mixed
		// model yields an empty string.
		int fattoriale, j, i, m;
		// The table has fact(num_elementi) rows, one per ordering, so three items give six
		// alternatives and five give 120.
		StringBuffer accumula = new StringBuffer();
		// Takes the first num_elementi entries; vettore_elementi must hold at least that many or
		// the copy throws.
		String permutazione[] = new String[num_elementi];
		String permutazioni[][] = new String[fact(num_elementi)][num_elementi];

		for (j = 0; j < num_elementi; j++)
			permutazione[j] = vettore_elementi[j];

		// getDtdItems writes mixed children itself as an alternation and never calls this for
		// them, so no table is built here.
		if (!isMixed) {
			permutazioni = permutazioni(permutazione, num_elementi, permutazioni);

			// stampo taulata delle permutazioni
			for (i = 0, fattoriale = fact(num_elementi); i < fattoriale; i++) {
				// For a, b, c the rows give '(a,b,c)|(b,a,c)|(c,a,b)|(c,b,a)|(b,c,a)|(a,c,b)'. The
				// comma goes between columns and the bar between rows, never after the last. With
				// zero items the single empty row yields '()'.
				accumula.append("(");
				for (m = 0; m < num_elementi; m++) {
					accumula.append(permutazioni[i][m]);

					if (m < num_elementi - 1)
						accumula.append(",");
				}
				accumula.append(")");

				if (i < fattoriale - 1)
					accumula.append("|");
			}

		}
		return accumula.toString();
	}

	/**
	 * Fills matrice with every ordering of the first num_elementi entries of vettore and returns
	 * the same array. matrice must already have fact(num_elementi) rows of num_elementi columns.
	 * It seeds rows 0 and 1 with the two orders of the first two items, then grows the table one
	 * item at a time.
	 */
	public static String[][] permutazioni(String vettore[], int num_elementi, String matrice[][]) {

		int j = 0, i, m = 0, t, p, n;

		int elementi_correnti;

		// -- SITUAZIONE INIZIALE CON 2 ELEMENTI

		for (i = 0; i < Math.min(2, num_elementi); i++)
			for (m = 0; m < Math.min(2, num_elementi); m++) {
				// After these loops i and m are both 2, or 1 for a single item; the growth steps
				// reuse them as the next free row and the new column.
				matrice[i][m] = (vettore[(m + i) % 2]);
			}

		if (num_elementi > 2) {

			// For each size k, item k-1 goes into column k-1 of the first (k-1)! rows. The
			// remaining rows up to k! are then filled by reading earlier rows cyclically from that
			// column.
			for (elementi_correnti = 3; elementi_correnti <= num_elementi; elementi_correnti++) {

				// For k = 3 this writes c into rows 0 and 1, giving a,b,c and b,a,c.
				for (j = 0; j < fact(elementi_correnti - 1); j++) {
					matrice[j][m] = vettore[m];
				}

				// COPIO SOTTOMATRICE: the next rows are rotations of the earlier ones
				for (t = 0; i < fact(elementi_correnti); i++, t++) {
					// Trace for a, b, c: row 2 reads row 0 from column 2 as c,a,b, row 3 reads row
					// 1 as c,b,a, row 4 reads row 2 as b,c,a, and row 5 reads row 3 as a,c,b. t
					// trails i, so each source row is already filled. Rows made here are read
					// again, which yields all k rotations of each earlier row.
					p = m;
					for (n = 0; n <= elementi_correnti - 1; n++) {
						matrice[i][n] = matrice[t][p];
						p = (p + 1) % elementi_correnti;
					}
				}
				// i is not reset, so it stays the next row to fill, and the next size adds its
				// item in the next column.
				m++;
			}
		}

		return matrice;
	}

	/**
	 * Recursive factorial with fact(0) = fact(1) = 1. Results fit an int only up to n = 12, and
	 * all() sizes its row array with this value, so the item count bounds both memory and range.
	 */
	public static int fact(int n) // factorial function
	{
		int ris;
		if (n == 1 || n == 0)
			ris = 1;
		else
			ris = n * (fact(n - 1));
		return ris;
	}

	/**
	 * Concatenates the children's schema text in child order; a null or empty child list yields an
	 * empty string. If this node is neither local nor global, each child keeps the flag it already
	 * had.
	 */
	public String getSchemaItems(ErrorList err, TypeList types) {
		StringBuffer str = new StringBuffer();

		if (childs != null && childs.size() != 0) {
			for (int j = 0; j < childs.size(); j++) {
				((ContentModel) childs.elementAt(j)).style = style;
				// Style and the local or global flag are pushed onto each child before it renders.
				// Russian Doll uses the RD form, Venetian Blind the VB form, Garden of Eden the GE
				// form, and any other value the plain form.
				if (isLocal)
					((ContentModel) childs.elementAt(j)).setIsLocal();
				else if (isGlobal)
					((ContentModel) childs.elementAt(j)).setIsGlobal();

				if (style == RUSSIAN_DOLL) {
					str.append(((ContentModel) childs.elementAt(j)).getSchemaRD(err, types));
				} else if (style == VENETIAN_BLIND) {
					str.append(((ContentModel) childs.elementAt(j)).getSchemaVB(err, types));
				} else if (style == GARDEN_OF_EDEN) {
					str.append(((ContentModel) childs.elementAt(j)).getSchemaGE(err, types));
				} else {
					str.append(((ContentModel) childs.elementAt(j)).getSchema(err, types));
				}
			}
		}

		return str.toString();
	}

	/**
	 * Produces the inner DTD text of this group without the outer parentheses, which ToDtd adds.
	 * CM_TYPE_ALL expands into every ordering through all(). Sequences and choices join the
	 * children's ToDtd output, and mixed content turns every separator into ' | '.
	 */
	public String getDtdItems(ErrorList err, TypeList types) {
		int len = 0;
		StringBuffer str = new StringBuffer();

		if (childs != null && childs.size() != 0) {

			if (type == CM_TYPE_ALL) {

				// One slot per child, plus one in front for parametric, which becomes an ordinary
				// member of the orderings: '%p;' with a and b gives six alternatives.
				String all_items[] = new String[((parametric != null) ? childs.size() + 1 : childs.size())];

				if (parametric != null) {
					all_items[len] = parametric;
					len++;
				}

				for (int j = 0; j < childs.size(); j++) {

					if (!isMixed) {
						// potrei incontrare anche altre strutture
						// Complex Content Model
						// Choice
						// Sequence
						// All (solo un parametrica) -> % non standard = % ricorsive
						// ma calcolabili
						if (((ComplexContentModel) childs.elementAt(j)).getType() == CM_TYPE_VALUE) {
							all_items[len] = ((ContentModel) childs.elementAt(j)).ToDtd(err, types);
						} else {
							if (((ComplexContentModel) childs.elementAt(j)).parametric != null)
								all_items[len] = ((ComplexContentModel) childs.elementAt(j)).parametric;
							else
								all_items[len] = ((ContentModel) childs.elementAt(j)).ToDtd(err, types);
						}

						len++;
					} else {
						((ComplexContentModel) childs.elementAt(j)).setIsEntityGroup();
						str.append(" | ");
						str.append(((ContentModel) childs.elementAt(j)).ToDtd(err, types));
					}
				}

				// In the non-mixed case each child filled one slot, so the count passed equals the
				// array length.
				if (!isMixed)
					str.append(all(err, types, ((parametric != null) ? childs.size() + 1 : childs.size()), all_items));

			}

			else {

				for (int j = 0; j < childs.size(); j++) {

					switch (type) {
					case CM_TYPE_SEQ:

						// j never equals childs.size() inside the loop, so a separator goes before
						// every child except the first. The first also gets one when ToDtd has
						// already written the parametric name: a, b, c give 'a,b,c', or
						// '(%p;,a,b,c' after the prefix.
						if (j != 0 && j != childs.size() || parametric != null) {
							if (!isMixed)
								str.append(",");
							else
								str.append(" | ");
						}

						str.append(((ContentModel) childs.elementAt(j)).ToDtd(err, types));
						break;

					case CM_TYPE_CHOICE:
						if (j != 0 && j != childs.size() || parametric != null) {
							str.append(" | ");
						}

						str.append(((ContentModel) childs.elementAt(j)).ToDtd(err, types));
						break;

					case CM_TYPE_ANY:
						str.append("ANY");
						str.append(getInnerSchemaCardinality(err, types) + "/>\n");
						break;

					}
				}
			}

		}

		return str.toString();
	}

	@Override
	public String getSchemaPath(ErrorList err, TypeList types) {
		return "";
	}

	/**
	 * Default-style rendering. The returned text continues an element start tag that the caller
	 * left open. An anonymous model closes that tag, opens xsd:complexType, writes the compositor,
	 * then the attribute groups and attributes, and closes the type.
	 */
	@Override
	public String getSchema(ErrorList err, TypeList types) {
		Attribute attrib;
		StringBuffer str = new StringBuffer();
		String DppDoc = " ";

		// The documentation fragment, when present, goes right after the '>' that closes the
		// element tag.
		if (hasDppDoc) {
			DppDoc = insertNodeDpp(err, types);
		}

		if (isAnonymous) {
			if (isMixed || isEntity) {

				if (hasDppDoc) {
					str.append(">\n" + DppDoc);
				} else {
					str.append(">\n");
				}

				IndentSchema.addTab();

				// Only Venetian Blind writes mixed="true" depending on isMixed. Other styles write it
				// for entities as well.
				if (style != VENETIAN_BLIND) {

					str.append(IndentSchema.getTab() + "<xsd:complexType " + "mixed=\"true\"" + ">\n");
				} else {
					str.append(IndentSchema.getTab() + "<xsd:complexType " + (isMixed ? "mixed=\"true\"" : "") + ">\n");
				}
			} else {
				// Character-only content ends the element here. Without documentation it becomes
				// an xsd:string element closed with '/>'; with documentation, the element is
				// closed by '</xsd:element>' after the fragment. No complexType is opened, and the
				// closing code below skips '</xsd:complexType>' for this case.
				if (isPCDATA) {
					if (hasDppDoc) {
						str.append(" >\n" + DppDoc);
						str.append("\t</xsd:element>");
					} else {
						str.append(" type=\"xsd:string\"/>\n");
					}

				} else {
					if (hasDppDoc) {
						str.append(">\n" + DppDoc);
					} else {
						str.append(">\n");
					}
					IndentSchema.addTab();

					str.append(IndentSchema.getTab() + "<xsd:complexType " + ">\n");
				}
			}
		}

		// Each compositor adds one tab for its tag and children and removes it before the closing
		// code, leaving the shared depth as it found it.
		switch (type) {
		case CM_TYPE_SEQ:
			IndentSchema.addTab();

			str.append(IndentSchema.getTab() + "<xsd:sequence " + getInnerSchemaCardinality(err, types) + ">\n");
			str.append(getSchemaItems(err, types));
			str.append(IndentSchema.getTab() + "</xsd:sequence>\n");

			IndentSchema.delTab();
			break;

		case CM_TYPE_CHOICE:
			IndentSchema.addTab();

			str.append(IndentSchema.getTab() + "<xsd:choice " + getInnerSchemaCardinality(err, types) + ">\n");
			str.append(getSchemaItems(err, types));
			str.append(IndentSchema.getTab() + "</xsd:choice>\n");

			IndentSchema.delTab();
			break;

		case CM_TYPE_ALL:
			IndentSchema.addTab();

			str.append(IndentSchema.getTab() + "<xsd:all " + getInnerSchemaCardinality(err, types) + ">\n");
			str.append(getSchemaItems(err, types));
			str.append(IndentSchema.getTab() + "</xsd:all>\n");

			IndentSchema.delTab();

			break;

		case CM_TYPE_ANY:
			// Entities get only the choice and the attribute groups, with no tag close and no
			// complexType around them.
			if (!isEntity) {
				str.append(">\n");
				IndentSchema.addTab();

				str.append(IndentSchema.getTab() + "<xsd:complexType>\n");
			}

			IndentSchema.addTab();
			str.append(IndentSchema.getTab() + "<xsd:choice" + ">\n");

			IndentSchema.addTab();
			str.append(IndentSchema.getTab() + "<xsd:any " + getInnerSchemaCardinality(err, types) + " namespace=\""
					+ getAnyNameSpace() + "\"" + "/>\n");

			IndentSchema.delTab();

			str.append(IndentSchema.getTab() + "</xsd:choice>\n");
			IndentSchema.addTab();
			// Each entry is a reference such as '##attrs;'. If neither the attribute-list entities
			// nor the group entities know it, a TYPE_NON_DECLARED error is recorded with '##' and
			// ';' removed. The reference is written either way, with the first two characters and
			// the last one cut, so it becomes ref="attrs".
			for (int i = 0; i < EntityAttGroup.size(); i++) {
				String tmpEnt = types.getStringType((String) (EntityAttGroup.elementAt(i)));
				if (!entityListAttList.exist(tmpEnt)) {
					if (!entityListGroup.exist("##" + tmpEnt + ";")) {
						tmpEnt = tmpEnt.replaceAll("##", "");
						tmpEnt = tmpEnt.replaceAll(";", "");
						err.addElement(new ErrorValue(ErrorType.TYPE_NON_DECLARED, tmpEnt));

					}
				}

				String sup = (String) EntityAttGroup.elementAt(i);

				str.append(IndentSchema.getTab() + "<xsd:attributeGroup ref=\""
						+ sup.substring(2, sup.length() - 1) + "\"" + "/>\n");
			}

			IndentSchema.delTab();

			IndentSchema.delTab();

			if (!isEntity) {
				str.append(IndentSchema.getTab() + "</xsd:complexType>\n");

				IndentSchema.delTab();
			}

			break;

		case CM_TYPE_VALUE: {
			String val = "";

			val = value;

			IndentSchema.addTab();

			// -- gestione ENTITY x PCDATA (simili a % recorsive)

			int z = val.indexOf("@@");
			// Without '@@' the value names an element; a name starting with '%' produces no schema
			// text.
			if (z == -1) {
				if (!val.startsWith("%")) {
					// A local element is written inline from localElement's content model;
					// otherwise the item becomes a reference to a global element that carries only
					// the cardinality.
					if (isLocal && localElement != null) {
						if (localElement.contentModel instanceof SimpleContentModel) {

							// The simple model's getSchema output follows type=" directly, so it
							// must supply the type name and close the tag itself.
							if (localAttribute == null)
								str.append(IndentSchema.getTab() + "<xsd:element name=\"" + val + "\" "
										+ getInnerSchemaCardinality(err, types) + "type=\""
										+ localElement.contentModel.getSchema(err, types) + "");
							else {
								str.append(IndentSchema.getTab() + "<xsd:element name=\"" + val + "\""
										+ getInnerSchemaCardinality(err, types) + ">\n");

								str.append(localElement.contentModel.getSchema(err, types));

								str.append(IndentSchema.getTab() + "</xsd:element>\n");
							}
						} else {
							// For complex local elements, the nested model's output closes the
							// element.
							str.append(IndentSchema.getTab() + "<xsd:element name=\"" + val + "\""
									+ getInnerSchemaCardinality(err, types) + ">\n"
									+ localElement.contentModel.getSchema(err, types));
						}
					} else {
						str.append(IndentSchema.getTab() + "<xsd:element ref=\"" + val + "\" "
								+ getInnerSchemaCardinality(err, types) + "/>\n");
					}
				}
			} else {
				// A group reference such as '@@addr;' is looked up as given and in wrapped form;
				// if neither is declared, the error names 'addr'. The ref drops the '@@' and the
				// last character, giving ref="addr".
				if (!entityListGroup.exist(val)) {
					if (!entityListGroup.exist("@@" + val + ";")) {
						err.addElement(new ErrorValue(ErrorType.TYPE_NON_DECLARED, val.replaceAll("@@", "").replaceAll(";", "")));
					}
				}

				str.append(IndentSchema.getTab() + "<xsd:group ref=\""
						+ val.substring(z + 2, val.length() - 1) + "\" " + getInnerSchemaCardinality(err, types)
						+ "/>\n");
			}

			IndentSchema.delTab();
			// -- gestione ENTITY

			break;
		}

		default:

			str.append(getSchemaItems(err, types));
			break;
		}

		// ////// GESTIONE XSD:ATTRIBUTEGROUP
		if (isAnonymous) {
			// This tab is the attribute level and is removed before the closing tag. A second
			// delTab then undoes the one added when the complexType was opened.
			IndentSchema.addTab();

			for (int i = 0; i < EntityAttGroup.size(); i++) {
				String tmpEnt = types.getStringType((String) (EntityAttGroup.elementAt(i)));
				if (!entityListAttList.exist(tmpEnt)) {
					if (!entityListGroup.exist("##" + tmpEnt + ";")) {
						tmpEnt = tmpEnt.replaceAll("##", "");
						tmpEnt = tmpEnt.replaceAll(";", "");
						err.addElement(new ErrorValue(ErrorType.TYPE_NON_DECLARED, tmpEnt));
					}
				}

				String sup = (String) EntityAttGroup.elementAt(i);

				str.append(IndentSchema.getTab() + "<xsd:attributeGroup ref=\""
						+ sup.substring(2, sup.length() - 1) + "\"" + "/>\n");
			}

			for (int i = 0; i < attGroupList.size(); i++) {
				attrib = ((Attribute) attGroupList.elementAt(i));
				str.append(attrib.getSchema(err, types));
			}

			if (!isPCDATA) {
				IndentSchema.delTab();

				str.append(IndentSchema.getTab() + "</xsd:complexType>\n");

				IndentSchema.delTab();
			} else
				IndentSchema.delTab();
		}

		///////// GESTIONE XSD:ANY
		else if (ContentModel_Any) {
			// A wildcard element with attributes becomes a complexContent extension of xsd:anyType
			// holding those attributes. With a null attribute list, the element tag is closed with
			// type="xsd:anyType".
			if (!isEntity) {

				if (attGroupList != null) {
					str.append(">\n");
					IndentSchema.addTab();

					str.append(IndentSchema.getTab() + "<xsd:complexType>\n");
					IndentSchema.addTab();

					str.append(IndentSchema.getTab() + "<xsd:complexContent>\n");
					IndentSchema.addTab();

					str.append(IndentSchema.getTab() + "<xsd:extension base=\"xsd:anyType\">\n");
					IndentSchema.addTab();

					if (this.EntityAttGroup != null) {
						IndentSchema.addTab();
						for (int i = 0; i < (EntityAttGroup.size()); i++) {
							String tmpEnt = types.getStringType((String) (EntityAttGroup.elementAt(i)));
							String sup = (String) EntityAttGroup.elementAt(i);
							if (!entityListAttList.exist(tmpEnt)) {
								if (!entityListGroup.exist("##" + tmpEnt + ";")) {
									tmpEnt = tmpEnt.replaceAll("##", "");
									tmpEnt = tmpEnt.replaceAll(";", "");
									err.addElement(new ErrorValue(ErrorType.TYPE_NON_DECLARED, tmpEnt));

								}
							}

							str.append(IndentSchema.getTab() + "<xsd:attributeGroup ref=\""
									+ sup.substring(2, sup.length() - 1) + "\"" + "/>\n");
						}

						IndentSchema.delTab();
					}

					for (int i = 0; i < attGroupList.size(); i++) {
						// Each attribute takes this model's current_file and current_prefix and
						// renders one tab shallower than the running depth; the depth is restored
						// afterwards.
						attrib = ((Attribute) attGroupList.elementAt(i));
						attrib.current_file = current_file;
						attrib.current_prefix = current_prefix;

						IndentSchema.delTab();
						str.append(attrib.getSchema(err, types));
						IndentSchema.addTab();

					}
					// These four delTab calls undo the four addTab calls that opened complexType,
					// complexContent, extension and their contents.
					IndentSchema.delTab();

					str.append(IndentSchema.getTab() + "</xsd:extension>\n");
					IndentSchema.delTab();

					str.append(IndentSchema.getTab() + "</xsd:complexContent>\n");
					IndentSchema.delTab();

					str.append(IndentSchema.getTab() + "</xsd:complexType>\n");
					IndentSchema.delTab();

				} else {
					str.append(" type=\"xsd:anyType\"/>\n");
				}

			} else {

				IndentSchema.addTab();
				IndentSchema.delTab();

			}
		}

		else if (EntityAttGroup != null && type != CM_TYPE_ANY) {
			// A model that is neither anonymous nor a wildcard still writes its attribute-group
			// references, one tab deeper, and then its attributes. For CM_TYPE_ANY the groups were
			// already written in the switch.
			IndentSchema.addTab();
			for (int i = 0; i < EntityAttGroup.size(); i++) {
				String tmpEnt = types.getStringType((String) (EntityAttGroup.elementAt(i)));
				if (!entityListAttList.exist(tmpEnt)) {
					if (!entityListGroup.exist("##" + tmpEnt + ";")) {
						tmpEnt = tmpEnt.replaceAll("##", "");
						tmpEnt = tmpEnt.replaceAll(";", "");
						err.addElement(new ErrorValue(ErrorType.TYPE_NON_DECLARED, tmpEnt));
					}
				}

				String sup = (String) EntityAttGroup.elementAt(i);

				str.append(IndentSchema.getTab() + "<xsd:attributeGroup ref=\""
						+ sup.substring(2, sup.length() - 1) + "\"" + "/>\n");
			}

			IndentSchema.delTab();

			if (attGroupList != null)
				for (int i = 0; i < attGroupList.size(); i++) {
					attrib = ((Attribute) attGroupList.elementAt(i));
					str.append(attrib.getSchema(err, types));
				}

		}

		return str.toString();
	}

	/**
	 * Russian Doll rendering: element declarations are nested in place. Unlike getSchema, it
	 * writes no tag close or complexType for the compositors or the wildcard, and the caller wraps
	 * them. After the switch every entry of attGroupList is appended, so attGroupList must not be
	 * null here.
	 */
	@Override
	public String getSchemaRD(ErrorList err, TypeList types) {
		StringBuffer str = new StringBuffer();

		switch (type) {
		case CM_TYPE_SEQ:
			IndentSchema.addTab();

			str.append(IndentSchema.getTab() + "<xsd:sequence " + getInnerSchemaCardinality(err, types) + ">\n");
			str.append(getSchemaItems(err, types));
			str.append(IndentSchema.getTab() + "</xsd:sequence>\n");

			IndentSchema.delTab();
			break;

		case CM_TYPE_CHOICE:
			IndentSchema.addTab();

			str.append(IndentSchema.getTab() + "<xsd:choice " + getInnerSchemaCardinality(err, types) + ">\n");
			str.append(getSchemaItems(err, types));
			str.append(IndentSchema.getTab() + "</xsd:choice>\n");

			IndentSchema.delTab();
			break;

		case CM_TYPE_ALL:
			IndentSchema.addTab();

			str.append(IndentSchema.getTab() + "<xsd:all " + getInnerSchemaCardinality(err, types) + ">\n");
			str.append(getSchemaItems(err, types));
			str.append(IndentSchema.getTab() + "</xsd:all>\n");

			IndentSchema.delTab();

			break;

		case CM_TYPE_ANY:
			// the callers write the complexType around it
			IndentSchema.addTab();
			str.append(IndentSchema.getTab() + "<xsd:choice" + ">\n");

			IndentSchema.addTab();
			str.append(IndentSchema.getTab() + "<xsd:any " + getInnerSchemaCardinality(err, types) + " namespace=\""
					+ getAnyNameSpace() + "\"" + "/>\n");

			IndentSchema.delTab();

			str.append(IndentSchema.getTab() + "</xsd:choice>\n");
			IndentSchema.addTab();
			for (int i = 0; i < EntityAttGroup.size(); i++) {
				String tmpEnt = types.getStringType((String) (EntityAttGroup.elementAt(i)));
				if (!entityListAttList.exist(tmpEnt)) {
					if (!entityListGroup.exist("##" + tmpEnt + ";")) {
						tmpEnt = tmpEnt.replaceAll("##", "");
						tmpEnt = tmpEnt.replaceAll(";", "");
						err.addElement(new ErrorValue(ErrorType.TYPE_NON_DECLARED, tmpEnt));
					}
				}

				String sup = (String) EntityAttGroup.elementAt(i);

				str.append(IndentSchema.getTab() + "<xsd:attributeGroup ref=\""
						+ sup.substring(2, sup.length() - 1) + "\"" + "/>\n");
			}

			IndentSchema.delTab();

			IndentSchema.delTab();

			break;

		case CM_TYPE_VALUE: {
			String val = "";

			val = value;

			IndentSchema.addTab();

			int z = val.indexOf("@@");
			if (z == -1) {

				// With a known element definition the item is declared inline; without one, it
				// falls back to a generated type name or a ref.
				if (this.vbElement != null) {
					if (vbElement.contentModel instanceof SimpleContentModel) {
						// An empty simple content model writes its type in place, as a root does. A
						// non-empty one writes its own remainder of the element tag.
						if (!((SimpleContentModel) vbElement.contentModel).getEmpty()) {
							str.append(IndentSchema.getTab() + "<xsd:element name=\"" + val + "\" "
									+ getInnerSchemaCardinality(err, types) + vbElement.contentModel.getSchemaVB(err, types));
						} else {
							str.append(IndentSchema.getTab() + "<xsd:element name=\"" + val + "\" "
									+ getInnerSchemaCardinality(err, types) + ">\n" + vbElement.contentModel.getSchema(err, types));
							str.append(IndentSchema.getTab() + "</xsd:element>\n");
						}
					} else if (this.vbElement.contentModel instanceof ComplexReferenceContentModel) {
						// the complex type in place, with the element's own attributes
						str.append(IndentSchema.getTab() + "<xsd:element name=\"" + val
						+ "\" " + getInnerSchemaCardinality(err, types) + ">\n");
						str.append(this.vbElement.contentModel.getSchemaRD(err, types));

						str.append(IndentSchema.getTab() + "</xsd:element>\n");
					} else {
						if (!val.startsWith("%")) {
							if (!isGlobal) {
								str.append(IndentSchema.getTab() + "<xsd:element name=\"" + val
										+ "\" " + getInnerSchemaCardinality(err, types) + ">\n");
								ContentModel model = this.vbElement.contentModel;
								// A model carrying an rdComplex renders through it. A
								// ComplexContentModelProperty, or a model without rdComplex, is
								// wrapped in an xsd:complexType here, marked mixed when the model
								// is a mixed ComplexContentModel.
								if (model.rdComplex != null && !(model instanceof ComplexContentModelProperty)) {
									str.append(model.rdComplex.getSchemaRD(err, types));
								} else {
									// a model of its own or a derivation, not a complex type: its type is written here
									str.append(IndentSchema.getTab() + "<xsd:complexType" + ((model instanceof ComplexContentModel && ((ComplexContentModel) model).isMixed) ? " mixed=\"true\"" : "") + ">\n");
									str.append(model.getSchemaRD(err, types));
									str.append(IndentSchema.getTab() + "</xsd:complexType>\n");
								}

								str.append(IndentSchema.getTab() + "</xsd:element>\n");
							} else {
								str.append(IndentSchema.getTab() + "<xsd:element ref=\"" + val
										+ "\"/>\n");
							}
						}
					}

				} else {
					if (!val.startsWith("%")) {

						// Without an element definition, a local item points at a type named by
						// prefixing 'T', so 'item' gives type="Titem"; a global item becomes a
						// ref.
						if (!isGlobal) {
							str.append(IndentSchema.getTab() + "<xsd:element name=\"" + val + "\" "+ "type=\"T" + val+ "\" " + getInnerSchemaCardinality(err, types) + "/>\n");
						} else {
							str.append(IndentSchema.getTab() + "<xsd:element ref=\"" + val + "\" "+ getInnerSchemaCardinality(err, types) + "/>\n");

						}

					}
				}
			}

			else // -- gestione ENTITY
			{
				if (!entityListGroup.exist(val)) {
					if (!entityListGroup.exist("@@" + val + ";")) {
						err.addElement(new ErrorValue(ErrorType.TYPE_NON_DECLARED, val.replaceAll("@@", "").replaceAll(";", "")));
					}
				}


				str.append(IndentSchema.getTab() + "<xsd:group ref=\""
						+ val.substring(z + 2, val.length() - 1) + "\" " + getInnerSchemaCardinality(err, types)
						+ "/>\n");
			}

			IndentSchema.delTab();

			break;
		}

		default:
			// ANY: the extension of xsd:anyType, closed after the attributes
			if (ContentModel_Any) {
				// The opening written here is closed after the attribute loop below, so the
				// attributes end up inside the extension.
				str.append(IndentSchema.getTab() + "<xsd:complexContent>\n" + IndentSchema.getTab() + "<xsd:extension base=\"xsd:anyType\">\n");
			}
			str.append(getSchemaItems(err, types));
			break;
		}

		Attribute attrib;

		// ////// GESTIONE XSD:ATTRIBUTEGROUP

		for (int i = 0; i < attGroupList.size(); i++) {
			attrib = ((Attribute) attGroupList.elementAt(i));
			str.append(attrib.getSchema(err, types));
		}
		if (ContentModel_Any) {
			str.append(IndentSchema.getTab() + "</xsd:extension>\n" + IndentSchema.getTab() + "</xsd:complexContent>\n");
		}

		return str.toString();
	}

	/**
	 * Always returns an empty string for this model.
	 */
	@Override
	public String getSchemaSS(ErrorList err, TypeList types) {
		StringBuffer str = new StringBuffer();

		return str.toString();

	}

	/**
	 * Venetian Blind rendering: items become elements typed by a separately named type, 'T' plus
	 * the element name, unless the element definition calls for inline content. Compositors, the
	 * wildcard and attribute groups follow getSchema. An anonymous model here only appends its
	 * attributes and opens or closes no complexType.
	 */
	@Override
	public String getSchemaVB(ErrorList err, TypeList types) {
		StringBuffer str = new StringBuffer();
		Attribute attrib;

		switch (type) {
		case CM_TYPE_SEQ:
			IndentSchema.addTab();

			str.append(IndentSchema.getTab() + "<xsd:sequence " + getInnerSchemaCardinality(err, types) + ">\n");
			str.append(getSchemaItems(err, types));
			str.append(IndentSchema.getTab() + "</xsd:sequence>\n");

			IndentSchema.delTab();
			break;

		case CM_TYPE_CHOICE:
			IndentSchema.addTab();

			str.append(IndentSchema.getTab() + "<xsd:choice " + getInnerSchemaCardinality(err, types) + ">\n");
			str.append(getSchemaItems(err, types));
			str.append(IndentSchema.getTab() + "</xsd:choice>\n");

			IndentSchema.delTab();
			break;

		case CM_TYPE_ALL:
			IndentSchema.addTab();

			str.append(IndentSchema.getTab() + "<xsd:all " + getInnerSchemaCardinality(err, types) + ">\n");
			str.append(getSchemaItems(err, types));
			str.append(IndentSchema.getTab() + "</xsd:all>\n");

			IndentSchema.delTab();

			break;

		case CM_TYPE_ANY:
			if (!isEntity) {
				str.append(">\n");
				IndentSchema.addTab();

				str.append(IndentSchema.getTab() + "<xsd:complexType>\n");
			}

			IndentSchema.addTab();
			str.append(IndentSchema.getTab() + "<xsd:choice" + ">\n");

			IndentSchema.addTab();
			str.append(IndentSchema.getTab() + "<xsd:any " + getInnerSchemaCardinality(err, types) + " namespace=\""
					+ getAnyNameSpace() + "\"" + "/>\n");

			IndentSchema.delTab();

			str.append(IndentSchema.getTab() + "</xsd:choice>\n");
			IndentSchema.addTab();
			for (int i = 0; i < EntityAttGroup.size(); i++) {
				String tmpEnt = types.getStringType((String) (EntityAttGroup.elementAt(i)));
				if (!entityListAttList.exist(tmpEnt)) {
					if (!entityListGroup.exist("##" + tmpEnt + ";")) {
						tmpEnt = tmpEnt.replaceAll("##", "");
						tmpEnt = tmpEnt.replaceAll(";", "");
						err.addElement(new ErrorValue(ErrorType.TYPE_NON_DECLARED, tmpEnt));

					}
				}

				String sup = (String) EntityAttGroup.elementAt(i);

				str.append(IndentSchema.getTab() + "<xsd:attributeGroup ref=\""
						+ sup.substring(2, sup.length() - 1) + "\"" + "/>\n");
			}

			IndentSchema.delTab();

			IndentSchema.delTab();

			if (!isEntity) {
				str.append(IndentSchema.getTab() + "</xsd:complexType>\n");

				IndentSchema.delTab();
			}

			break;

		case CM_TYPE_VALUE: {
			String val = "";

			val = value;

			IndentSchema.addTab();

			// -- gestione ENTITY x PCDATA (simili a % recorsive)

			int z = val.indexOf("@@");
			if (z == -1) {
				if (vbElement != null) {
					if (vbElement.contentModel instanceof SimpleContentModel) {
						// A simple model with content finishes the element tag itself; an empty
						// one gets the generated type name.
						if (!((SimpleContentModel) vbElement.contentModel).getEmpty()) {
							str.append(IndentSchema.getTab() + "<xsd:element name=\"" + val + "\" "
									+ getInnerSchemaCardinality(err, types) + vbElement.contentModel.getSchemaVB(err, types));
						} else { /* <xsd:element name=\"NIdFatt\" type=\"TNIdFatt\"/>\n */
							str.append(IndentSchema.getTab() + "<xsd:element name=\"" + val + "\" type=\"T"
									+ val + "\" " + getInnerSchemaCardinality(err, types) + "/>\n");
						}
					} else if (vbElement.contentModel instanceof ComplexReferenceContentModel) {
						// When there are attribute groups to add, the element wraps the reference
						// model's output for them. Otherwise the reference model's getSchemaVB
						// text becomes the type attribute value, so in that call it must return
						// just a type name.
						if (vbChildattGroupList != null && vbChildattGroupList.size() != 0) {
							str.append(IndentSchema.getTab() + "<xsd:element name=\"" + val + "\" "
									+ getInnerSchemaCardinality(err, types) + ">\n");
							str.append(((ComplexReferenceContentModel) vbElement.contentModel).getSchemaVB(err, types, vbChildattGroupList));
							str.append(IndentSchema.getTab() + "</xsd:element>\n");
						} else {
							str.append(
									IndentSchema.getTab() + "<xsd:element name=\"" + val + "\" " + "type=\""
											+ vbElement.contentModel.getSchemaVB(err, types) + "\" "
									+ getInnerSchemaCardinality(err, types) + "/>\n");
						}
					} else {
						if (!val.startsWith("%")) {
							if (!isGlobal) {
								str.append(IndentSchema.getTab() + "<xsd:element name=\"" + val + "\" "
										+ "type=\"");

								// -- keep the namespace prefix in front of the type name
								int y = val.indexOf(":");
								// The 'T' goes after the prefix, so 'ns:item' gives
								// type="ns:Titem" and 'item' gives type="Titem".
								if (y != -1) {
									String ns = val.substring(0, y + 1);
									String name = "T" + val.substring(y + 1, val.length());

									str.append(ns + name);
								} else
									str.append("T" + val);

								str.append("\" " + getInnerSchemaCardinality(err, types) + "/>\n");
							} else {
								str.append(IndentSchema.getTab() + "<xsd:element ref=\"" + val + "\"/>\n");
							}
						}
					}

				} else {
					if (!val.startsWith("%")) { /* <xsd:element name=\"NIdFatt\" type=\"TNIdFatt\"/>\n */
						if (!isGlobal) {
							str.append(IndentSchema.getTab() + "<xsd:element name=\"" + val + "\" "
									+ "type=\"T" + val + "\" " + getInnerSchemaCardinality(err, types)
									+ "/>\n");
						} else {
							str.append(IndentSchema.getTab() + "<xsd:element ref=\"" + val + "\" "
									+ getInnerSchemaCardinality(err, types) + "/>\n");

						}

					}
				}
			}

			else // -- gestione ENTITY
			{
				if (!entityListGroup.exist(val)) {
					if (!entityListGroup.exist("@@" + val + ";")) {
						err.addElement(new ErrorValue(ErrorType.TYPE_NON_DECLARED, val.replaceAll("@@", "").replaceAll(";", "")));
					}
				}

				str.append(IndentSchema.getTab() + "<xsd:group ref=\""
						+ val.substring(z + 2, val.length() - 1) + "\" " + getInnerSchemaCardinality(err, types)
						+ "/>\n");
			}

			IndentSchema.delTab();

			break;
		}

		default:
			str.append(getSchemaItems(err, types));
			break;
		}

		// ////// GESTIONE XSD:ATTRIBUTEGROUP

		if (isAnonymous) {
			// This tab pair has no net effect; the attributes render at the current depth.
			IndentSchema.addTab();
			IndentSchema.delTab();

			for (int i = 0; i < attGroupList.size(); i++) {
				attrib = ((Attribute) attGroupList.elementAt(i));
				str.append(attrib.getSchema(err, types));
			}
		}

		///////// GESTIONE XSD:ANY
		else if (ContentModel_Any) {
			if (!isEntity) {

				if (attGroupList != null) {
					str.append(">\n");
					IndentSchema.addTab();

					str.append(IndentSchema.getTab() + "<xsd:complexType>\n");
					IndentSchema.addTab();

					str.append(IndentSchema.getTab() + "<xsd:complexContent>\n");
					IndentSchema.addTab();

					str.append(IndentSchema.getTab() + "<xsd:extension base=\"xsd:anyType\">\n");
					IndentSchema.addTab();

					if (this.EntityAttGroup != null) {
						IndentSchema.addTab();
						for (int i = 0; i < (EntityAttGroup.size()); i++) {
							String tmpEnt = types.getStringType((String) (EntityAttGroup.elementAt(i)));
							if (!entityListAttList.exist(tmpEnt)) {
								if (!entityListGroup.exist("##" + tmpEnt + ";")) {
									tmpEnt = tmpEnt.replaceAll("##", "");
									tmpEnt = tmpEnt.replaceAll(";", "");
									err.addElement(new ErrorValue(ErrorType.TYPE_NON_DECLARED, tmpEnt));
								}
							}

							String sup = (String) EntityAttGroup.elementAt(i);

							str.append(IndentSchema.getTab() + "<xsd:attributeGroup ref=\""
									+ sup.substring(2, sup.length() - 1) + "\"" + "/>\n");
						}

						IndentSchema.delTab();
					}

					for (int i = 0; i < attGroupList.size(); i++) {
						attrib = ((Attribute) attGroupList.elementAt(i));
						attrib.current_file = current_file;
						attrib.current_prefix = current_prefix;

						IndentSchema.delTab();
						str.append(attrib.getSchema(err, types));
						IndentSchema.addTab();

					}
					IndentSchema.delTab();

					str.append(IndentSchema.getTab() + "</xsd:extension>\n");
					IndentSchema.delTab();

					str.append(IndentSchema.getTab() + "</xsd:complexContent>\n");
					IndentSchema.delTab();

					str.append(IndentSchema.getTab() + "</xsd:complexType>\n");
					IndentSchema.delTab();

				} else {
					str.append(" type=\"xsd:anyType\"/>\n");
				}

			} else {
				IndentSchema.addTab();
				IndentSchema.delTab();

			}
		}

		else if (EntityAttGroup != null && type != CM_TYPE_ANY) {
			IndentSchema.addTab();
			for (int i = 0; i < EntityAttGroup.size(); i++) {
				String tmpEnt = types.getStringType((String) (EntityAttGroup.elementAt(i)));
				String sup = (String) EntityAttGroup.elementAt(i);
				if (!entityListAttList.exist(tmpEnt)) {
					if (!entityListGroup.exist("##" + tmpEnt + ";")) {
						tmpEnt = tmpEnt.replaceAll("##", "");
						tmpEnt = tmpEnt.replaceAll(";", "");
						err.addElement(new ErrorValue(ErrorType.TYPE_NON_DECLARED, tmpEnt));
					}
				}

				str.append(IndentSchema.getTab() + "<xsd:attributeGroup ref=\""
						+ sup.substring(2, sup.length() - 1) + "\"" + "/>\n");
			}

			IndentSchema.delTab();

			if (attGroupList != null)
				for (int i = 0; i < attGroupList.size(); i++) {
					attrib = ((Attribute) attGroupList.elementAt(i));
					str.append(attrib.getSchema(err, types));
				}
		}

		return str.toString();
	}

	/**
	 * Garden of Eden rendering: items are references to global elements unless isLocal and
	 * localElement call for an inline declaration, as in getSchema. Attributes and the wildcard
	 * are handled as in getSchemaVB, so an anonymous model here opens no complexType either.
	 */
	@Override
	public String getSchemaGE(ErrorList err, TypeList types) {
		StringBuffer str = new StringBuffer();
		Attribute attrib;

		switch (type) {
		case CM_TYPE_SEQ:
			IndentSchema.addTab();

			str.append(IndentSchema.getTab() + "<xsd:sequence " + getInnerSchemaCardinality(err, types) + ">\n");
			str.append(getSchemaItems(err, types));
			str.append(IndentSchema.getTab() + "</xsd:sequence>\n");

			IndentSchema.delTab();
			break;

		case CM_TYPE_CHOICE:
			IndentSchema.addTab();

			str.append(IndentSchema.getTab() + "<xsd:choice " + getInnerSchemaCardinality(err, types) + ">\n");
			str.append(getSchemaItems(err, types));
			str.append(IndentSchema.getTab() + "</xsd:choice>\n");

			IndentSchema.delTab();
			break;

		case CM_TYPE_ALL:
			IndentSchema.addTab();

			str.append(IndentSchema.getTab() + "<xsd:all " + getInnerSchemaCardinality(err, types) + ">\n");
			str.append(getSchemaItems(err, types));
			str.append(IndentSchema.getTab() + "</xsd:all>\n");

			IndentSchema.delTab();

			break;

		case CM_TYPE_ANY:
			if (!isEntity) {
				str.append(">\n");
				IndentSchema.addTab();

				str.append(IndentSchema.getTab() + "<xsd:complexType>\n");
			}

			IndentSchema.addTab();
			str.append(IndentSchema.getTab() + "<xsd:choice" + ">\n");

			IndentSchema.addTab();
			str.append(IndentSchema.getTab() + "<xsd:any " + getInnerSchemaCardinality(err, types) + " namespace=\""
					+ getAnyNameSpace() + "\"" + "/>\n");

			IndentSchema.delTab();

			str.append(IndentSchema.getTab() + "</xsd:choice>\n");
			IndentSchema.addTab();
			for (int i = 0; i < EntityAttGroup.size(); i++) {
				String tmpEnt = types.getStringType((String) (EntityAttGroup.elementAt(i)));
				String sup = (String) EntityAttGroup.elementAt(i);
				if (!entityListAttList.exist(tmpEnt)) {
					if (!entityListGroup.exist("##" + tmpEnt + ";")) {
						tmpEnt = tmpEnt.replaceAll("##", "");
						tmpEnt = tmpEnt.replaceAll(";", "");
						err.addElement(new ErrorValue(ErrorType.TYPE_NON_DECLARED, tmpEnt));
					}
				}

				str.append(IndentSchema.getTab() + "<xsd:attributeGroup ref=\""
						+ sup.substring(2, sup.length() - 1) + "\"" + "/>\n");
			}

			IndentSchema.delTab();

			IndentSchema.delTab();

			if (!isEntity) {
				str.append(IndentSchema.getTab() + "</xsd:complexType>\n");

				IndentSchema.delTab();
			}

			break;

		case CM_TYPE_VALUE: {
			String val = "";

			val = value;

			IndentSchema.addTab();

			int z = val.indexOf("@@");
			if (z == -1) {
				if (!val.startsWith("%")) {
					if (isLocal && localElement != null) {
						if (localElement.contentModel instanceof SimpleContentModel) {

							if (localAttribute == null)
								str.append(IndentSchema.getTab() + "<xsd:element name=\"" + val + "\" "
										+ getInnerSchemaCardinality(err, types) + "type=\""
										+ localElement.contentModel.getSchema(err, types) + "");
							else {
								str.append(IndentSchema.getTab() + "<xsd:element name=\"" + val + "\""
										+ getInnerSchemaCardinality(err, types) + ">\n");

								str.append(localElement.contentModel.getSchema(err, types));

								str.append(IndentSchema.getTab() + "</xsd:element>\n");
							}
						} else {
							str.append(IndentSchema.getTab() + "<xsd:element name=\"" + val + "\""
									+ getInnerSchemaCardinality(err, types) + ">\n"
									+ localElement.contentModel.getSchema(err, types));
						}
					} else {
						str.append(IndentSchema.getTab() + "<xsd:element ref=\"" + val + "\" "
								+ getInnerSchemaCardinality(err, types) + "/>\n");

					}
				}
			} else {
				if (!entityListGroup.exist(val)) {
					if (!entityListGroup.exist("@@" + val + ";")) {
						err.addElement(new ErrorValue(ErrorType.TYPE_NON_DECLARED, val.replaceAll("@@", "").replaceAll(";", "")));
					}
				}

				str.append(IndentSchema.getTab() + "<xsd:group ref=\""
						+ val.substring(z + 2, val.length() - 1) + "\" " + getInnerSchemaCardinality(err, types)
						+ "/>\n");
			}

			IndentSchema.delTab();

			break;
		}

		default:
			str.append(getSchemaItems(err, types));
			break;
		}

		// ////// GESTIONE XSD:ATTRIBUTEGROUP

		if (isAnonymous) {
			IndentSchema.addTab();
			IndentSchema.delTab();

			for (int i = 0; i < attGroupList.size(); i++) {
				attrib = ((Attribute) attGroupList.elementAt(i));
				str.append(attrib.getSchema(err, types));
			}
		}

		///////// GESTIONE XSD:ANY
		else if (ContentModel_Any) {
			if (!isEntity) {
				if (attGroupList != null) {
					str.append(">\n");
					IndentSchema.addTab();

					str.append(IndentSchema.getTab() + "<xsd:complexType>\n");
					IndentSchema.addTab();

					str.append(IndentSchema.getTab() + "<xsd:complexContent>\n");

					IndentSchema.addTab();

					str.append(IndentSchema.getTab() + "<xsd:extension base=\"xsd:anyType\">\n");
					IndentSchema.addTab();

					if (this.EntityAttGroup != null) {
						IndentSchema.addTab();
						for (int i = 0; i < (EntityAttGroup.size()); i++) {
							String tmpEnt = types.getStringType((String) (EntityAttGroup.elementAt(i)));
							String sup = (String) EntityAttGroup.elementAt(i);
							if (!entityListAttList.exist(tmpEnt)) {
								if (!entityListGroup.exist("##" + tmpEnt + ";")) {
									tmpEnt = tmpEnt.replaceAll("##", "");
									tmpEnt = tmpEnt.replaceAll(";", "");
									err.addElement(new ErrorValue(ErrorType.TYPE_NON_DECLARED, tmpEnt));
								}
							}

							str.append(IndentSchema.getTab() + "<xsd:attributeGroup ref=\""
									+ sup.substring(2, sup.length() - 1) + "\"" + "/>\n");
						}

						IndentSchema.delTab();
					}

					for (int i = 0; i < attGroupList.size(); i++) {
						attrib = ((Attribute) attGroupList.elementAt(i));
						attrib.current_file = current_file;
						attrib.current_prefix = current_prefix;

						IndentSchema.delTab();
						str.append(attrib.getSchema(err, types));
						IndentSchema.addTab();

					}
					IndentSchema.delTab();

					str.append(IndentSchema.getTab() + "</xsd:extension>\n");
					IndentSchema.delTab();

					str.append(IndentSchema.getTab() + "</xsd:complexContent>\n");
					IndentSchema.delTab();

					str.append(IndentSchema.getTab() + "</xsd:complexType>\n");
					IndentSchema.delTab();
				} else {
					str.append(" type=\"xsd:anyType\"/>\n");
				}

			} else {
				IndentSchema.addTab();
				IndentSchema.delTab();

			}
		}

		else if (EntityAttGroup != null && type != CM_TYPE_ANY) {
			IndentSchema.addTab();
			for (int i = 0; i < EntityAttGroup.size(); i++) {
				String tmpEnt = types.getStringType((String) (EntityAttGroup.elementAt(i)));
				String sup = (String) EntityAttGroup.elementAt(i);
				if (!entityListAttList.exist(tmpEnt)) {
					if (!entityListGroup.exist("##" + tmpEnt + ";")) {
						tmpEnt = tmpEnt.replaceAll("##", "");
						tmpEnt = tmpEnt.replaceAll(";", "");
						err.addElement(new ErrorValue(ErrorType.TYPE_NON_DECLARED, tmpEnt));
					}
				}

				str.append(IndentSchema.getTab() + "<xsd:attributeGroup ref=\""
						+ sup.substring(2, sup.length() - 1) + "\"" + "/>\n");
			}

			IndentSchema.delTab();

			if (attGroupList != null)
				for (int i = 0; i < attGroupList.size(); i++) {
					attrib = ((Attribute) attGroupList.elementAt(i));
					str.append(attrib.getSchema(err, types));
				}
		}

		return str.toString();
	}

	/**
	 * Also switches the node to CM_TYPE_ANY, so the namespace mode is always set together with the
	 * wildcard kind.
	 */
	public void setAnyType(int type) {
		this.anyType = type;
		this.type = CM_TYPE_ANY;
	}

	public void setAny() {
		this.type = CM_TYPE_ANY;
	}

	/**
	 * Sets the inherited flag that makes the schema renderers write an xsd:anyType extension and
	 * makes ToDtd write 'ANY', whatever the type.
	 */
	public void set_ContentModel_Any() {
		ContentModel_Any = true;
	}

	/**
	 * Keeps the caller's vector itself, so later changes to it show up in getAnyNameSpace.
	 */
	public void setAnyNameSpaceList(Vector vect) {
		this.type = CM_TYPE_ANY;
		this.anyType = ANY_CUSTOM;
		this.anyNameSpaceList = vect;
	}

	public void setValue(String str) {
		this.value = str;
		this.setType(CM_TYPE_VALUE);
	}

	public String getvalue() {
		return value;
	}

	public void setAll() {
		this.type = CM_TYPE_ALL;
	}

	public void setChoice() {
		this.type = CM_TYPE_CHOICE;
	}

	public void setSequence() {
		this.type = CM_TYPE_SEQ;
	}

	public void setIsMixed() {
		isMixed = true;
	}

	public void setIsNotMixed() {
		isNotMixed = true;
	}

	public void setType(int tp) {
		this.type = tp;
	}

	public int getType() {
		return this.type;
	}

	public void setNotPar() {
		notPar = true;
	}

	/**
	 * Routes facets to the inherited fields by class; a second facet of the same class replaces
	 * the first. The checks run in this order, so an object matching several classes goes to the
	 * first match. Child models are appended in call order, which is the order every renderer
	 * writes them. Any other object is reported on standard output and dropped.
	 */
	@Override
	public void add(Object o) {
		String clsName = o.getClass().getName();
		if (o instanceof FacetCardinality) {
			this.cardinality = (FacetCardinality) o;
		} else if (o instanceof FacetPattern) {
			this.pattern = (FacetPattern) o;
		} else if (o instanceof FacetLength) {
			this.length = (FacetLength) o;
		} else if (o instanceof FacetEnumeration) {
			this.enumeration = (FacetEnumeration) o;
		} else if (o instanceof FacetRange) {
			this.range = (FacetRange) o;
		} else if (o instanceof FacetWhiteSpace) {
			this.whiteSpace = (FacetWhiteSpace) o;
		} else if (o instanceof ComplexContentModel) {
			childs.add(o);
		} else {
			System.out.println("Facet.add - NOT FOUND " + clsName + "\n" + o.toString() + "-");
		}
	}

	/**
	 * Only child models are removed; facets stay set.
	 */
	public void remove(Object o) {
		if (o instanceof ComplexContentModel) {
			childs.remove(o);
		}
	}

	/**
	 * Builds the DTD content text in order: an optional '#PCDATA' or 'ANY' prefix, the parametric
	 * entity name when set, the group body from getDtdItems with its parentheses and cardinality,
	 * and finally the closing of whatever prefix was opened. notPar suppresses the parentheses,
	 * and a parametric name takes over the closing parenthesis and cardinality.
	 */
	@Override
	public String ToDtd(ErrorList err, TypeList types) {
		StringBuffer str = new StringBuffer();

		// Mixed example: a sequence of a and b yields '(#PCDATA |a | b)' followed by the
		// cardinality; with notPar it is '#PCDATA |a | b'. A mixed CM_TYPE_ALL opens with
		// '(#PCDATA ' because getDtdItems puts ' | ' before each child.
		if (isMixed) {

			if (parametric == null) {
				if (type != CM_TYPE_ALL){
					if (notPar){
						str.append("#PCDATA |");
					}else{
						str.append("(#PCDATA |");
					}
				}else{
					str.append("(#PCDATA ");
				}

				// Marks the children so that group references among them are written without their
				// own parentheses inside the alternation.
				for (int l = 0; l < childs.size(); l++){
					((ComplexContentModel) childs.elementAt(l)).setIsEntityGroup();
				}
			}

		} else if (ContentModel_Any) {

			str.append("ANY");
		}
		else if (isPCDATA){
			// Plain character content writes '#PCDATA' only when no parametric name stands for it.
			if(parametric == null){
				str.append("#PCDATA");
			}
		}



		// For groups other than ALL, the parametric name leads the group and getDtdItems puts a
		// separator before the first child. A sequence of a and b with '%p;' thus gives
		// '(%p;,a,b)' followed by the cardinality.
		if (parametric != null && this.type != CM_TYPE_ALL) {
			if (!notPar) {
				str.append("(");

			}

			str.append(parametric);

		}

		switch (type) {
		case CM_TYPE_SEQ:

			if (!isMixed) {
				if (!notPar && parametric == null) {
					str.append("(");
				}
			}

			str.append(getDtdItems(err, types));

			if (!isMixed) {
				if (!notPar && parametric == null) {
					str.append(")");
				}

				if (parametric == null) {
					str.append(getInnerDtdCardinality(err, types));
				}
			}

			break;

		case CM_TYPE_CHOICE:

			if (!isMixed) {
				if (!notPar && parametric == null)
					str.append("(");
			}

			str.append(getDtdItems(err, types));

			if (!isMixed) {
				if (!notPar && parametric == null) {
					str.append(")");
				}

				if (parametric == null)
					str.append(getInnerDtdCardinality(err, types));
			}

			break;

		// Unless mixed, an ALL group is wrapped in its own parentheses regardless of notPar: items
		// a and b give '((a,b)|(b,a))' followed by the cardinality.
		case CM_TYPE_ALL:
			if (!isMixed)
				str.append("(");
			str.append(getDtdItems(err, types));
			if (!isMixed) {
				str.append(")");
				str.append(getInnerDtdCardinality(err, types));
			}
			break;

		case CM_TYPE_ANY:
			str.append("ANY");
			break;

		case CM_TYPE_VALUE: {
			String val = "";

			val = value;

			// '@@addr;' becomes '%addr;'. Replacing '@@' with '%' shortens the text by one, so
			// ending the substring at the old length minus one keeps the ';'. Parentheses are
			// added when a cardinality exists, or when this node is not an entity group and has
			// children, giving e.g. '(%addr;)' followed by the cardinality.
			int z = val.indexOf("@@");
			if (z == -1) {
				str.append(val + getInnerDtdCardinality(err, types));
			} else {
				if (!isEntityGroup && childs.size() != 0 || !getInnerDtdCardinality(err, types).equals("")) {
					str.append("(");
				}

				str.append((val.replaceAll("@@", "%")).substring(z,
						val.length() - 1));

				str.append((!isEntityGroup && childs.size() != 0 || !getInnerDtdCardinality(err, types).equals("")) ? ")"
						: "");

				str.append(getInnerDtdCardinality(err, types));
			}

			break;
		}

		default:
			str.append(getDtdItems(err, types));
			break;
		}

		// Closes the '(#PCDATA' opened at the top and adds the cardinality here, since the group
		// branches skip it when mixed.
		if (isMixed && parametric == null) {
			if (!notPar)
				str.append(")" + getInnerDtdCardinality(err, types));
		}




		// Closes the parenthesis opened before the parametric name and appends the cardinality,
		// which the group branches leave out whenever parametric is set.
		if (parametric != null && type != CM_TYPE_ALL) {
			if (!notPar) {
				str.append(")");
			}
			str.append(getInnerDtdCardinality(err, types));
		}

		return str.toString();
	}

}
