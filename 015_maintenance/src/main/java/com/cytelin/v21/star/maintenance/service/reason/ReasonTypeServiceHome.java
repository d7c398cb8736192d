package com.cytelin.v21.star.maintenance.service.reason;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

/**
 * Home class responsible for creating and locating the ReasonType bean
 *
 */
public class ReasonTypeServiceHome {


    /**
     * Returns an instance of the ReasonType bean
     * which is defined in <code>IReasonTypeService</code>.
     * 
     * @return the Rmi interface for ReasonType services.
     * @throws BOException
     * @throws RemoteException
     */
    public static IReasonTypeService create() throws BOException, RemoteException {
        // The result of this no-argument call is discarded. The service comes only from the typed
        // lookup below, and a returned object not implementing IReasonTypeService fails the cast.
        DomainFactory.getInstance();
		return (IReasonTypeService) 
        		DomainFactory.getInstance(IReasonTypeService.class);
    }
    
}
