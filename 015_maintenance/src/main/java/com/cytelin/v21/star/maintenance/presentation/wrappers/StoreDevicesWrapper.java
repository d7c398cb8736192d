package com.cytelin.v21.star.maintenance.presentation.wrappers;

import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;

/***
 * Wrapper to get the storecode and storename
 */
public class StoreDevicesWrapper extends BaseWrapper 


{
	
	public String getStoreCode() 
	{
		OrganisationalUnitDTO orgUnit = (OrganisationalUnitDTO) getCurrentRowObject();
		return orgUnit.getCode();
	}
	
	public String getStoreName() 
	{
		OrganisationalUnitDTO orgUnit = (OrganisationalUnitDTO) getCurrentRowObject();
		return orgUnit.getName();
	}

	/**
	 * Hidden input carrying the row's primary key.
	 * 
	 * @return hidden input
	 */
	
	public String getHidden()
	{
		OrganisationalUnitDTO orgUnit = (OrganisationalUnitDTO) getCurrentRowObject();
		String primaryKey = orgUnit.getPrimaryKey().getStringRepresentation();
		
		return ("<input type=hidden name='primaryKey' value='" + primaryKey + "'>");
	}
	
	

}
