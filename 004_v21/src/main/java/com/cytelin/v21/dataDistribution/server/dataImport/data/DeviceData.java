/*
 * Read-only typed view over one device element, turning its child values into strings, ints,
 * doubles and booleans through the CDBData lookups. Repeating children such as device groups,
 * personalities and departments come back as arrays of small views. These share this view's
 * Document and each bind one child element. Several getters read a tag whose name differs from the
 * method name, so search by tag when matching to the feed. Each call rereads the element, and
 * nothing is stored in fields.
 */
package com.cytelin.v21.dataDistribution.server.dataImport.data;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class DeviceData extends CDBData{

	public String getCrud(){
		return(this.getElementValue("CRUD"));
	}
	public String getName(){
		return(this.getElementValue("NAME"));
	}
	public String getCode(){
		return(this.getElementValue("CODE"));
	}
	public String getHardwareId(){
		return(this.getElementValue("HARDWARE_ID"));
	}
	public String getOutletCode(){
		return(this.getElementValue("OUTLET_CODE"));
	}
	public int getDeviceType(){
		return(this.getElementValueInt("DEVICE_TYPE"));
	}
	public boolean getUseable(){
		return(this.getElementValueBoolean("USEABLE"));
	}
	public double getFloat(){
		return(this.getElementValueDouble("FLOAT"));
	}
	public double getDrawLimit(){
		// Reads DRAWER_LIMIT; the method name drops the ER.
		return(this.getElementValueDouble("DRAWER_LIMIT"));
	}
	public double getDrawerChequeLimit(){
		return(this.getElementValueDouble("DRAWER_CHEQUE_LIMIT"));
	}
	public String getLocationRef(){
		return(this.getElementValue("LOCATION_REF"));
	}
	public boolean getTradeIfCWFail(){
		return(this.getElementValueBoolean("TRADE_IF_CW_FAIL"));
	}
	public String getWeighScale(){
		return(this.getElementValue("WEIGH_SCALE"));
	}
	/**
	 * The scale getters pass WEIGH_SCALE as the first name to the two-argument lookup.
	 * getWeighScale reads WEIGH_SCALE itself with the one-argument form.
	 */
	public String getScaleCrud(){
		return(this.getElementValue("WEIGH_SCALE","CRUD"));
	}
	public String getScaleType(){
		return(this.getElementValue("WEIGH_SCALE","SCALE_TYPE"));
	}
	public String getScaleName(){
		return(this.getElementValue("WEIGH_SCALE","NAME"));
	}
	public double getFloatLimit(){
		return(this.getElementValueDouble("FLOAT_LIMIT"));
	}
	public boolean getIsOperAccountable(){
		return(this.getElementValueBoolean("IS_OPER_ACCOUNTABLE"));
	}
	
	public DevicesDeviceGroupsData[] getDeviceGroups(){
		// Each DEVICE_GROUP entry becomes a DevicesDeviceGroupsData holding only its CRUD flag and
		// group code. Zero entries give an empty array.
		DevicesDeviceGroupsData[] d = new DevicesDeviceGroupsData[this.getElementCount("DEVICE_GROUP")];
		NodeList n = this.getNodeList("DEVICE_GROUP");
		for(int x=0;x<d.length;x++){
			d[x] = new DevicesDeviceGroupsData();
			d[x].setData(this.getData());
			// Count and node list come from separate calls and must agree. A non-Element node
			// makes this cast throw ClassCastException.
			d[x].setElement((Element) n.item(x));
		}
		return d;
	}
	
	/**
	 * DeviceData reads CAN_AUTO_LOGON and AUTO_LOGON_USER, while DeviceGroupData reads AUTO_LOGON
	 * and AUTO_LOGON_APP_USER for its logon settings.
	 */
	public boolean getCanAutoLogon(){
		return(this.getElementValueBoolean("CAN_AUTO_LOGON"));		
	}
	
	public String getAutoLogonUser(){
		return(this.getElementValue("AUTO_LOGON_USER"));		
	}
	
	public int getLogoffPeriod(){
		return(this.getElementValueInt("LOGOFF_PERIOD"));		
	}
	
	public boolean getCanUseSuspendRef(){
		return(this.getElementValueBoolean("CAN_USE_SUSPEND_REF"));		
	}
	
	public String getImageSelectionName(){
		// Reads IMAGE_SELECTION_HIERARCHY, and getBestSellersName reads BEST_SELLERS_HIERARCHY,
		// despite the Name suffix.
		return(this.getElementValue("IMAGE_SELECTION_HIERARCHY"));
	}
	
	public String getBestSellersName(){
		return(this.getElementValue("BEST_SELLERS_HIERARCHY"));
	}
	
	public String getSalesPersReceiptPrefix(){
		return(this.getElementValue("SALES_PERS_RECEIPT_PREFIX"));		
	}
	
	public boolean getHeaderBold(){
		return(this.getElementValueBoolean("HEADER_BOLD"));		
	}
	
	/**
	 * HEADER_HEIGHT and the other header and footer size tags are parsed as booleans, not numbers.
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
	
	public String getDefaultTaxGroup(){
		return(this.getElementValue("DEFAULT_TAX_GROUP"));
	}
	
	public String getAlternateTaxGroup(){
		return(this.getElementValue("ALTERNATE_TAX_GROUP"));
	}

	public boolean getPrintReceipt(){
		return(this.getElementValueBoolean("PRINT_RECEIPT"));		
	}
	
	public boolean getSingleLine(){
		return(this.getElementValueBoolean("SINGLE_LINE"));		
	}
	
	public DevicePersonalitiesData[] getDevicePersonalities(){
		// Same build pattern as getDeviceGroups: one DevicePersonalitiesData per
		// DEVICE_PERSONALITY, sharing this Document.
		DevicePersonalitiesData[] d = new DevicePersonalitiesData[this.getElementCount("DEVICE_PERSONALITY")];
		NodeList n = this.getNodeList("DEVICE_PERSONALITY");
		for(int x=0;x<d.length;x++){
			d[x] = new DevicePersonalitiesData();
			d[x].setData(this.getData());
			d[x].setElement((Element) n.item(x));
		}
		return d;
	}
	
	public boolean getHasDrawer(){
		return(this.getElementValueBoolean("HAS_DRAWER"));
	}	
	
	/**
	 * The tag is CAN_CASHBACK, written as one word.
	 */
	public boolean getCanCashBack(){
		return(this.getElementValueBoolean("CAN_CASHBACK"));
	}		
	
	public String getTerminalId(){
		return(this.getElementValue("TERMINAL_ID"));
	}
	
	public String getCustPriceBand(){
		return(this.getElementValue("CUST_PRICE_BAND"));
	}
	
	public String getStaffPriceBand(){
		return(this.getElementValue("STAFF_PRICE_BAND"));
	}
	
	public String getPreferSellDepartments(){
		return(this.getElementValue("PREFER_SELL_DEPARTMENTS"));
	}

	public DeviceDepartmentData[] getDeviceDepartments(){
		// Wraps DEPARTMENT elements, not DEVICE_DEPARTMENT. Each view exposes only the CRUD flag
		// and DEPT_CODE.
		DeviceDepartmentData[] d = new DeviceDepartmentData[this.getElementCount("DEPARTMENT")];
		NodeList n = this.getNodeList("DEPARTMENT");
		for(int x=0;x<d.length;x++){
			d[x] = new DeviceDepartmentData();
			d[x].setData(this.getData());
			d[x].setElement((Element) n.item(x));
		}
		return d;
	}
	
	public String getKeyGroupCode(){
		return(this.getElementValue("KEY_GROUP_CODE"));
	}
	
}
