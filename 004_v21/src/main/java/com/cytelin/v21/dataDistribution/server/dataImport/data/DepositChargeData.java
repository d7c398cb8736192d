/*
 * Typed read view over one deposit charge element: the CRUD flag, code and description as text,
 * and the charge parsed as a double.
 */
package com.cytelin.v21.dataDistribution.server.dataImport.data;

public class DepositChargeData extends CDBData{

	public String getCrud(){
		return(this.getElementValue("CRUD"));
	}
	public String getCode(){
		return(this.getElementValue("CODE"));
	}
	public String getDescription(){
		return(this.getElementValue("DESCRIPTION"));
	}
	public double getCharge(){
		return(this.getElementValueDouble("CHARGE"));
	}

}
