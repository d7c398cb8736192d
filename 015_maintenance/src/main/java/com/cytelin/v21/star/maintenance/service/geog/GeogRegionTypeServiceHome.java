package com.cytelin.v21.star.maintenance.service.geog;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

public class GeogRegionTypeServiceHome
{
	/**
	 * Static entry point for the region type service; each call makes both factory calls again.
	 */
	public static IGeogRegionTypeService create() throws BOException, RemoteException
	{
		//
		// dummy call to the DomainFactory getInstance method before the service lookup.
		//
		DomainFactory.getInstance();

		return (IGeogRegionTypeService)DomainFactory.getInstance(IGeogRegionTypeService.class);
	}
}
