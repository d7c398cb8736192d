/*
 * Static factory for the device personality service: it initialises the DomainFactory repository
 * through the no-argument getInstance, then looks up the IDevicePersonalityService implementation
 * by interface and casts it.
 */
package com.cytelin.v21.star.maintenance.service.device;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

public class DevicePersonalityServiceHome {
	public DevicePersonalityServiceHome() {
	}

	/**
	 * @return {@link IDevicePersonalityService}
	 */
	public static IDevicePersonalityService create() throws BOException, RemoteException {
		// make sure the repository is initialised
		DomainFactory.getInstance();
        
        return (IDevicePersonalityService) DomainFactory.getInstance(IDevicePersonalityService.class);
	}
}
