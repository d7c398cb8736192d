/*
 * Typed view over one loyalty card group: the CRUD flag and group prefix.
 */
package com.cytelin.v21.dataDistribution.server.dataImport.data;

public class LoyaltyCardGroupData extends CDBData {

	public String getCrud(){
		return(this.getElementValue("CRUD"));
	}
	public String getGroupPrefix(){
		return(this.getElementValue("GROUP_PREFIX"));
	}

}
