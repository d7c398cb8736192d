/*
 * Declares one paged customer account search on account number and customer name, each paired with
 * a search-type code, returning the block of records chosen by start and blockSize.
 */
package com.cytelin.v21.star.domain.readonly;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

/**
 * <p>Interface defining read-only operations on <code>CustomerAccount</code>
 * records.</p>
 */
public interface ICustomerAccountReadOnly extends IDataBusinessObject {

	RecordBlock searchByAccountNumberOrName(String customerAccountNumber, int customerAccountNumberSearchType, String customerName, int customerNameSearchType, 
    		int start, int blockSize) throws BOException, RemoteException;
}
