/*
 * Static factory returning the future price service through the domain factory, using its
 * interface as key.
 */
package com.cytelin.v21.star.maintenance.service.price;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

public final class FuturePriceServiceHome
{
	
	public static IFuturePriceService create()
		throws BOException,
					RemoteException
	{
		DomainFactory.getInstance();
		
		// The interface class picks the instance, and the cast fails with ClassCastException if
		// another type is registered.
		return (IFuturePriceService) DomainFactory.getInstance(IFuturePriceService.class);
	}
}
