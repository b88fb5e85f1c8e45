/*
 * Keeps a name-keyed registry of types for the schema/DTD converter, preloaded with built-in
 * simple types, plus separate maps for attribute groups, entity attribute lists and entity groups.
 * Parser code registers entries through the add methods, and the link passes then mark matching
 * element and complex entries by name. linkSubstitutionGroups rebuilds each substitution group
 * from the member elements and rewrites content-model references to a group head into
 * parametric-entity references, setting flags on the head. createEntitySubstitutionGroups reads
 * those flags, so it must run afterwards. getStringType turns a registered name into its schema or
 * DTD spelling, depending on the dtd flag.
 */
package ixreRex.types;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import ixreRex.parserStructs.ComplexContentModel;
import ixreRex.parserStructs.Element;
import ixreRex.parserStructs.EntityComplex;
import ixreRex.parserStructs.EntityGroup;
import ixreRex.parserStructs.EntityParametric;
import ixreRex.parserStructs.EntitySystem;
import ixreRex.parserStructs.Group;

public class TypeList {

	/**
	 * Main registry from type name to Type, holding the predefined entries and every type accepted
	 * by addType; getType and all the link passes read from it.
	 */
	public Hashtable table;
	/**
	 * Each map is its own name space keyed by entry name, so an attribute group can share its name
	 * with a type in table; linkGroups and linkEntityGroups rely on exactly that name match.
	 */
	private Hashtable attGroups, attGroupList, entityAttList, entityGroup, AttToComplex;
	/**
	 * Chooses DTD spellings instead of schema spellings in getStringType; starts false and is only
	 * switched on by setIsDtd.
	 */
	public boolean dtd;
	/**
	 * Collects the parametric entities built by createEntitySubstitutionGroups; the same vector is
	 * returned each time, so a second call appends new entities after those already present.
	 */
	private Vector entitySubstitution = new Vector();
	/**
	 * Lookup source for setEntitySystem, which dereferences it, so it must be assigned before that
	 * call.
	 */
	public ParametricList ph;

	/**
	 * The built-in entries that initPredefined places in table bypass addType, so setList is never
	 * called on them.
	 */
	public TypeList() {
		table = new Hashtable();
		attGroups = new Hashtable();
		attGroupList = new Hashtable();
		entityAttList = new Hashtable();
		entityGroup = new Hashtable();
		AttToComplex = new Hashtable();
		initPredefined();
		dtd = false;
	}

	/**
	 * The first registration of a name wins: a duplicate returns false and leaves the stored entry
	 * alone, but setList has already been called on the rejected type. For example, adding a type
	 * named "#STRING" returns false because that name is predefined.
	 */
	public boolean addType(Type type) {
		type.setList(this);
		if (table.get(type.name) == null) {
			table.put(type.name, type);
			return true;
		} else
			return false;
	}

	/**
	 * Same first-wins rule as addType, applied to the attribute-group map; linkGroups later
	 * matches these entries by name against table.
	 */
	public boolean addAttGroups(TypeAttList typeAttList) {
		typeAttList.setList(this);
		if (attGroups.get(typeAttList.name) == null) {
			attGroups.put(typeAttList.name, typeAttList);
			return true;
		} else
			return false;
	}

	/**
	 * First-wins registration into the entity attribute-list map, which linkEntityGroups later
	 * scans.
	 */
	public boolean addEntityAttlist(TypeEntityAttlist typeEntityAttlist) {
		typeEntityAttlist.setList(this);
		if (entityAttList.get(typeEntityAttlist.name) == null) {
			entityAttList.put(typeEntityAttlist.name, typeEntityAttlist);
			return true;
		} else
			return false;
	}

	/**
	 * First-wins registration into the entityGroup map, which is kept apart from table.
	 */
	public boolean addGroup(TypeEntityGroup typeEntityGroup) {
		typeEntityGroup.setList(this);
		if (entityGroup.get(typeEntityGroup.name) == null) {
			entityGroup.put(typeEntityGroup.name, typeEntityGroup);
			return true;
		} else
			return false;
	}

	/**
	 * Each attribute group can only flag the one table entry that shares its name. Hashtable
	 * enumeration order therefore does not affect the result.
	 */
	public void linkGroups() {
		TypeAttList dt;
		Type temp;
		Enumeration en = attGroups.keys();
		while (en.hasMoreElements()) {
			dt = (TypeAttList) attGroups.get(en.nextElement());
			// May be null when no type shares the group's name; both branches check for null
			// before casting.
			temp = (Type) table.get(dt.name);
			if (dt.referToComplex) {
				// Only an attribute group whose name also names a registered COMPLEX or ELEMENT
				// entry marks that entry. Unmatched groups are ignored.
				if (temp != null && temp.type == Type.COMPLEX) {
					((EntityComplex) ((TypeEntityComplex) temp).tag).attGroup = true;
				}
			}
			else
				if (temp != null && temp.type == Type.ELEMENT)
					((Element) ((TypeElement) temp).tag).attGroup = true;
		}
	}
	
	/**
	 * For each entity attribute list, the element registered under the same name gets that name in
	 * EntityAttGroup; lists with no matching element are ignored.
	 */
	public void linkEntityGroups() {
		TypeEntityAttlist dt;
		Type temp;
		Enumeration en = entityAttList.keys();
		while (en.hasMoreElements()) {
			dt = (TypeEntityAttlist) entityAttList.get(en.nextElement());
			temp = (Type) table.get(dt.name);
			if (temp != null && temp.type == Type.ELEMENT) {
					((Element) ((TypeElement) temp).tag).EntityAttGroup = dt.name;
			}
		}
	}
	
	/**
	 * Builds each head's substitutionGroup list by adding the name of every element flagged
	 * isSubstitution. addElement does not check for duplicates, so running this twice lists each
	 * member twice.
	 */
	public void linkSubGroup() {
		Type temp;
		TypeElement dt;
		Type tmp_type;
		
		Enumeration en = table.keys();
		while (en.hasMoreElements()) {
			temp = (Type) table.get(en.nextElement());
			if (temp != null && temp.type == Type.ELEMENT ) {
				dt = (TypeElement) temp;
				if( dt.isSubstitution ) {
					// name1 holds the head this element substitutes for. A member is added only if
					// that head is registered as an element, type ELEMENT.
					tmp_type = getType(((Element) ((TypeElement) temp).tag).name1);
					if(tmp_type != null && tmp_type.type == Type.ELEMENT ) {
						((Element) ((TypeElement) tmp_type).tag).substitutionGroup.addElement(dt.name);
					}
				}
			}
		}	
	}
	
	/**
	 * Runs linkSubGroup first so each head's member list is filled before the rewrite. Then, for
	 * every ELEMENT, COMPLEX and GROUP entry, each by-name child that names a head with at least
	 * one member is replaced in place by a parametric reference. The same step increments the
	 * head's times count and sets the mixed or non-mixed flag that createEntitySubstitutionGroups
	 * reads.
	 */
	public void linkSubstitutionGroups() {
		Enumeration en1;
		Type tmp_type, temp1;
		ComplexContentModel ccm;
		
		// The key enumeration is taken before linkSubGroup runs; this is harmless because
		// linkSubGroup only changes element tags and never adds keys.
		Enumeration en = table.keys();
		linkSubGroup();
		while (en.hasMoreElements()) {
			Type temp = (Type) table.get(en.nextElement());
			if (temp != null ) {
				/* Element types: replace references to substitution group heads */
				if (temp.type == Type.ELEMENT ) {
				
					// Looks the element up again by its tag name, so the tag name must be
					// registered as a TypeElement; the cast does not check this.
					tmp_type = getType(((Element) ((TypeElement) temp).tag).name);
					if(((Element) ((TypeElement) tmp_type).tag).contentModel instanceof ComplexContentModel ) {
						ccm = (ComplexContentModel ) ((Element) ((TypeElement) tmp_type).tag).contentModel;
						// Every child here is cast to ComplexContentModel, so element content
						// models are expected to hold only that class.
						for(int i = 0; i < ccm.childs.size();i++) {
							/* Check each child of the element's content model */
							int type = ((ComplexContentModel ) ccm.childs.elementAt(i)).getType();
							// Only by-name value children can refer to a group head; other child
							// kinds keep their place.
							if( type == ComplexContentModel.CM_TYPE_VALUE ) {
								en1 = table.keys();
								while (en1.hasMoreElements()) {
									temp1 = (Type) table.get(en1.nextElement());
									if (temp1 != null && temp1.type == Type.ELEMENT) {
										ComplexContentModel c;
										Element element = ((Element) ((TypeElement) temp1).tag);
										String str = ((ComplexContentModel ) ccm.childs.elementAt(i)).value;
										if (element.substitutionGroup.size() != 0) {
											if(element.name.equals(str)) {
												element.times++;
												// Removing and inserting at the same index keeps the
												// child's position and the list size. For example,
												// the children [x, a, y] with non-mixed head a
												// become [x, %DPPaSG;, y], and the loop index stays
												// valid.
												ccm.childs.removeElementAt(i);
												// Whether the containing model is mixed decides
												// which reference is inserted: "SGMC" for mixed
												// content and "SG" otherwise. The matching head flag
												// is also set so the right entity is created later.
												if(ccm.isMixed) {
													c = new ComplexContentModel("%DPP" + element.name + "SGMC;");
													element.setSubstitutionGroupIsMixed();
												}
												else {
													c = new ComplexContentModel("%DPP" + element.name + "SG;");
									// Flag the element so a non-mixed parametric entity is created for its group.
													if(element.times != 0 ) {
														element.setSubstitutionGroupNotIsMixed();
													}
												}
												ccm.childs.insertElementAt(c, i);
											}
										}
									}
								}
							}
						}
					}
				}
				else
					if (temp.type == Type.COMPLEX ) {
					// Complex entities take their model from property; a null model means there
					// are no children to rewrite.
					ccm = ((EntityComplex) ((TypeEntityComplex) temp).tag).property.contentModel;
					if(ccm != null ) {
						for(int i = 0; i < ccm.childs.size();i++) {
						/* Check each child of the complex entity's content model */
							int type = ((ComplexContentModel ) ccm.childs.elementAt(i)).getType();
							if( type == ComplexContentModel.CM_TYPE_VALUE ) {
								en1 = table.keys();
								while (en1.hasMoreElements()) {
									temp1 = (Type) table.get(en1.nextElement());
									if (temp1 != null && temp1.type == Type.ELEMENT) {
										ComplexContentModel c;
										Element element = ((Element) ((TypeElement) temp1).tag);
										if (element.substitutionGroup.size() != 0) {
											if(element.name.equals(((ComplexContentModel ) ccm.childs.elementAt(i)).value)) {
												element.times++;
												ccm.childs.removeElementAt(i);
												if(ccm.isMixed) {
													c = new ComplexContentModel("%DPP" + element.name + "SGMC;");
													element.setSubstitutionGroupIsMixed();
												}
												else {
													c = new ComplexContentModel("%DPP" + element.name + "SG;");
									// Flag the element so a non-mixed parametric entity is created for its group.
													if(element.times != 0) {
														element.setSubstitutionGroupNotIsMixed();
													}
												}												
												ccm.childs.insertElementAt(c, i);
											}
										}
									}
								}
							}
						}
					}
				}
				else
					if (temp.type == Type.GROUP ) {
					// Entity-group children may be Group or ComplexContentModel. Any other child
					// keeps type -1 and is skipped.
					Group ccm3 = ((EntityGroup) ((TypeEntityGroup) temp).tag).contentModel.contentModel;
					if(ccm3 != null ) {
						for(int i = 0; i < ccm3.childs.size();i++) {
							/* Check each child of the entity group's content model */
							int type = -1;
							if( ccm3.childs.elementAt(i) instanceof Group )
								type = ((Group ) ccm3.childs.elementAt(i)).getType();
							else
								if( ccm3.childs.elementAt(i) instanceof ComplexContentModel )
									type = ((ComplexContentModel) ccm3.childs.elementAt(i)).getType();
							if( type == ComplexContentModel.CM_TYPE_VALUE ) {
								en1 = table.keys();
								while (en1.hasMoreElements()) {
									temp1 = (Type) table.get(en1.nextElement());
									if (temp1 != null && temp1.type == Type.ELEMENT) {
										ComplexContentModel c;
										Element element = ((Element) ((TypeElement) temp1).tag);
										if (ccm3.childs.elementAt(i) instanceof Group ) {
											if (element.substitutionGroup.size() != 0) {
												if(element.name.equals(((Group ) ccm3.childs.elementAt(i)).value)) {
													element.times++;
													ccm3.childs.removeElementAt(i);
													// Group children always get the non-mixed "SG"
													// reference; no mixed form is produced on this path.
													c = new ComplexContentModel("%DPP" + element.name + "SG;");
									// Flag the element so a non-mixed parametric entity is created for its group.
													if(element.times != 0) {
														element.setSubstitutionGroupNotIsMixed();
													}
													ccm3.childs.insertElementAt(c, i);
													// After the Group child is replaced, the slot now
													// holds a ComplexContentModel. Continuing to the
													// next table entry keeps the check below from
													// matching that new child against the same element.
													continue;
												}
											}
										}
										// Re-reads the child at i, so a child already replaced by
										// an earlier element in this loop is tested in its new
										// form.
										if(ccm3.childs.elementAt(i) instanceof ComplexContentModel ) {
												if (element.substitutionGroup.size() != 0) {
													if(element.name.equals(((ComplexContentModel ) ccm3.childs.elementAt(i)).value)) {
														element.times++;
														ccm3.childs.removeElementAt(i);
														c = new ComplexContentModel("%DPP" + element.name + "SG;");
									// Flag the element so a non-mixed parametric entity is created for its group.
														if(element.times != 0) {
															element.setSubstitutionGroupNotIsMixed();
														}
												
														ccm3.childs.insertElementAt(c, i);
													}
												}
										}
									}
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * For each element whose substitution group is non-empty, a member list is built, and one
	 * parametric entity is made for each flag set: "DPP<name>SGMC" when mixed and "DPP<name>SG"
	 * when non-mixed, so both can exist for one head. It must follow linkSubstitutionGroups,
	 * because that pass sets the flags read here.
	 */
	public Vector createEntitySubstitutionGroups() {
		Type temp;
		ComplexContentModel entPcm, entPcm1;
		Type tmp_type;
		
		Enumeration en = table.keys();
		while (en.hasMoreElements()) {
			temp = (Type) table.get(en.nextElement());
			if (temp != null && temp.type == Type.ELEMENT ) {
				tmp_type = getType(((Element) ((TypeElement) temp).tag).name);
				if(((Element) ((TypeElement) tmp_type).tag).substitutionGroup.size() != 0) {
					Element element = ((Element) ((TypeElement) tmp_type).tag);
					entPcm = new ComplexContentModel();
					entPcm1 = new ComplexContentModel();
					Vector v = new Vector();
					for(int j = 0; j < element.substitutionGroup.size(); j++) {
						// Each member name becomes a by-name child. The same vector v is handed to
						// both the mixed and the non-mixed model.
						v.add(new ComplexContentModel((String) element.substitutionGroup.elementAt(j)));
					}
					entPcm.addItems(v);
					entPcm1.addItems(v);
					// For head "a" this gives "DPPaSG", and the mixed entity gets "DPPaSGMC".
					// These match the "%DPPaSG;" and "%DPPaSGMC;" references inserted by
					// linkSubstitutionGroups.
					String nome = "DPP" + element.name + "SG";
					if(element.substitutionGroupIsMixed) {
						entPcm.setIsMixed();
						EntityParametric entP = new EntityParametric(nome + "MC",  entPcm);
						entP.setIsCreated();
						entP.setNameSubstitution(element.name);
						// Both branches register the type under the name without the "MC" suffix.
						// When both flags are set, the second addType returns false and keeps the
						// first entry.
						TypeEntityParametric ph1 = new TypeEntityParametric(nome);
						addType(ph1);
						entitySubstitution.addElement(entP);
					}
					if(element.substitutionGroupNotIsMixed) {
						entPcm1.setIsNotMixed();
						EntityParametric entP1 = new EntityParametric(nome, entPcm1);
						entP1.setIsCreated();
						entP1.setNameSubstitution(element.name);
						TypeEntityParametric ph1 = new TypeEntityParametric(nome);
						addType(ph1);
						entitySubstitution.addElement(entP1);
					}
				}
			}
		}
		return entitySubstitution;
	}

	/**
	 * For each ENTITY_SYSTEM entry, looks up "%<name>;" in ph through getValue and getValue2 and
	 * copies each non-null result onto the tag's string or string2. A null result leaves the
	 * existing field unchanged. For example, an entry named "logo" is looked up as "%logo;".
	 */
	public void setEntitySystem() {
		Type temp;
		TypeEntitySystem dt;
		
		Enumeration en = table.keys();
		while (en.hasMoreElements()) {
			temp = (Type) table.get(en.nextElement());
			// Type ENTITY_SYSTEM is cast to TypeEntitySystem, so entries with that code must be of
			// that class.
			if (temp != null && temp.type == Type.ENTITY_SYSTEM ) {
				dt = (TypeEntitySystem) temp;
				if(ph.getValue("%" + dt.name + ";") != null)
					((EntitySystem) ((TypeEntitySystem) temp).tag).string = ph.getValue("%" + dt.name + ";");
				if(ph.getValue2("%" + dt.name + ";") != null)
					((EntitySystem) ((TypeEntitySystem) temp).tag).string2 = ph.getValue2("%" + dt.name + ";");
			}
		}
	}

	/**
	 * Returns null for unregistered names; callers that cast the result need a registered name.
	 */
	public Type getType(String name) {
		return (Type) table.get(name);
	}

	/**
	 * Unregistered names are returned unchanged. For example, "#DATETIME" gives "dateTime", or
	 * "DATETIME" once setIsDtd has been called.
	 */
	public String getStringType(String name) {
		Type t = getType(name);
		if (t != null) {
			if (dtd != true)
				return t.getSchemaName();
			else
				return t.getDtdName();
		} else
			return name;
	}

	/**
	 * The name must be registered, because the type code is read from the lookup result without a
	 * null check.
	 */
	public int getTypeNumber(String name) {
		Type t = getType(name);
		return t.type;
	}

	/**
	 * Returns the parent name only when that parent is itself registered; otherwise, or for an
	 * unknown name, it returns null.
	 */
	public String getBaseType(String name) {
		Type tempType = getType(name);
		if (tempType != null) {
			String parentName = (tempType).getParent();
			if (parentName != null && getType(parentName) != null)
				return parentName;
		}
		return null;
	}

	public int size() {
		return table.size();
	}

	public void setIsDtd() {
		this.dtd = true;
	}

	/**
	 * Follows parent links until it reaches a PREDEFINED entry and returns that entry's key, not
	 * its schema spelling. For example, "price" with parent "#DECIMAL" returns "#DECIMAL". A chain
	 * that reaches an unregistered name returns null.
	 */
	public String getOriginalType(String name) {
		Type tempType = getType(name);
		if (tempType != null) {
			if (tempType.type == Type.PREDEFINED) {
				return tempType.name;
			} else
				return getOriginalType(tempType.getParent());
		}
		return null;
	}

	/**
	 * Each built-in key carries a schema spelling and a DTD spelling for getStringType. Most keys
	 * start with "#", but the bare DTD keywords ID, CDATA, IDREF and ENTITY are registered too, so
	 * DTD attribute types resolve directly. Entries go in with put, and no key repeats, so none
	 * replaces another.
	 */
	private void initPredefined() {

		TypeEntitySimple pt = new TypeEntitySimple("ID");
		pt.schemaName = "ID";
		pt.dtdName = "ID";
		pt.type = Type.PREDEFINED;
		table.put(pt.name, pt);

		pt = new TypeEntitySimple("#STRING");
		pt.schemaName = "string";
		pt.dtdName = "STRING";
		pt.type = Type.PREDEFINED;
		table.put(pt.name, pt);

		pt = new TypeEntitySimple("#CDATA");
		pt.schemaName = "string";
		pt.dtdName = "CDATA";
		pt.type = Type.PREDEFINED;
		table.put(pt.name, pt);

		pt = new TypeEntitySimple("CDATA");
		pt.schemaName = "string";
		pt.dtdName = "CDATA";
		pt.type = Type.PREDEFINED;
		table.put(pt.name, pt);

		pt = new TypeEntitySimple("#PCDATA");
		pt.schemaName = "string";
		pt.dtdName = "PCDATA";
		pt.type = Type.PREDEFINED;
		table.put(pt.name, pt);

		pt = new TypeEntitySimple("#BOOLEAN");
		pt.schemaName = "boolean";
		pt.type = Type.PREDEFINED;
		table.put(pt.name, pt);
		// Setting this after put still takes effect, because the table holds a reference to the
		// same object.
		pt.dtdName = "BOOLEAN";

		pt = new TypeEntitySimple("#DECIMAL");
		pt.schemaName = "decimal";
		pt.dtdName = "DECIMAL";
		pt.type = Type.PREDEFINED;
		table.put(pt.name, pt);

		pt = new TypeEntitySimple("#FLOAT");
		pt.schemaName = "float";
		pt.dtdName = "FLOAT";
		pt.type = Type.PREDEFINED;
		table.put(pt.name, pt);

		pt = new TypeEntitySimple("#DOUBLE");
		pt.schemaName = "double";
		pt.dtdName = "DOUBLE";
		pt.type = Type.PREDEFINED;
		table.put(pt.name, pt);

		pt = new TypeEntitySimple("#DURATION");
		pt.schemaName = "duration";
		pt.dtdName = "DURATION";
		pt.type = Type.PREDEFINED;
		table.put(pt.name, pt);

		pt = new TypeEntitySimple("#DATETIME");
		pt.schemaName = "dateTime";
		pt.dtdName = "DATETIME";
		pt.type = Type.PREDEFINED;
		table.put(pt.name, pt);

		pt = new TypeEntitySimple("#DATE");
		pt.schemaName = "date";
		pt.dtdName = "DATE";
		pt.type = Type.PREDEFINED;
		table.put(pt.name, pt);

		pt = new TypeEntitySimple("#TIME");
		pt.schemaName = "time";
		pt.dtdName = "TIME";
		pt.type = Type.PREDEFINED;
		table.put(pt.name, pt);

		pt = new TypeEntitySimple("#GYEARMONTH");
		pt.schemaName = "gYearMonth";
		pt.dtdName = "GYEARMONTH";
		pt.type = Type.PREDEFINED;
		table.put(pt.name, pt);

		pt = new TypeEntitySimple("#GYEAR");
		pt.schemaName = "gYear";
		pt.dtdName = "GYEAR";
		pt.type = Type.PREDEFINED;
		table.put(pt.name, pt);

		pt = new TypeEntitySimple("#GMONTHDAY");
		pt.schemaName = "gMonthDay";
		pt.dtdName = "GMONTHDAY";
		pt.type = Type.PREDEFINED;
		table.put(pt.name, pt);

		pt = new TypeEntitySimple("#GMONTH");
		pt.schemaName = "gMonth";
		pt.dtdName = "GMONTH";
		pt.type = Type.PREDEFINED;
		table.put(pt.name, pt);

		pt = new TypeEntitySimple("#GDAY");
		pt.schemaName = "gDay";
		pt.dtdName = "GDAY";
		pt.type = Type.PREDEFINED;
		table.put(pt.name, pt);

		pt = new TypeEntitySimple("#HEXBINARY");
		pt.schemaName = "hexBinary";
		pt.dtdName = "HEXBINARY";
		pt.type = Type.PREDEFINED;
		table.put(pt.name, pt);

		pt = new TypeEntitySimple("#BASE64BINARY");
		pt.schemaName = "base64Binary";
		pt.dtdName = "BASE64BINARY";
		pt.type = Type.PREDEFINED;
		table.put(pt.name, pt);

		pt = new TypeEntitySimple("#ANYURI");
		pt.schemaName = "anyURI";
		pt.dtdName = "ANYURI";
		pt.type = Type.PREDEFINED;
		table.put(pt.name, pt);

		pt = new TypeEntitySimple("#QNAME");
		pt.schemaName = "QName";
		pt.dtdName = "QNAME";
		pt.type = Type.PREDEFINED;
		table.put(pt.name, pt);

		pt = new TypeEntitySimple("#NOTATION");
		pt.schemaName = "NOTATION";
		pt.dtdName = "NOTATION";
		pt.type = Type.PREDEFINED;
		table.put(pt.name, pt);

		pt = new TypeEntitySimple("#NORMSTRING");
		pt.schemaName = "normalizedString";
		pt.dtdName = "NORMSTRING";
		pt.type = Type.PREDEFINED;
		table.put(pt.name, pt);

		pt = new TypeEntitySimple("#TOKEN");
		pt.schemaName = "token";
		pt.dtdName = "TOKEN";
		pt.type = Type.PREDEFINED;
		table.put(pt.name, pt);

		pt = new TypeEntitySimple("#NMTOKEN");
		pt.schemaName = "NMTOKEN";
		pt.dtdName = "NMTOKEN";
		pt.type = Type.PREDEFINED;
		table.put(pt.name, pt);

		pt = new TypeEntitySimple("#NMTOKENS");
		pt.schemaName = "NMTOKENS";
		pt.dtdName = "NMTOKENS";
		pt.type = Type.PREDEFINED;
		table.put(pt.name, pt);

		pt = new TypeEntitySimple("#NAME");
		pt.schemaName = "Name";
		pt.dtdName = "NAME";
		pt.type = Type.PREDEFINED;
		table.put(pt.name, pt);

		pt = new TypeEntitySimple("#NCNAME");
		pt.schemaName = "NCName";
		pt.dtdName = "NCNAME";
		pt.type = Type.PREDEFINED;
		table.put(pt.name, pt);

		pt = new TypeEntitySimple("#ID");
		pt.schemaName = "ID";
		pt.dtdName = "ID";
		pt.type = Type.PREDEFINED;
		table.put(pt.name, pt);

		pt = new TypeEntitySimple("#IDREF");
		pt.schemaName = "IDREF";
		pt.dtdName = "IDREF";
		pt.type = Type.PREDEFINED;
		table.put(pt.name, pt);

		pt = new TypeEntitySimple("IDREF");
		pt.schemaName = "IDREF";
		pt.dtdName = "IDREF";
		pt.type = Type.PREDEFINED;
		table.put(pt.name, pt);

		pt = new TypeEntitySimple("#IDREFS");
		pt.schemaName = "IDREFS";
		pt.dtdName = "IDREFS";
		pt.type = Type.PREDEFINED;
		table.put(pt.name, pt);

		pt = new TypeEntitySimple("#ENTITY");
		pt.schemaName = "ENTITY";
		pt.dtdName = "ENTITY";
		pt.type = Type.PREDEFINED;
		table.put(pt.name, pt);

		pt = new TypeEntitySimple("ENTITY");
		pt.schemaName = "ENTITY";
		pt.dtdName = "ENTITY";
		pt.type = Type.PREDEFINED;
		table.put(pt.name, pt);

		pt = new TypeEntitySimple("#ENTITIES");
		pt.schemaName = "ENTITIES";
		pt.dtdName = "ENTITIES";
		pt.type = Type.PREDEFINED;
		table.put(pt.name, pt);

		pt = new TypeEntitySimple("#INTEGER");
		pt.schemaName = "integer";
		pt.dtdName = "INTEGER";
		pt.type = Type.PREDEFINED;
		table.put(pt.name, pt);

		pt = new TypeEntitySimple("#NONPOSINTEGER");
		pt.schemaName = "nonPositiveInteger";
		pt.dtdName = "NONPOSINTEGER";
		pt.type = Type.PREDEFINED;
		table.put(pt.name, pt);

		pt = new TypeEntitySimple("#NEGINTEGER");
		pt.schemaName = "negativeInteger";
		pt.dtdName = "NEGINTEGER";
		pt.type = Type.PREDEFINED;
		table.put(pt.name, pt);

		pt = new TypeEntitySimple("#LONG");
		pt.schemaName = "long";
		pt.dtdName = "LONG";
		pt.type = Type.PREDEFINED;
		table.put(pt.name, pt);

		pt = new TypeEntitySimple("#INT");
		pt.schemaName = "int";
		pt.dtdName = "INT";
		pt.type = Type.PREDEFINED;
		table.put(pt.name, pt);

		pt = new TypeEntitySimple("#SHORT");
		pt.schemaName = "short";
		pt.dtdName = "SHORT";
		pt.type = Type.PREDEFINED;
		table.put(pt.name, pt);

		pt = new TypeEntitySimple("#BYTE");
		pt.schemaName = "byte";
		pt.dtdName = "BYTE";
		pt.type = Type.PREDEFINED;
		table.put(pt.name, pt);

		pt = new TypeEntitySimple("#NONNEGINTEGER");
		pt.schemaName = "nonNegativeInteger";
		pt.dtdName = "NONNEGINTEGER";
		pt.type = Type.PREDEFINED;
		table.put(pt.name, pt);

		pt = new TypeEntitySimple("#ULONG");
		pt.schemaName = "unsignedLong";
		pt.dtdName = "ULONG";
		pt.type = Type.PREDEFINED;
		table.put(pt.name, pt);

		pt = new TypeEntitySimple("#UINT");
		pt.schemaName = "unsignedInt";
		pt.dtdName = "UINT";
		pt.type = Type.PREDEFINED;
		table.put(pt.name, pt);

		pt = new TypeEntitySimple("#USHORT");
		pt.schemaName = "unsignedShort";
		pt.dtdName = "USHORT";
		pt.type = Type.PREDEFINED;
		table.put(pt.name, pt);

		pt = new TypeEntitySimple("#UBYTE");
		pt.schemaName = "unsignedByte";
		pt.dtdName = "UBYTE";
		pt.type = Type.PREDEFINED;
		table.put(pt.name, pt);

		pt = new TypeEntitySimple("#POSINTEGER");
		pt.schemaName = "positiveInteger";
		pt.dtdName = "POSINTEGER";
		pt.type = Type.PREDEFINED;
		table.put(pt.name, pt);

		pt = new TypeEntitySimple("#LANGUAGE");
		pt.schemaName = "language";
		pt.dtdName = "LANGUAGE";
		pt.type = Type.PREDEFINED;
		table.put(pt.name, pt);
	}

	/**
	 * Lists only the non-predefined entries, one per line, in Hashtable enumeration order, which
	 * is not specified.
	 */
	@Override
	public String toString() {
		String ret = "";
		Type dt;
		Enumeration en = table.keys();
		while (en.hasMoreElements()) {
			dt = (Type) table.get(en.nextElement());
			if (dt.type != Type.PREDEFINED) {
				ret += dt.toString() + "\n";
			}
		}
		return ret;
	}
}
