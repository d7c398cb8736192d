package com.cytelin.v21.star.maintenance.service.availability;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

/**
 * Home object for the AvailabilityService
 */
public class AvailabilityServiceHome
{
	public static IAvailabilityService create() throws BOException, RemoteException
	{
		// call getInstance to execute 1st time initialisation code
		DomainFactory.getInstance();
		// The cast works only if DomainFactory maps IAvailabilityService to an implementing class.
		// Otherwise a ClassCastException is thrown here.
		return (IAvailabilityService)DomainFactory.getInstance(IAvailabilityService.class);
	}
}
