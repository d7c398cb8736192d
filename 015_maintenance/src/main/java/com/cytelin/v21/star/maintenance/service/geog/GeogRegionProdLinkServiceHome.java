/*
 * Static entry point for the region-product link service. The service constructor is protected, so
 * the IGeogRegionProdLinkService instance is obtained from DomainFactory.
 */
package com.cytelin.v21.star.maintenance.service.geog;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

public class GeogRegionProdLinkServiceHome  {

	/**
	 * Creates a new GeogRegionProdLink service.
	 *
	 */
	public static IGeogRegionProdLinkService create ()  throws BOException, RemoteException {
		DomainFactory.getInstance ();
		return (IGeogRegionProdLinkService) DomainFactory.getInstance (IGeogRegionProdLinkService . class);
	}
}
