package com.cytelin.v21.star.maintenance.service.currency;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

/**
 * Callers obtain ILegalTenderService here. The cast relies on DomainFactory binding that interface
 * to a compatible implementation.
 */
public class LegalTenderServiceHome {
	/**
	 * Static factory method to create an instance of the service.
	 */
	public static ILegalTenderService create() throws BOException,
			RemoteException {
 		DomainFactory.getInstance();
		return (ILegalTenderService) DomainFactory
				.getInstance(ILegalTenderService.class);
	}
}
