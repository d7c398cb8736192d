/*
 * create() returns whatever object DomainFactory supplies for the IDeviceProductGroupLinkService
 * interface, so callers depend only on that interface.
 */
package com.cytelin.v21.star.maintenance.service.device;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

public class DeviceProductGroupLinkServiceHome
{
	/**
	 * @return IDeviceProductGroupLinkService
	 * @throws BOException
	 * @throws RemoteException
	 */
	public static IDeviceProductGroupLinkService create() throws BOException, RemoteException
	{
		DomainFactory.getInstance();
		// The cast throws ClassCastException if the factory's object does not implement the
		// interface.
		return (IDeviceProductGroupLinkService) DomainFactory.getInstance(IDeviceProductGroupLinkService.class);
	}	
}
