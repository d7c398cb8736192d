package com.cytelin.v21.star.maintenance.service.order;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

/**
 * A client of the Jack framework must never access the framework classes directly.
 * Instead, it must access the objects thru the home. A client should only call the methods of this home.
 * The methods it calls must not have any dependencies on Jack framework objects (like PrimaryKey).
 */
public class PurchaseHeaderServiceHome {

	/**
	 * Convenience method.
	 * Creates an instance of a remote business object.
	 * @return The purchase header service instance
	 * @throws BOException Thrown by the framework.
	 * @throws RemoteException Thrown by the framework by (rmi) convention.  
	 */
	public static IPurchaseHeaderService create() throws BOException, RemoteException {
		// Resolve the factory to use.
		DomainFactory.getInstance();
		// The bare getInstance() call above resolves the factory. The typed lookup then returns
		// the object bound to IPurchaseHeaderService, cast to that interface for clients.
		return (IPurchaseHeaderService) DomainFactory.getInstance(IPurchaseHeaderService.class);
	}

}
