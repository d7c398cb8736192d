/*
 * Static accessor that returns the ITransactionTypeService implementation DomainFactory supplies
 * for that interface, cast to it; it keeps no state.
 */
package com.cytelin.v21.star.maintenance.service.transactiontype;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

public class TransactionTypeServiceHome
{
	public static ITransactionTypeService create() throws BOException,RemoteException
	{
		DomainFactory.getInstance();
		return (ITransactionTypeService)DomainFactory.getInstance(ITransactionTypeService.class);
	}
}
