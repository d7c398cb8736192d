package com.cytelin.v21.star.maintenance.service.goodsin;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

public class GoodsInHeaderServiceHome
{
	/**
	 * Static entry point for the goods-in header service; each call makes both factory calls
	 * again.
	 */
	public static IGoodsInHeaderService create() throws BOException, RemoteException
	{
		//
		// dummy call to the DomainFactory getInstance method before the service lookup.
		//
		DomainFactory.getInstance();

		return (IGoodsInHeaderService)DomainFactory.getInstance(IGoodsInHeaderService.class);
	}
}
