/*
 * Factory that returns a new DeviceManager as an IDeviceManager on every call.
 */
package com.cytelin.v21.star.domain.device;

public class DeviceManagerHome {

	public static final IDeviceManager create() {
		return new DeviceManager();
	}

}
