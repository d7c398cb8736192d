package com.cytelin.v21.star2.persistence.device;

import com.cytelin.v21.star2.domain.device.IDevice;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;

import java.util.List;

public interface IDeviceDAO {

	/**
	 * This returns the V21_Device entity corresponding to the hardwareId provided
	 * @param hardwareId
	 * @return IDevice entity
	 */
	public IDevice getByHardwareId(String hardwareId);
	
	/**
	 * This returns the V21_Device entity corresponding to the id provided
	 * @param id
	 * @return IDevice entity
	 */
	public IDevice getById(String id);
	
	/**
	 * This returns the V21_Device entity corresponding to the shortDesc provided
	 * @param hardwareId
	 * @param organisationalUnit
	 * @return IDevice entity
	 */
	public IDevice getByShortDesc(String hardwareId, IOrganisationalUnit organisationalUnit);
	
	/**
	 * This returns the list of V21_Device_Personality entities.
	 * @return List<IDevicePersonalityDTO> entities
	 */
	public List<IDevicePersonalityDTO> getPersonalities();
	
	/**
	 * Either argument may be null. A null, unknown or non-store code adds no org filter, and a
	 * null type adds no type filter.
	 */
	public List<IDevice> getUsableNames(String orguCode, Integer type);
	
}
