/*
 * Contract for the customer account business object: two searches returning a RecordBlock and a
 * single-account fetch returning CustomerAccountDTO, each able to throw BOException or
 * RemoteException.
 */
package com.cytelin.v21.star.domain.customeraccount;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.customeraccount.CustomerAccountDTO;

import java.rmi.RemoteException;

public interface ICustomerAccount extends IDataBusinessObject
{
	/**
	 * Arguments bind by position, so the second String is the name text though it is named
	 * description here.
	 */
	public RecordBlock searchByAccountNumberOrName(String partnumber, int partnumberSearchType, String description, int descriptionSearchType, int startRecord, int maxRecords) throws BOException, RemoteException;
	
	public RecordBlock searchByAccountNumber(String partnumber, int accountNumberSearchType, int startRecord, int maxRecords) throws BOException, RemoteException;
	
	public CustomerAccountDTO fetchByAccountNumber(String partnumber) throws BOException, RemoteException;

}
