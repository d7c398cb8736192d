package com.cytelin.v21.dataDistribution.server.dataImport.data;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class CardRangeData extends CDBData {
	/** getter for field crud
	* @return string
	*/
	public String getCrud()
	{
		// The first CRUD in document order is read, so the range's own CRUD must come before that
		// of any nested LOYALTY_CARD_TYPE.
		return getElementValue("CRUD");
	}
	
	/** getter for field getPaymentMediaName
	* @return String
	*/
	public String getPaymentMediaName()
	{
		return getElementValue("PAYMENT_MEDIA_NAME");
	}
	
	/** getter for field getCardUpperRange
	* @return String
	*/
	public String getCardUpperRange()
	{
		return getElementValue("CARD_UPPER_RANGE");
	}

	/** getter for field getCardLowerRange
	* @return String
	*/
	public String getCardLowerRange()
	{
		return getElementValue("CARD_LOWER_RANGE");
	}

	/** getter for field getCardNumberMask
	* @return String
	*/
	public String getCardNumberMask()
	{
		return getElementValue("CARD_NUMBER_MASK");
	}
	
	/** getter for field issuePosition
	* @return int
	*/
	public int getIssuePosition()
	{
		// Integer.MIN_VALUE marks a missing or non-integer value, here and in the other int
		// getters of this class.
		return getElementValueInt("ISSUE_POSITION");
	}
	
	/** getter for field getIssueLength
	* @return int
	*/
	public int getIssueLength()
	{
		return getElementValueInt("ISSUE_LENGTH");
	}
	
	/** getter for field getCardType
	* @return int
	*/
	public int getCardType()
	{
		return getElementValueInt("CARD_TYPE");
	}
	
	/** getter for field getIsStartDateReqd
	* @return boolean
	*/
	public boolean getIsStartDateReqd()
	{
		// True only for "1" or "true" in any case. A missing element also gives false, as in every
		// boolean getter here.
		return getElementValueBoolean("IS_START_DATE_REQD");
	}
	
	/** getter for field getIsEndDateReqd
	* @return boolean
	*/
	public boolean getIsEndDateReqd()
	{
		return getElementValueBoolean("IS_END_DATE_REQD");
	}
	
	/** getter for field getIsIssueReqd
	* @return boolean
	*/
	public boolean getIsIssueReqd()
	{
		return getElementValueBoolean("IS_ISSUE_REQD");
	}
	
	/** getter for field getIsCvv2Reqd
	* @return boolean
	*/
	public boolean getIsCvv2Reqd()
	{
		return getElementValueBoolean("IS_CVV2_REQD");
	}
	
	/** getter for field getValidityStartPosition
	* @return int
	*/
	public int getValidityStartPosition()
	{
		return getElementValueInt("VALIDITY_START_POSITION");
	}
		
	/** getter for field getValidityFormat
	* @return int
	*/
	public int getValidityFormat()
	{
		return getElementValueInt("VALIDITY_FORMAT");
	}
	
	
	/** getter for field getKeyedTransactionsAllowed
	* @return boolean
	*/
	public boolean getKeyedTransactionsAllowed()
	{
		// Read from CAN_KEY_PAN; the getter name does not follow the element name.
		return getElementValueBoolean("CAN_KEY_PAN");
	}
	
	/** getter for field getRangeLength
	* @return int
	*/
	public int getRangeLength()
	{
		return getElementValueInt("RANGE_LENGTH");
	}
	
	/** getter for field getPanLength1
	* @return int
	*/
	public int getPanLength1()
	{
		return getElementValueInt("PAN_LENGTH1");
	}
	
	/** getter for field getPanLength2
	* @return int
	*/
	public int getPanLength2()
	{
		return getElementValueInt("PAN_LENGTH2");
	}
	
	/** getter for field getPanType
	* @return int
	*/
	public int getPanType()
	{
		return getElementValueInt("PAN_TYPE");
	}
	
	/** getter for field isAuthorisedOnline 
	* @return boolean
	*/	
	public boolean isAuthorisedOnline()
	{
		return getElementValueBoolean("IS_AUTH_ONLINE");
	}
	
	/** getter for field isCashbackAuthorisedOnline 
	* @return boolean
	*/	
	public boolean isCashbackAuthorisedOnline()
	{
		return getElementValueBoolean("IS_CB_ONLINE");
	}
	
	/** getter for field isCashbackAllowed 
	* @return boolean
	*/	
	public boolean isCashbackAllowed()
	{
		return getElementValueBoolean("IS_CB_ALLOWED");
	}
	
	/** getter for field getServiceCheckCode
	* @return int
	*/
	public int getServiceCheckCode()
	{
		// Read from SERVICE_CODE_CHECK, with the words in a different order from the getter name.
		return getElementValueInt("SERVICE_CODE_CHECK");
	}
	
	/** getter for field getLoyaltySchemeCode
	* @return String
	*/
	public String getLoyaltySchemeCode()
	{
		return getElementValue("LOYALTY_SCHEME_CODE");
	}
	
	/** getter for field getLoyaltyCardPosition
	* @return int
	*/
	public int getLoyaltyCardPosition()
	{
		// Read from LCT_POSITION; the length below comes from LCT_LENGTH.
		return getElementValueInt("LCT_POSITION");
	}
	
	/** getter for field getLoyaltyCardLength
	* @return int
	*/
	public int getLoyaltyCardLength()
	{
		return getElementValueInt("LCT_LENGTH");
	}
	
	/** getter for field getBankCodeRequired
	* @return boolean
	*/
	public boolean getBankCodeRequired()
	{
		return getElementValueBoolean("BANK_CODE_REQ");
	}
	
	/** getter for field getBankCodePosition
	* @return int
	*/
	public int getBankCodePosition()
	{
		return getElementValueInt("BANK_CODE_POS");
	}
	
	/** getter for field getBankCodeLength
	* @return int
	*/
	public int getBankCodeLength()
	{
		return getElementValueInt("BANK_CODE_LEN");
	}
	
	
	
	/** getter for instance of class for field CardRangeLCTData
	* @return CardRangeLCTData[]
	*/
	public CardRangeLCTData[] getLoyaltyCardTypes() {

		// Wraps every LOYALTY_CARD_TYPE under this range, nested ones included. The count and the
		// list use the same scope, so their lengths match. setElement must follow setData, which
		// resets the scope to the root.
		CardRangeLCTData[] cardRangeLCTData = new CardRangeLCTData[this.getElementCount("LOYALTY_CARD_TYPE")];

		NodeList list = this.getNodeList("LOYALTY_CARD_TYPE");

		for (int x = 0; x < cardRangeLCTData.length; x ++) {
			cardRangeLCTData[x] = new CardRangeLCTData();
			cardRangeLCTData[x].setData(
				this.getData());
			cardRangeLCTData[x].setElement(
				(Element) list.item(x));
		} 

		return cardRangeLCTData;
	} 

	/** getter for field getTrainingRange
	 * @return boolean
	 */
	public boolean getTrainingRange()
	{
		return getElementValueBoolean("TRAINING_RANGE");
	}

	/** getter for field getAcquirerName
	 * @return String
	 */
	public String getAcquirerName()
	{
		return getElementValue("ACQUIRER_NAME");
	}

}
