package com.cytelin.v21.star.maintenance.service.endofdaystatus;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

/**
 * Callers get the service through this home, because the constructor of the implementation is
 * package-private.
 */
public class EndOfDayStatusServiceHome
{
	/**
	 * Creates an instance of the service through the domain factory.
	 * 
	 * @return The instance created, it implements IEndOfDayStatusService
	 */
	public static IEndOfDayStatusService create() throws BOException, RemoteException {
		// The no-argument getInstance call is made before the factory is asked for the
		// implementation.
		DomainFactory.getInstance();
		return (IEndOfDayStatusService)
		DomainFactory.getInstance(IEndOfDayStatusService.class);
	}
}
