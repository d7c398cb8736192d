/*
 * Exposes the limits and options of one payment medium from an XML record: tender, change and
 * cashback limits, floor limits, and banking and display settings. Most getters read a child
 * element's text by tag name. The identifying keys (org unit, media type, legal tender and media
 * number) come from attributes on PAYM_DETAIL instead.
 */
package com.cytelin.v21.dataDistribution.server.dataImport.data;

public class PaymentMediaData extends CDBData {

	public String getCrud(){
		return getElementValue("CRUD");
	}

	public double getMaxChange(){
		return getElementValueDouble("MAX_CHANGE");
	}
	
	public double getMaxTender(){
		return getElementValueDouble("MAX_TENDER");
	}

	public double getMaxOnlineCashback(){
		return getElementValueDouble("MAX_ONLINE_CASHBACK");
	}
	
	public double getMaxOfflineCashback(){
		return getElementValueDouble("MAX_OFFLINE_CASHBACK");
	}
	
	public double getMinTender(){
		return getElementValueDouble("MIN_TENDER");
	}
	
	public double getFloorOnline(){
		return getElementValueDouble("FLOOR_ONLINE");
	}
	
	public double getFloorOffline(){
		return getElementValueDouble("FLOOR_OFFLINE");
	}
	
	public boolean getAllowChange(){
		return getElementValueBoolean("ALLOW_CHANGE");
	}
	
	/**
	 * AUTO_RECON is read as an int code, not as a boolean flag.
	 */
	public int getAutoRecon(){
		return getElementValueInt("AUTO_RECON");
	}
	
	public int getBankingMethod(){
		return getElementValueInt("BANKING_METHOD");
	}
	
	public int getDisplaySeq(){
		return getElementValueInt("DISPLAY_SEQ");
	}
	
	public boolean getEndorse(){
		return getElementValueBoolean("ENDORSE");
	}
	
	public double getCashbackMultiple(){
		return getElementValueDouble("CASHBACK_MULTIPLE");
	}

	public String getAcquirerName(){
		return getElementValue("ACQUIRER_NAME");
	}

	/**
	 * The four identifying values are attributes of PAYM_DETAIL, all returned as Strings;
	 * getMediaType here returns a String, unlike the int getMediaType of PaymentTypeData.
	 */
	public String getOrgUnit(){
		return (getAttributeValue("PAYM_DETAIL", "org_unit"));
	}

	public String getMediaType(){
		return (getAttributeValue("PAYM_DETAIL", "media_type"));
	}

	public String getLegalTender(){
		return(getAttributeValue("PAYM_DETAIL", "legal_tender"));
	}

	public String getMediaNumber(){
		return(getAttributeValue("PAYM_DETAIL", "media_number"));
	}

	public double getCashbackFloorOnline(){
		return getElementValueDouble("CASHBACK_FLOOR_ONLINE");
	}

	public double getCashbackFloorOffline(){
		return getElementValueDouble("CASHBACK_FLOOR_OFFLINE");
	}
	
	public int getAuthFrequency(){
		return getElementValueInt("AUTH_FREQUENCY");
	}

	public  boolean getUseInStaffDiscount(){
		return getElementValueBoolean("USE_IN_STAFF_DISCOUNT");
	}
	
	public double getMinAcceptable(){
		return getElementValueDouble("MIN_ACCEPTABLE");
	}
	
	/**
	 * Reads the is_coin attribute on MIN_ACCEPTABLE, the same element whose text getMinAcceptable
	 * returns as a double.
	 */
	public boolean isCoin() {
		return getAttributeValueBoolean("MIN_ACCEPTABLE", "is_coin");
	}

	/**
	 * The tag read is USE_IN_STAFF_ACC_PAYIN, which the method name shortens.
	 */
	public  boolean getUseInStaffAccount() {
		return getElementValueBoolean("USE_IN_STAFF_ACC_PAYIN");
	}

	public double getTenderAuthThreshold(){
		return getElementValueDouble("TENDER_AUTH_THRESHOLD");
	}

	public boolean getIsReversable(){
		return getElementValueBoolean("IS_REVERSABLE");
	}

	public boolean getCaptureAddress(){
		return getElementValueBoolean("CAPTURE_ADDRESS");
	}

	public boolean getAvailableForPickup(){
		return getElementValueBoolean("AVAILABLE_FOR_PICKUP");
	}

	public String getPaymGroupCode(){
		return getElementValue("PAYM_GROUP_CODE");
	}

}
