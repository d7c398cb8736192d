/*
 * Declares the operations for links between a customer and an organisational unit: save, delete, a
 * save that takes a transaction context, and a lookup by customer id and orgu id given as
 * BigDecimal values; CustOrguLinkService implements it.
 */
package com.cytelin.v21.star.maintenance.service.customer;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.customer.CustOrguLinkDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;

public interface ICustOrguLinkService {
	public void save(CustOrguLinkDTO argCustomerOrguLink) throws BOException, RemoteException;

	public void delete(CustOrguLinkDTO argCustomerOrguLink) throws BOException, RemoteException;

	public void save(ITransactionContext argTransactionContext, CustOrguLinkDTO argCustOrguLinkDTO)
			throws BOException, RemoteException;

	public CustOrguLinkDTO fetchByCustomerIdAndOrguId(BigDecimal argCustomerId, BigDecimal argOrguId)
			throws BOException, RemoteException;
}
