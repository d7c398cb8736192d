/*
 * Declares one refunds-and-voids query, with and without a leading ITransactionContext, that
 * returns a RecordBlock.
 */
package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.rmi.RemoteException;

public interface IRefundsAndVoidsTillReport extends IDataBusinessObject {

	/**
	 * Dates, location and till are all Strings in a fixed order, so a swapped pair still compiles.
	 * Index and count follow as ints.
	 */
	public RecordBlock findAllByTill(String pvStartDate, String pvEndDate,
			String pvLocationCode, String pvTillCode, int pvIndex, int pvCount)
			throws BOException, RemoteException;

	public RecordBlock findAllByTill(ITransactionContext pvTrx,
			String pvStartDate, String pvEndDate, String pvLocationCode,
			String pvTillCode, int pvIndex, int pvCount) throws BOException,
			RemoteException;

} // End of IRefundsAndVoidsTillReport
