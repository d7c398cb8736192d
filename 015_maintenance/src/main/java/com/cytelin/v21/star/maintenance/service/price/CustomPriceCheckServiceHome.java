/*
 * Static factory returning the custom price check service through the domain factory, keyed by its
 * interface.
 */
package com.cytelin.v21.star.maintenance.service.price;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

public class CustomPriceCheckServiceHome
{
	public static ICustomPriceCheckService create()
		throws BOException,
			   RemoteException
	{
		DomainFactory.getInstance();
			
		// The returned object is cast to the interface, so a different registered type fails here
		// with ClassCastException.
		return (ICustomPriceCheckService) DomainFactory.getInstance(ICustomPriceCheckService.class);
	}
}
