/*
 * Returns the outlet service by asking DomainFactory for the IOutletService implementation, after
 * a bare getInstance() call whose result is discarded.
 */
package com.cytelin.v21.star.maintenance.service.outlet;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

public class OutletServiceHome 
{
	public static IOutletService create() throws BOException, RemoteException
	{
		DomainFactory.getInstance();
		return (IOutletService)DomainFactory.getInstance(IOutletService.class);
	}
}
