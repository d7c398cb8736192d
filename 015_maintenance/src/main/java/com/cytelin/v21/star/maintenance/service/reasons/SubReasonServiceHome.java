/*
 * create fetches the ISubReasonService implementation from DomainFactory by interface class on
 * every call and casts it, and the result of the plain getInstance call is discarded.
 */
package com.cytelin.v21.star.maintenance.service.reasons;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

/**
 * Factory to return instance of the service.
 */
public class SubReasonServiceHome {

	/**
	 * Create.
	 */
	public static ISubReasonService create() throws BOException, RemoteException {

		DomainFactory.getInstance();
		ISubReasonService ejb = (ISubReasonService) DomainFactory.getInstance(ISubReasonService.class);

		return ejb;
	}
}
