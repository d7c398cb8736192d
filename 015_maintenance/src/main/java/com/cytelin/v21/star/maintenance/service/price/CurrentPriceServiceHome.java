/*
 * Static factory returning the current-price service through the domain factory.
 */
package com.cytelin.v21.star.maintenance.service.price;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

public class CurrentPriceServiceHome
{  
		public static ICurrentPriceService create()
				throws BOException,
					   RemoteException
		{
			DomainFactory.getInstance();		
			// The interface class is the lookup key, and a result of another type fails the cast
			// with ClassCastException.
			return (ICurrentPriceService) DomainFactory.getInstance(ICurrentPriceService.class);
		}
}
