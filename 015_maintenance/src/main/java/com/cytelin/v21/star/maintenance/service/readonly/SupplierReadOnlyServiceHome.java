/*
 * Looks up the supplier read-only service from DomainFactory by its interface class and casts the
 * result to ISupplierReadOnlyService.
 */
package com.cytelin.v21.star.maintenance.service.readonly;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

/**
 * The Class SupplierReadOnlyServiceHome.
 * 
 * 
 */
public class SupplierReadOnlyServiceHome
{
	public static ISupplierReadOnlyService create() throws BOException, RemoteException
	{
		// The return value of this call is unused.
		DomainFactory.getInstance();
		return (ISupplierReadOnlyService) DomainFactory.getInstance(ISupplierReadOnlyService.class);
	}
}
