/*
 * Declares one price-change query in two overloads, one with a leading ITransactionContext and one
 * without. Both return a RecordBlock and take the same arguments in the same order after the
 * context.
 */
package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.rmi.RemoteException;

public interface IPriceChange extends IDataBusinessObject {

	/**
	 * The start and end dates are plain Strings, so nothing here checks their format at compile
	 * time.
	 */
	public RecordBlock fetchPriceChanges(ITransactionContext pvTrx,
			String pvOperator, int pvStoreId,
			String pvStartDate, String pvEndDate, int pvIndex, int pvCount)
			throws BOException, RemoteException;

	public RecordBlock fetchPriceChanges(String pvOperator, int pvStoreId,
			String pvStartDate, String pvEndDate,
			int pvIndex, int pvCount) throws BOException, RemoteException;
	
} // End of IPriceChange
