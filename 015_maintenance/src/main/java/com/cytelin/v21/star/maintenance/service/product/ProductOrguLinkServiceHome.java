/*
 * Supplies an IProductOrguLinkService from DomainFactory: it first calls
 * DomainFactory.getInstance() with no arguments, then asks for the interface type and casts the
 * result.
 */
package com.cytelin.v21.star.maintenance.service.product;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

public class ProductOrguLinkServiceHome {
	public static IProductOrguLinkService create() throws BOException, RemoteException
	{
	    DomainFactory.getInstance();
    	return (IProductOrguLinkService)DomainFactory.getInstance(
			IProductOrguLinkService.class);	
	}
}
