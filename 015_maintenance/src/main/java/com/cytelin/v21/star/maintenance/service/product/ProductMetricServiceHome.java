/*
 * Supplies an IProductMetricService from DomainFactory: it first calls DomainFactory.getInstance()
 * with no arguments, then asks for the interface type and casts the result.
 */
package com.cytelin.v21.star.maintenance.service.product;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

public class ProductMetricServiceHome
{
	public static IProductMetricService create() throws BOException, RemoteException
	{
	    DomainFactory.getInstance();
    	return (IProductMetricService)DomainFactory.getInstance(IProductMetricService.class);	
	}
}
