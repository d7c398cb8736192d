package com.cytelin.v21.dataDistribution.server.dataImport.data;

/**
 * Till data bean. Class containing accessor methods for data from the 
 * <b>CDB_DOWNLOAD</b> table. Note that the accessors are not synchronized, so data must
 * be obtained from the CDB Download table before use.
 *
 */
public class TillData extends CDBData {
	/**
	 * Gets the value of the CRUD element. Indicates whether the Till is a creation, update, or delete. 
	 * @return A String representing the CRUD element.
	 */
	public String getCrud() { return getElementValue("CRUD"); }
	
	/**
	 * Gets the value of the NAME element. The name of the till. 
	 * @return A String representing the NAME element.
	 */
	public String getName() { return getElementValue("NAME"); }
	
	/**
	 * Gets the value of the CODE element. The code for the till. 
	 * @return A String representing the CODE element.
	 */
	public String getCode() { return getElementValue("CODE"); }
	
	/**
	 * Gets the value of the HARDWARE_ID element. The hardware identification string. 
	 * @return A String representing the HARDWARE_ID element.
	 */
	public String getHardwareId() { return getElementValue("HARDWARE_ID"); }
	
	/**
	 * Gets the value of the OUTLET_CODE element. The OUTLET code of the outlet to which this till belongs. 
	 * @return A String representing the OUTLET_CODE element.
	 */
	public String getOutletCode() { return getElementValue("OUTLET_CODE"); }
	
	/**
	 * Gets the value of the DEVICE_TYPE element. The device type. 
	 * @return An int representing the device type element.
	 */
	public int getDeviceType() { return getElementValueInt("DEVICE_TYPE"); }
	
	/**
	 * Gets the value of the USEABLE element. Indicates whether the till is useable.
	 * @return A boolean representing the useable element.
	 */
	public boolean getUseable() { return getElementValueBoolean("USEABLE"); }
	
	/**
	 * Gets the value of the FLOAT element. The float to put in this till.
	 * @return A double representing the float element.
	 */
	public double getFloat() { return getElementValueDouble("FLOAT"); }
	
	/**
	 * Gets the value of the DRAWER_LIMIT element. The cash limit for the till drawer.
	 * @return A double representing the limit element.
	 */
	public double getDrawLimit() { return getElementValueDouble("DRAWER_LIMIT"); }
	
}
