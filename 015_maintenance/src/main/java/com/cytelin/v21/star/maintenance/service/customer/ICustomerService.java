/*
 * Declares customer maintenance operations: save with or without a transaction context, delete,
 * and lookup by primary key, each throwing BOException and RemoteException; CustomerService
 * implements them by delegating to the customer domain object.
 */
package com.cytelin.v21.star.maintenance.service.customer;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.customer.CustomerDTO;

import java.rmi.RemoteException;

public interface ICustomerService {
	public void save(CustomerDTO argCustomerDto) throws BOException, RemoteException;

	public void save(ITransactionContext argTransactionContext, CustomerDTO argCustomerDto) throws BOException, RemoteException;

	public void delete(CustomerDTO argCustomerDto) throws BOException, RemoteException;

	public CustomerDTO findByPrimaryKey(PrimaryKey key) throws BOException, RemoteException;

}
