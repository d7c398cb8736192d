/*
 * Static factory that gets the IProductSupplierService implementation from DomainFactory and casts
 * it. The no-argument getInstance call before it is discarded.
 */
package com.cytelin.v21.star.maintenance.service.productsupplier;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

public class ProductSupplierServiceHome {

	public static IProductSupplierService create() throws BOException, RemoteException {
	    
		DomainFactory.getInstance();
		return (IProductSupplierService) DomainFactory.getInstance(IProductSupplierService.class);
	  }
}
