/*
 * Typed view over one group membership of a device: the CRUD flag and group code.
 */
package com.cytelin.v21.dataDistribution.server.dataImport.data;

public class DevicesDeviceGroupsData extends CDBData{

	public String getCrud(){
		return(this.getElementValue("CRUD"));
	}
	public String getGroupCode(){
		return(this.getElementValue("GROUP_CODE"));
	}

}
