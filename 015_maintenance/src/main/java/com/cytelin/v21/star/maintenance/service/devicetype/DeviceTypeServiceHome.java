/*
 * Hands out the IDeviceTypeService implementation held by DomainFactory, so callers use create
 * rather than constructing DeviceTypeService.
 */
package com.cytelin.v21.star.maintenance.service.devicetype;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

public class DeviceTypeServiceHome {

	public static IDeviceTypeService create() throws BOException,
			RemoteException {

		DomainFactory.getInstance();
		return (IDeviceTypeService) DomainFactory
				.getInstance(IDeviceTypeService.class);
	}

}
