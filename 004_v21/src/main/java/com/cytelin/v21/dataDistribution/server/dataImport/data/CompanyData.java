package com.cytelin.v21.dataDistribution.server.dataImport.data;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class CompanyData extends CDBData {
	/** getter for field companyName
	* @return String
	*/
	public String getCompanyName()
	{
		return getElementValue("COMPANY_NAME");
	}
	
	/** getter for field getCompanyDesc
	* @return String
	*/
	public String getCompanyDesc()
	{
		return getElementValue("COMPANY_DESC");
	}

	/** getter for field companyCode
	* @return String
	*/
	public String getCompanyCode()
	{
		return getElementValue("COMPANY_CODE");
	}

	/** getter for field companyOpenDate
	* @return String
	*/
	public String getCompanyOpenDate()
	{
		// Returned as raw text, not parsed: null when missing, an empty string when empty.
		return getElementValue("COMPANY_OPEN_DATE");
	}

	/** getter for field chequePayee
	* @return String
	*/
	public String getChequePayee()
	{
		return getElementValue("CHEQUE_PAYEE");
	}

	/** getter for field stockAuthValue
	* @return double
	*/
	public double getStockAuthValue()
	{
		// Double.NEGATIVE_INFINITY when STOCK_AUTH_VALUE is missing or not a number.
		return getElementValueDouble("STOCK_AUTH_VALUE");
	}

	/** getter for field defaultPriceBand
	* @return String
	*/
	public String getDefaultPriceBand()
	{
		return getElementValue("DEFAULT_PRICE_BAND");
	}

	/** getter for field vatRegNo
	* @return String
	*/
	public String getVatRegNo()
	{
		return getElementValue("VAT_REG_NO");
	}

	/** getter for field tradeCutoff
	* @return String
	*/
	public String getTradeCutoff()
	{
		return getElementValue("TRADE_CUTOFF");
	}

	/** getter for field passwordLife
	* @return int
	*/
	public int getPasswordLife()
	{
		// Integer.MIN_VALUE when missing or not an integer, as for the other int getters here.
		return getElementValueInt("PASSWORD_LIFE");
	}

	/** getter for field logoffPeriod
	* @return int
	*/
	public int getLogoffPeriod()
	{
		return getElementValueInt("LOGOFF_PERIOD");
	}

	/** getter for field secureLogoff
	* @return boolean
	*/
	public boolean getSecureLogoff()
	{
		// False when the element is missing, and also for any text other than "1" or "true".
		return getElementValueBoolean("SECURE_LOGOFF");
	}

	/** getter for field forceCardSwipe
	* @return boolean
	*/
	public boolean getForceCardSwipe()
	{
		return getElementValueBoolean("FORCE_CARD_SWIPE");
	}

	/** getter for field passwordRetry
	* @return int
	*/
	public int getPasswordRetry()
	{
		return getElementValueInt("PASSWORD_RETRY");
	}

	/** getter for field cardIssuerNo
	* @return int
	*/
	public int getCardIssuerNo()
	{
		return getElementValueInt("CARD_ISSUER_NO");
	}

	/** getter for field geogCode
	* @return String
	*/
	public String getGeogCode()
	{
		return getElementValue("GEOG_CODE");
	}

	/** getter for field costPriceBand
	* @return String
	*/
	public String getCostPriceBand()
	{
		return getElementValue("COST_PRICE_BAND");
	}

	/** getter for instance of class for field CompanyPriceCodeData
	* @return CompanyPriceCodeData[]
	*/
	public CompanyPriceCodeData[] getPriceCodes() {

		// Every wrapper shares this document. setData resets the scope to the root, so setElement
		// must follow it. With no PRICE_CODE the array is empty.
		CompanyPriceCodeData[] companyPriceCodeData = new CompanyPriceCodeData[this.getElementCount("PRICE_CODE")];

		NodeList list = this.getNodeList("PRICE_CODE");

		for (int x = 0; x < companyPriceCodeData.length; x ++) {
			companyPriceCodeData[x] = new CompanyPriceCodeData();
			companyPriceCodeData[x].setData(
				this.getData());
			companyPriceCodeData[x].setElement(
				(Element) list.item(x));
		} 

		return companyPriceCodeData;
	} 

	/** getter for instance of class for field AcquirerData
	* @return AcquirerData[]
	*/
	public AcquirerData[] getAcquirers() {

		// Every ACQUIRER descendant is wrapped, at any depth, in document order.
		AcquirerData[] acquirerData = new AcquirerData[this.getElementCount("ACQUIRER")];

		NodeList list = this.getNodeList("ACQUIRER");

		for (int x = 0; x < acquirerData.length; x ++) {
			acquirerData[x] = new AcquirerData();
			acquirerData[x].setData(
				this.getData());
			acquirerData[x].setElement(
				(Element) list.item(x));
		}

		return acquirerData;
	}

	/**
	 * A non-static inner class, so each instance holds a reference to its CompanyData. Code
	 * outside this class must create one as companyData.new AcquirerData().
	 */
	public class AcquirerData extends CDBData {
		/** getter for field crud
		* @return String
		*/
		public String getCrud()
		{
			return getElementValue("CRUD");
		}

		/** getter for field name
		* @return String
		*/
		public String getName()
		{
			return getElementValue("NAME");
		}

		/** getter for field merchantNo
		* @return int
		*/
		public int getMerchantNo()
		{
			// Integer.MIN_VALUE when MERCHANT_NO is missing or not an integer.
			return getElementValueInt("MERCHANT_NO");
		}

		/** getter for field manualAuthTel
		* @return String
		*/
		public String getManualAuthTel()
		{
			return getElementValue("MANUAL_AUTH_TEL");
		}
	}
}
