/*
 * Read-only customer account service with one search. It takes an account number and an account
 * name, each with its own search type, plus a start record and block size. These are passed in the
 * same order to an ICustomerAccountReadOnly from CustomerAccountReadOnlyHome.create.
 */
package com.cytelin.v21.star.maintenance.service.readonly;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.readonly.CustomerAccountReadOnlyHome;
import com.cytelin.v21.star.domain.readonly.ICustomerAccountReadOnly;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

/**
 * @class CustomerAccountReadOnlyService
 */
public class CustomerAccountReadOnlyService extends BusinessObject implements ICustomerAccountReadOnlyService {

	/**
	 * Constructor
	 * 
	 * @throws BOException
	 * @throws RemoteException
	 */
	protected CustomerAccountReadOnlyService() throws BOException, RemoteException {
		super();
	}

	/**
	 * @see com.cytelin.v21.star.maintenance.service.readonly.ICustomerAccountReadOnlyService#searchByAccountNumberOrName(java.lang.String,
	 *      int, java.lang.String, int, int, int)
	 */
	
	public RecordBlock searchByAccountNumberOrName(String accountNumber, int accountNumberSearchType,
	                                               String accountName, int accountNameSearchType, int start, int blockSize)
			throws BOException, RemoteException {
		RecordBlock recordBlock = null;
		ICustomerAccountReadOnly customerAccount = CustomerAccountReadOnlyHome.create();
		// The domain object's RecordBlock is returned as is; no logging or exception wrapping
		// happens here, so BOException and RemoteException reach the caller directly.
		recordBlock =
				customerAccount.searchByAccountNumberOrName(accountNumber, accountNumberSearchType, accountName,
				                                            accountNameSearchType, start, blockSize);
		return recordBlock;
	}



}
