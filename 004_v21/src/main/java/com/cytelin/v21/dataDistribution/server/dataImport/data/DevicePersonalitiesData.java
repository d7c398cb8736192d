/*
 * Typed view over one personality entry of a device: the CRUD flag, the personality code, and an
 * ACTIVE flag parsed as a boolean.
 */
package com.cytelin.v21.dataDistribution.server.dataImport.data;

public class DevicePersonalitiesData extends CDBData{

	public String getCrud(){
		return(this.getElementValue("CRUD"));
	}
	public String getPersonalityCode(){
		return(this.getElementValue("PERSONALITY_CODE"));
	}
	public boolean getActive(){
		return(this.getElementValueBoolean("ACTIVE"));
	}

}
