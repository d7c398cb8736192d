/*
 * Wraps a DeviceDTO as a display row for the store device list. It copies the device's name, key,
 * description, hardware ID, usability, org key and persisted state, and it resolves the device
 * type key to a type name through the device-type service. Rows compare equal by device ID. The
 * persisted flag tells SaveStoreDevicesCtrl which rows still need copying into the store.
 */
package com.cytelin.v21.star.maintenance.application.deviceStore;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.maintenance.application.common.BaseDisplayer;
import com.cytelin.v21.star.maintenance.service.devicetype.DeviceTypeServiceHome;
import com.cytelin.v21.star.persistence.device.DeviceDTO;
import com.cytelin.v21.star.persistence.devicetype.DeviceTypeDTO;

import java.rmi.RemoteException;

public class StoreDevicesDisplayer extends BaseDisplayer {

	private String deviceName;
	private String deviceHardwareID;
	private String deviceType;
	private PrimaryKey deviceTypeID;
	private PrimaryKey deviceID;
	private boolean usable;
	private boolean delete;
	boolean deviceTypeSet = false;
	private String deviceShortDesc;
	private PrimaryKey orgID;
	private boolean persisted;
	
	public StoreDevicesDisplayer(final DeviceDTO device) {
		setDeviceName(device.getName());
		setDeviceID(device.getPrimaryKey());
		setDeviceShortDesc(device.getShortDescription());
		setPersisted(device.isPersisted());
		// A null type key, or a lookup that throws BOException or RemoteException, leaves the type
		// name as an empty string rather than failing construction.
		if (device.getDeviceType() != null) {
			try {

				final DeviceTypeDTO deviceTypeDTO = (DeviceTypeDTO) DeviceTypeServiceHome
						.create().	findByPrimaryKey(
								device.getDeviceType());

				setDeviceType(deviceTypeDTO.getName());
				this.deviceTypeSet = true;

			} catch (BOException e) {
				this.deviceTypeSet = false;
			} catch (RemoteException e) {
				this.deviceTypeSet = false;
			}
		}

		if (!this.deviceTypeSet) {
			setDeviceType("");
		}

		setDeviceTypeID(device.getDeviceType());
		setDeviceHardwareID(device.getHardwareId());
		setUsable(device.getUsable());
		// Rows start unmarked for deletion.
		setDelete(false);
		setOrgID(device.getOrganisation());

	}

	public PrimaryKey getOrgID() {
		return orgID;
	}

	public void setOrgID(final PrimaryKey orgID) {
		this.orgID = orgID;
	}

	public String getDeviceShortDesc() {
		return deviceShortDesc;
	}
	
	public void setDeviceShortDesc(final String deviceShortDesc) {
		this.deviceShortDesc = deviceShortDesc;
	}
	
	public boolean isDelete() {
		return delete;
	}

	public void setDelete(final boolean delete) {
		this.delete = delete;
	}

	public boolean isUsable() {
		return usable;
	}

	public void setUsable(final boolean usable) {
		this.usable = usable;
	}

	public String getDeviceHardwareID() {
		return deviceHardwareID;
	}

	public void setDeviceHardwareID(final String deviceHardwareID) {
		this.deviceHardwareID = deviceHardwareID;
	}

	public PrimaryKey getDeviceID() {
		return deviceID;
	}

	public void setDeviceID(final PrimaryKey deviceID) {
		this.deviceID = deviceID;
	}

	public String getDeviceName() {
		return deviceName;
	}

	public void setDeviceName(final String deviceName) {
		this.deviceName = deviceName;
	}

	public String getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(final String deviceType) {
		this.deviceType = deviceType;
	}

	public PrimaryKey getDeviceTypeID() {
		return deviceTypeID;
	}

	public void setDeviceTypeID(final PrimaryKey deviceTypeID) {
		this.deviceTypeID = deviceTypeID;
	}

	@Override
	public String toString() {
		
		final StringBuffer buffer = new StringBuffer("");
		buffer.append("StoreDevicesDisplayer@ ");
		buffer.append("getDeviceTypeID: ").append(getDeviceTypeID());
		buffer.append("getDeviceType: ").append(getDeviceType());
		buffer.append("getDeviceName: ").append(getDeviceName());
		buffer.append("getDeviceID: ").append(getDeviceID());

		return buffer.toString();
		
	}

	/**
	 * Hashes the device ID read as a number. For ID "5", the bits of 5.0 are 0x4014000000000000,
	 * folding the halves gives 0x40140000, and the result is 37 * 17 + 1075052544 = 1075053173. A
	 * null or non-numeric ID keeps the bits at 0 and hashes to 629.
	 */
	@Override
	public int hashCode() {
		
		int result = 17;

		long hashcode = 0;
		try {
			if (getDeviceID() != null) {
				hashcode = Double.doubleToLongBits(Double
						.parseDouble(getDeviceID().getStringRepresentation()));
			}
		} catch (final NumberFormatException e) {
			// non-numeric ids keep the default hash
		}

		result = 37 * result + ((int) (hashcode ^ (hashcode >>> 32)));

		return result;
		
	}

	/**
	 * Two rows are equal when the other object is also a displayer whose device ID equals this
	 * one's; anything else, including null, gives false.
	 */
	@Override
	public boolean equals(final Object object) {
		
		if (object instanceof StoreDevicesDisplayer
				&& (((StoreDevicesDisplayer) object).getDeviceID()).equals(
					getDeviceID())) {
			
			return true;
		}

		return false;
	}

	public boolean isPersisted() {
		return persisted;
	}

	public void setPersisted(final boolean persisted) {
		this.persisted = persisted;
	}
	
}
