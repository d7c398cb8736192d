/*
 * Holds one device's fields for persistence and tells the change-tracking layer which properties
 * map to which DEVICE columns. getTableName returns the TABLE_NAME field, which starts as
 * IDeviceDTO.TABLE_NAME. getChangeXMLColumns compares that value to choose between its own
 * property-to-column map and the inherited one.
 */
package com.cytelin.v21.star2.persistence.device;

import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.inf.persistence.PersistenceEntity;
import com.cytelin.v21.star2.persistence.location.ILocationDTO;

import java.util.HashMap;

/**
 * See interface docs for details.
 *
 */
public class DeviceDTO extends PersistenceEntity implements IDevicePI {

	
	// Table name of the devices
	private String TABLE_NAME = IDeviceDTO.TABLE_NAME;
	
	private String code;
	private String name;							// DEVC_NAME			
	private String hardwareId;					    // DEVC_HARDWARE_ID	
	private String shortDesc;
	private IOrganisationalUnit organisation;		// ORGU_ID				
	private IDevicePersonalityDTO personality;
	private ILocationDTO location;
	

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getHardwareId() {
		return hardwareId;
	}

	public void setHardwareId(String hardwareId) {
		this.hardwareId = hardwareId;
	}

	public String getShortDesc() {
		return shortDesc;
	}

	public void setShortDesc(String shortDesc) {
		this.shortDesc = shortDesc;
	}

	public IOrganisationalUnit getOrganisation() {
		return organisation;
	}

	public void setOrganisation(IOrganisationalUnit organisation) {
		this.organisation = organisation;
	}

	public IDevicePersonalityDTO getPersonality() {
		return personality;
	}

	public void setPersonality(IDevicePersonalityDTO personality) {
		this.personality = personality;
	}

	public ILocationDTO getLocation() {
		return location;
	}

	public void setLocation(ILocationDTO location) {
		this.location = location;
	}

	public String getTableName() {
		return TABLE_NAME;
	}

	@Override
	public HashMap getChangeXMLColumns() {
		// TABLE_NAME has no setter here, so this branch is taken unless a subclass overrides
		// getTableName.
		if(getTableName().equals(IDeviceDTO.TABLE_NAME)) {
			HashMap h = new HashMap();
			// Only the primary key, name, hardwareId and organisation key are mapped; code,
			// shortDesc, personality and location have no entry.
			h.put("primaryKey", "DEVC_ID");
			h.put("name", "DEVC_NAME");
			h.put("hardwareId", "DEVC_HARDWARE_ID");
			// The dotted key names a nested property, so ORGU_ID records the organisation's
			// primary key rather than the object.
			h.put("organisation.primaryKey", "ORGU_ID");
			return h;			
		} else {
			return super.getChangeXMLColumns();
		}
	}
	
	
	
	
}
