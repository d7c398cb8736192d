package com.cytelin.v21.star.maintenance.service.reason;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

/**
 * Home class responsible for creating and locating the Reason bean
 *
 */
public class ReasonServiceHome {


    /**
     * Returns an instance of the Reason bean
     * which is defined in <code>IReasonService</code>.
     * 
     * @return the Rmi interface for Reason services.
     * @throws BOException
     * @throws RemoteException
     */
    public static IReasonService create() throws BOException, RemoteException {
        // The result of this no-argument call is discarded. Only the typed lookup below supplies
        // the service, and an instance not implementing IReasonService fails the cast.
        DomainFactory.getInstance();
		return (IReasonService) 
        		DomainFactory.getInstance(IReasonService.class);
    }
    
}
