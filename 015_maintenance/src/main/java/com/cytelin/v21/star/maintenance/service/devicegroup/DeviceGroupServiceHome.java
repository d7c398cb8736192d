package com.cytelin.v21.star.maintenance.service.devicegroup;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

/**
 * The Class DeviceGroupServiceHome.
 */
public class DeviceGroupServiceHome {

	/**
	 * Gets an instance of {@link IDeviceGroupService}
	 * 
	 * @return {@link IDeviceGroupService}
	 * 
	 * @throws BOException
	 * @throws RemoteException
	 */
	public static IDeviceGroupService create() throws BOException,
			RemoteException {

		// The typed lookup decides the implementation. A non-matching object fails the cast with
		// ClassCastException.
		DomainFactory.getInstance();
		return (IDeviceGroupService) DomainFactory
				.getInstance(IDeviceGroupService.class);
	}

}
