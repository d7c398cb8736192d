/*
 * create obtains the IReasonTypeService implementation from DomainFactory, keyed by the interface
 * class, on every call and casts it to that interface, and the no-argument getInstance result is
 * ignored.
 */
package com.cytelin.v21.star.maintenance.service.reasons;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

/**
 * Factory to return instance of the service.
 */
public class ReasonTypeServiceHome {

	/**
	 * Create.
	 */
	public static IReasonTypeService create() throws BOException, RemoteException {

		DomainFactory.getInstance();
		IReasonTypeService ejb = (IReasonTypeService) DomainFactory.getInstance(IReasonTypeService.class);

		return ejb;
	}
}
