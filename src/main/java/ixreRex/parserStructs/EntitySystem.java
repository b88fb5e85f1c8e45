package ixreRex.parserStructs;

import ixreRex.errors.ErrorList;
import ixreRex.types.TypeList;

public class EntitySystem extends Tag {
	
	public String string;
	public String string2;
	public boolean isPublic;
	
	public EntitySystem(String name, String location) {
		super();
		this.name= name;
		this.string= location;
	}
	
	public EntitySystem(String name) {
		super();
		this.name= name;
	}
	
	public String getSchema(ErrorList errorList, TypeList typeList) {
		StringBuffer buf= new StringBuffer();
		
		return buf.toString();
	}
	
	public String getSchemaRD(ErrorList errorList, TypeList typeList) {
		StringBuffer buf= new StringBuffer();
		
		return buf.toString();
	}
	
	public String getSchemaSS(ErrorList errorList, TypeList typeList) {
		StringBuffer buf= new StringBuffer();
				
		return buf.toString();
	}
	
	public String getSchemaVB(ErrorList errorList, TypeList typeList) {
		StringBuffer buf= new StringBuffer();
				
		return buf.toString();
	}
	
	public String getSchemaGE(ErrorList errorList, TypeList typeList) {
		StringBuffer buf= new StringBuffer();
				
		return buf.toString();
	}
	
	public String ToDtd(ErrorList errorList, TypeList typeList) {
		StringBuffer buf= new StringBuffer();
		
		// The keyword is SYSTEM unless setIsPublic ran. Any ".dpp" in the locations is rewritten
		// toward ".dtd". string must be non-null, which the one-argument constructor does not
		// ensure. When public, string2 must be non-null, and it is appended as a second quoted
		// literal only if non-empty.
		buf.append("<!ENTITY % "+ this.name + ((this.isPublic == false)?" SYSTEM ":" PUBLIC ") +"\""+ this.string.replaceAll(".dpp", ".dtd") +"\""+ ((this.isPublic && !string2.equals(""))?" \""+ this.string2.replaceAll(".dpp", ".dtd") +"\"":"") +">");
		
		// The entity is referenced right after its declaration so its contents are pulled in at
		// this point.
		buf.append("%"+ this.name +";\n");
		
		return this.objectWs.insertWs(buf);
	}
	
	public String getName() {
		return this.name;
	}
	
	/**
	 * This only switches to PUBLIC; nothing here switches back.
	 */
	public void setIsPublic() {
		isPublic= true;
	}
}
