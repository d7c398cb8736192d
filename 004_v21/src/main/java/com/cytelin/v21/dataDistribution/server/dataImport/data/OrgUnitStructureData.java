/*
 * Reads one org unit structure record: its CRUD value, an int structure type, a FROM_DATE kept as
 * a String, and the parent's code and type name.
 */
package com.cytelin.v21.dataDistribution.server.dataImport.data;

public class OrgUnitStructureData extends CDBData {

	public String getCrud(){
		return getElementValue("CRUD");
	}
	
	public int getStructureType(){
		return getElementValueInt("STRUCTURE_TYPE");
	}
	
	public String getFromDate(){
		return getElementValue("FROM_DATE");
	}
	
	public String getParentOrguCode(){
		return getElementValue("PARENT_ORG_UNIT_CODE");
	}
	
	public String getParentOrguTypeName(){
		return getElementValue("PARENT_ORG_UNIT_TYPE");
	}
	
	
}
