package com.cytelin.v21.dataDistribution.server.dataImport.data;

import uk.co.calvanex.util.LocalTimestamp;

public class CurrencyRateData extends CDBData {
	/** getter for field crud
	* @return String
	*/
	public String getCrud()
	{
		return getElementValue("CRUD");
	}
	
	/** getter for field CompanyCode
	* @return String
	*/
	public String getCompanyCode()
	{
		return getElementValue("COMPANY_CODE");
	}
	
	/** getter for field RegionCode
	* @return String
	*/
	public String getRegionCode()
	{
		return getElementValue("REGION_CODE");
	}
	
	/** getter for field RegionType
	* @return String
	*/
	public String getRegionType()
	{
		// Reads the type_name attribute of the first REGION_CODE, not an element.
		return getAttributeValue("REGION_CODE", "type_name");
	}

	/** getter for field CurrencyCodeFrom
	* @return String
	*/
	public String getCurrencyCodeFrom()	
	{
		return getElementValue("CURRENCY_CODE_FROM");
	}	

	/** getter for field CurrencyCodeTo
	* @return String
	*/
	public String getCurrencyCodeTo()	
	{
		return getElementValue("CURRENCY_CODE_TO");
	}
	
	
	/** getter for field getFromDate
	* @return LocalTimestamp
	*/
	public LocalTimestamp getFromDate()
	{
		// Null when the timestamp is missing or its parsing throws NumberFormatException.
		return getElementValueLocalTimestamp("FROM_DATE");
	}

	/** getter for field getToDate
	* @return LocalTimestamp
	*/
	public LocalTimestamp getToDate()
	{
		return getElementValueLocalTimestamp("TO_DATE");
	}
	
	/** getter for field getSellRate
	* @return double
	*/
	public double getSellRate()
	{
		// Double.NEGATIVE_INFINITY when missing or not a number, so check for it before using the
		// value as a rate.
		return getElementValueDouble("SELL_RATE");
	}
	
	/** getter for field getBuyRate
	* @return double
	*/
	public double getBuyRate()
	{
		return getElementValueDouble("BUY_RATE");
	}
	
	/** getter for field isReferral
	* @return boolean
	*/
	public boolean isReferral()
	{
		// Only "1" or "true" in any case gives true; a missing REFERRAL gives false.
		return getElementValueBoolean("REFERRAL");
	}
	
	/** getter for field isInvert
	* @return boolean
	*/
	public boolean isInvert()
	{
		return getElementValueBoolean("INVERT");
	}
}
