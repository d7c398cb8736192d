package com.cytelin.v21.dataDistribution.server.dataImport.data;

public class CompanyPriceCodeData extends CDBData {
	/** getter for field crud
	* @return String
	*/
	public String getCrud()
	{
		return getElementValue("CRUD");
	}

	/** getter for field getCode
	* @return String
	*/
	public String getCode()
	{
		return getElementValue("CODE");
	}

	/** getter for field getDisplaySeq
	* @return int
	*/
	public int getDisplaySeq()
	{
		// Integer.MIN_VALUE when DISPLAY_SEQ is missing or not an integer.
		return getElementValueInt("DISPLAY_SEQ");
	}
}
