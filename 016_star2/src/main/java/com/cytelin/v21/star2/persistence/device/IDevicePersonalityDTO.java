package com.cytelin.v21.star2.persistence.device;

import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;
import com.cytelin.v21.star2.inf.persistence.IPersistenceInfo;

/**
 * Persistence interface for Device Personality as per the table DEVICE_PERSONALITY.
 * 
 */
public interface IDevicePersonalityDTO extends IPersistenceInfo, IPersistenceEntity {

	/**
	 * Table this personality maps to. IDeviceDAO.getPersonalities returns these entries as a list.
	 */
	String TABLE_NAME = "DEVICE_PERSONALITY";
	
	public String getCode();
	
	public void setCode(String code);
	
	public String getName();
	
	public void setName(String name);
	
}
