package com.cytelin.v21.star.maintenance.service.readonly;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

/**
 * @class ICustomerAccountReadOnlyService
 */
public interface ICustomerAccountReadOnlyService {

	/**
	 * searches for a CustomerAccountDTO based on AccountNumber or name
	 * 
	 * @param accountNumber
	 *            the account number
	 * @param accountNumberSearchType
	 *            the account number search type 
	 * @param accountName
	 * 			  the account name
	 * @param accountNameSearchType
	 * 			  the account name search type 
	 * @param start
	 * 			  the start record
	 * @param blockSize
	 * 			  the blocksize
	 * @return a RecordBlock of CustomerAccount
	 * @throws BOException
	 *             on any failure condition
	 * @throws RemoteException
	 *             on any RMI failure
	 */
	RecordBlock searchByAccountNumberOrName(String accountNumber,
			int accountNumberSearchType, String accountName, int accountNameSearchType, int start, int blockSize)
			throws BOException, RemoteException;

}
