/*
 * Typed view over one member device of a device group: the CRUD flag, the device type as an int,
 * and the code.
 */
package com.cytelin.v21.dataDistribution.server.dataImport.data;

public class DeviceGroupDevicesData extends CDBData {
	
	public String getCrud(){
		return(this.getElementValue("CRUD"));
	}
	
	public int getDeviceType(){
		return(this.getElementValueInt("DEVICE_TYPE"));
	}
	
	public String getCode(){
		return(this.getElementValue("CODE"));
	}
}
