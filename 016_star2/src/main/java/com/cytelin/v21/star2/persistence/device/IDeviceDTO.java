package com.cytelin.v21.star2.persistence.device;

import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;
import com.cytelin.v21.star2.persistence.location.ILocationDTO;

/**
 * See impl class for details.
 * 
 * 
 */
public interface IDeviceDTO extends IPersistenceEntity  {

	/**
	 * DeviceDTO compares its table name with this value to pick its change XML column map.
	 */
	String TABLE_NAME = "DEVICE";
	
	/*
	 * Returns the code
	 * @return code	
	 */
	public String getCode();
	
	/*
	 * Sets the code
	 */
	public void setCode(String code);
	
	/*
	 * Returns the name
	 * @return name
	 */
	public String getName();
	
	/*
	 * Sets the name 
	 */
	public void setName(String name);
	
	/*
	 * Returns the hardwareId
	 * @return hardwareId
	 */
	public String getHardwareId();
	
	/*
	 * Sets the hardwareId
	 */
	public void setHardwareId(String hardwareId);
	
	/*
	 * Returns the shortDesc
	 * @return shortDesc
	 */
	public String getShortDesc();
	
	/*
	 * Sets the shortDesc
	 */
	public void setShortDesc(String shortDesc);

	/*
	 * Returns the organisation
	 * @return IOrganisational unit
	 */
	public IOrganisationalUnit getOrganisation();

	/*
	 * Sets the organisation
	 */
	public void setOrganisation(IOrganisationalUnit organisation);
	
	/*
	 * Returns the personality
	 * @return IDevicePersonalityDTO
	 */
	public IDevicePersonalityDTO getPersonality();

	/*
	 * Sets the personality
	 */
	public void setPersonality(IDevicePersonalityDTO personality);
	
	/*
	 * Returns the location
	 * @return ILocationDTO
	 */
	public ILocationDTO getLocation();

	/*
	 * Sets the location
	 */
	public void setLocation(ILocationDTO location);
	
}
