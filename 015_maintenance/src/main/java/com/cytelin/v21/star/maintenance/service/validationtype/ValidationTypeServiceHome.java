package com.cytelin.v21.star.maintenance.service.validationtype;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

public class ValidationTypeServiceHome {

    /**
     * create - HomeInterface method for ValidationTypeService
     *
     * @return IValidationTypeService - the Service Interface
     * @throws BOException
     *             bo exception
     * @throws RemoteException
     *             remote exception
     */
    public static IValidationTypeService create() throws BOException, RemoteException {
        DomainFactory.getInstance();
    	// The cast assumes the factory returns an implementation of IValidationTypeService;
    	// otherwise create throws ClassCastException.
    	return (IValidationTypeService) DomainFactory.getInstance(IValidationTypeService.class);
	}

}// ValidationTypeServiceHome
