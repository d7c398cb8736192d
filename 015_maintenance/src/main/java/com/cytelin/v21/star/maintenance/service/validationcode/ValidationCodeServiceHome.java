package com.cytelin.v21.star.maintenance.service.validationcode;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

public class ValidationCodeServiceHome {

	/**
	 * create - HomeInterface method for ValidationCodeService
	 * 
	 * @return IValidationCodeService - the Service Interface
	 * @throws BOException
	 *             bo exception
	 * @throws RemoteException
	 *             remote exception
	 */
	public static IValidationCodeService create() throws BOException, RemoteException {
		DomainFactory.getInstance();
		// The cast assumes the factory returns an implementation of IValidationCodeService; any
		// other type fails here with ClassCastException, not BOException.
		return (IValidationCodeService) DomainFactory.getInstance(IValidationCodeService.class);
	}

}// ValidationCodeServiceHome
