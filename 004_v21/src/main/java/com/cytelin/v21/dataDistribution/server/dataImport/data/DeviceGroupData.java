/*
 * Typed read view over one device group element. It shares many receipt, message, float and price
 * band getters with DeviceData, but reads its own tags for auto logon. Member devices come back
 * from getDevices as DeviceGroupDevicesData views that share this view's Document and each wrap
 * one DEVICE element. Values are reread from the element on every call.
 */
package com.cytelin.v21.dataDistribution.server.dataImport.data;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class DeviceGroupData extends CDBData {
	
	public String getCrud() {
		return this.getElementValue("CRUD");
	}

	public String getGroupCode() {
		return this.getElementValue("GROUP_CODE");
	}

	public String getCompanyCode() {
		return this.getElementValue("COMPANY_CODE");
	}
	
	public String getStoreCode() {
		return this.getElementValue("STORE_CODE");
	}
	
	public String getDescription() {
		return this.getElementValue("DESCRIPTION");
	}
	
	public DeviceGroupDevicesData[] getDevices(){
		// Sized by getElementCount("DEVICE"), so with no DEVICE elements an empty array is
		// returned. With three, n[0] to n[2] wrap list items 0 to 2 in list order.
		DeviceGroupDevicesData[] n = new DeviceGroupDevicesData[this.getElementCount("DEVICE")];
		NodeList list = this.getNodeList("DEVICE");
		for(int x=0;x<n.length;x++){
			n[x] = new DeviceGroupDevicesData();
			n[x].setData(this.getData());
			n[x].setElement((Element) list.item(x));
		}
		return n;
	}
	
	public String getKeyGroupCode(){
		return(this.getElementValue("KEY_GROUP_CODE"));
	}
		
	public int getGroupType(){
		// Group type is parsed as an int, unlike the String codes around it.
		return(this.getElementValueInt("GROUP_TYPE"));
	}
	
	public String getCustPriceBand(){
		return(this.getElementValue("CUST_PRICE_BAND"));
	}
	
	public String getStaffPriceBand(){
		return(this.getElementValue("STAFF_PRICE_BAND"));
	}	

	public String getSalesPersReceiptPrefix(){
		return(this.getElementValue("SALES_PERS_RECEIPT_PREFIX"));		
	}
	
	public boolean getHeaderBold(){
		return(this.getElementValueBoolean("HEADER_BOLD"));		
	}
	
	/**
	 * As in DeviceData, the size tags are read as booleans.
	 */
	public boolean getHeaderHeight(){
		return(this.getElementValueBoolean("HEADER_HEIGHT"));		
	}
	
	public boolean getHeaderWidth(){
		return(this.getElementValueBoolean("HEADER_WIDTH"));		
	}
	
	public boolean getFooterBold(){
		return(this.getElementValueBoolean("FOOTER_BOLD"));		
	}
	
	public boolean getFooterHeight(){
		return(this.getElementValueBoolean("FOOTER_HEIGHT"));		
	}
	
	public boolean getFooterWidth(){
		return(this.getElementValueBoolean("FOOTER_WIDTH"));		
	}
	
	public String getReceiptHeader(){
		return(this.getElementValue("RECEIPT_HEADER"));
	}
	
	public String getReceiptFooter(){
		return(this.getElementValue("RECEIPT_FOOTER"));
	}
	
	public String getMarquee(){
		return(this.getElementValue("MARQUEE"));
	}
	
	public String getSecureMsg(){
		return(this.getElementValue("SECURE_MSG"));
	}
	
	public String getBtwnTxnMsg(){
		return(this.getElementValue("BTWN_TXN_MSG"));
	}
	
	public String getProgressMsg(){
		return(this.getElementValue("PROGRESS_MSG"));
	}	

	public boolean getAutoLogon(){
		// Reads AUTO_LOGON and, below, AUTO_LOGON_APP_USER; DeviceData uses CAN_AUTO_LOGON and
		// AUTO_LOGON_USER instead.
		return(this.getElementValueBoolean("AUTO_LOGON"));
	}
	
	public String getAutoLogonAppUser(){
		return(this.getElementValue("AUTO_LOGON_APP_USER"));
	}
	
	public double getFloatLimit() {
		return this.getElementValueDouble("FLOAT_LIMIT");
	}	
	
	public double getFloat() {
		return this.getElementValueDouble("FLOAT");
	}	
	
	public double getDrawLimit() {
		// Reads DRAWER_LIMIT, matching DeviceData.getDrawLimit.
		return this.getElementValueDouble("DRAWER_LIMIT");
	}	
	
	public double getDrawerChequeLimit() {
		return this.getElementValueDouble("DRAWER_CHEQUE_LIMIT");
	}
	
	public int getLogoffPeriod() {
		// The money limits above are doubles, while the logoff period is an int.
		return this.getElementValueInt("LOGOFF_PERIOD");
	}	
	
	public boolean getCanCashBack(){
		// The tag is CAN_CASHBACK, written as one word.
		return(this.getElementValueBoolean("CAN_CASHBACK"));
	}
}
