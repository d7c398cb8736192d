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

public interface IRefundsAndVoidsOperatorReport extends IDataBusinessObject {

	/**
	 * Its argument list matches IRefundsAndVoidsTillReport.findAllByTill exactly, till code
	 * included, so the two are told apart only by interface and method name.
	 */
	public RecordBlock findAllByOperator(String pvStartDate, String pvEndDate,
			String pvLocationCode, String pvTillCode, int pvIndex, int pvCount)
			throws BOException, RemoteException;

	public RecordBlock findAllByOperator(ITransactionContext pvTrx,
			String pvStartDate, String pvEndDate, String pvLocationCode,
			String pvTillCode, int pvIndex, int pvCount) throws BOException,
			RemoteException;

} // End of IRefundsAndVoidsOperatorReport
