/*
 * Supplies the product stop service by asking DomainFactory for the implementation registered
 * under IProductStopService and casting it to that interface; an object of any other type raises
 * ClassCastException.
 */
package com.cytelin.v21.star.maintenance.service.productstop;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

public class ProductStopServiceHome
{
	public static IProductStopService create() throws BOException, RemoteException
	{
		DomainFactory.getInstance();
		return (IProductStopService) DomainFactory.getInstance( IProductStopService.class );
	}
}
