/*
 * Returns the IDeviceService implementation that DomainFactory supplies for the IDeviceService
 * interface, cast to that interface for callers.
 */
package com.cytelin.v21.star.maintenance.service.device;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

public class DeviceServiceHome {
	public static IDeviceService create() throws BOException, RemoteException {
		DomainFactory.getInstance();
		return (IDeviceService) DomainFactory.getInstance(IDeviceService.class);
	}
}
