/*
 * Typed view over one department entry of a device: the CRUD flag and department code.
 */
package com.cytelin.v21.dataDistribution.server.dataImport.data;

public class DeviceDepartmentData extends CDBData{

	public String getCrud(){
		return(this.getElementValue("CRUD"));
	}
	public String getDeptCode(){
		return(this.getElementValue("DEPT_CODE"));
	}
}
