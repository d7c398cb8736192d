package com.cytelin.v21.dataDistribution.server.dataImport.data;

public class CreditTypeData extends CDBData {
	/** getter for field crud
	* @return String
	*/
	public String getCrud()
	{
		return getElementValue("CRUD");
	}

	/** getter for getDuration
	* @return int
	*/
	public int getDuration()
	{
		// DURATION and MEASURE give Integer.MIN_VALUE when missing or not an integer.
		return getElementValueInt("DURATION");
	}

	/** getter for getMeasure
	* @return int
	*/
	public int getMeasure()
	{
		return getElementValueInt("MEASURE");
	}

	/** getter for getDescription
	* @return String
	*/
	public String getDescription()
	{
		return getElementValue("DESCRIPTION");
	}

	/** getter for getTypeCode
	* @return String
	*/
	public String getTypeCode()
	{
		return getElementValue("TYPE_CODE");
	}
}
