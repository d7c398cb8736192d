package com.cytelin.v21.star.maintenance.service.timeband;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

/**
 * Business Object Home for the service ITimeBandService.
 */
 public class TimeBandServiceHome {

	/**
	 * Creates the 'Service Object', obtaining an instance of the implementation
	 * class from {@link DomainFactory}.
	 * @return Service Object
	 * @throws BOException
	 * @throws RemoteException
	 */
    public static ITimeBandService create() throws BOException, RemoteException {
        // The no-argument call's result is dropped. The returned service comes only from the class
        // lookup, and the cast fails if that lookup yields the wrong type.
        DomainFactory.getInstance();
        return (ITimeBandService) DomainFactory.getInstance(ITimeBandService.class);
    }
}
