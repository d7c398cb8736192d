package com.cytelin.v21.star.service.accesspoint;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

/**
 * Factory for AccessPointService instances
 * 
 */
public class AccessPointServiceHome {

	/**
	 * Creates an AccessPointService instance.
	 * 
	 * @return an AccessPointService instance
	 * @throws BOException
	 * @throws RemoteException
	 */
	public static IAccessPointService create() throws BOException,
			RemoteException {

		IAccessPointService accessPoint;

		DomainFactory.getInstance();
		Object factoryObject = DomainFactory
				.getInstance(IAccessPointService.class);
		// The factory returns an Object, and this cast throws ClassCastException if the registered
		// instance does not implement IAccessPointService.
		accessPoint = (IAccessPointService) factoryObject;

		return accessPoint;
	}
}
