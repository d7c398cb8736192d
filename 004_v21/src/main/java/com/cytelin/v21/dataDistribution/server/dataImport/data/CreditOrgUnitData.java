package com.cytelin.v21.dataDistribution.server.dataImport.data;

public class CreditOrgUnitData extends CDBData {
	/** getter for field crud
	* @return String
	*/
	public String getCrud()
	{
		return getElementValue("CRUD");
	}

	/** getter for getCode
	* @return String
	*/
	public String getCode()
	{
		// Null when CODE is missing, an empty string when it is empty.
		return getElementValue("CODE");
	}
}
