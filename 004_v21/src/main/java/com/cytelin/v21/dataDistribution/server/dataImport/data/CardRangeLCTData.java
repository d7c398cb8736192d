package com.cytelin.v21.dataDistribution.server.dataImport.data;

public class CardRangeLCTData extends CDBData {
	/** getter for field crud
	* @return String
	*/
	public String getCrud()
	{
		return getElementValue("CRUD");
	}

	/** getter for field getLoyaltyCtValue
	* @return String
	*/
	public String getLoyaltyCtValue()
	{
		return getElementValue("LOYALTY_CT_VALUE");
	}

	/** getter for field getLoyaltyCtConstant
	* @return int
	*/
	public int getLoyaltyCtConstant()
	{
		// Integer.MIN_VALUE when LOYALTY_CT_CONSTANT is missing or not an integer.
		return getElementValueInt("LOYALTY_CT_CONSTANT");
	}
}
