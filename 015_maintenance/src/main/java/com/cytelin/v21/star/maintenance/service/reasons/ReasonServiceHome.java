/*
 * create looks up the IReasonService implementation in DomainFactory by interface class on every
 * call and casts it, and the result of the no-argument getInstance call is discarded.
 */
package com.cytelin.v21.star.maintenance.service.reasons;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

/**
 * Factory to return instance of the service.
 */
public class ReasonServiceHome {

	/**
	 * Create.
	 */
	public static IReasonService create() throws BOException, RemoteException {

		DomainFactory.getInstance();
		IReasonService ejb = (IReasonService) DomainFactory.getInstance(IReasonService.class);

		return ejb;
	}
}
