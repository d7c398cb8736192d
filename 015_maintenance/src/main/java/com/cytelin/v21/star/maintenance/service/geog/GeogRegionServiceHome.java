package com.cytelin.v21.star.maintenance.service.geog;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

/**
 * Static entry point for the region service; there is no instance state and no constructor logic.
 */
public class GeogRegionServiceHome
{
	/**
	 * Each call makes both factory calls again, first untyped and then typed.
	 */
	public static IGeogRegionService create() throws BOException, RemoteException
	{
		//
		// dummy call to the DomainFactory getInstance method before the service lookup.
		//
		DomainFactory.getInstance();

		return (IGeogRegionService)DomainFactory.getInstance(IGeogRegionService.class);
	}
}
