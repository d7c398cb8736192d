/*
 * Declares one sales-by-tank query, with and without a leading ITransactionContext, that returns a
 * RecordBlock.
 */
package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.rmi.RemoteException;

public interface ISalesByTank extends IDataBusinessObject {

	/**
	 * pvAmount is an int placed just before the index and count ints, so the three can be swapped
	 * without a compile error.
	 */
	public RecordBlock fetchSaleByTank(ITransactionContext pvTrx,
			String pvOperator, String pvStartDate, String pvEndDate,
			String pvType, int pvAmount, int pvIndex,
			int pvCount) throws BOException, RemoteException;

	public RecordBlock fetchSaleByTank(String pvOperator, String pvStartDate,
			String pvEndDate, String pvType, int pvAmount,
			int pvIndex, int pvCount) throws BOException, RemoteException;

} // End of ISalesByTank
