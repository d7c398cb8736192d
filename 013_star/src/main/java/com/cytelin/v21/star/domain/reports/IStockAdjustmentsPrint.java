/*
 * Declares one stock adjustment query, with and without a leading ITransactionContext, that
 * returns a RecordBlock.
 */
package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.rmi.RemoteException;

public interface IStockAdjustmentsPrint extends IDataBusinessObject {

	/**
	 * Eight Strings come before the index and count ints: the two dates, location, sold-by code,
	 * operator, description, supplier and status. The compiler cannot catch two of them passed in
	 * swapped order.
	 */
	public RecordBlock fetchAllRecords(String pvStartDate, String pvEndDate,
			String pvLocationCode, String pvSoldByCode, String pvOperator,
			String pvDescription, String pvSupplierCode, String pvStatusCode,
			int pvIndex, int pvCount) throws BOException, RemoteException;

	public RecordBlock fetchAllRecords(ITransactionContext pvTrx,
			String pvStartDate, String pvEndDate, String pvLocationCode,
			String pvSoldByCode, String pvOperator, String pvDescription,
			String pvSupplierCode, String pvStatusCode, int pvIndex, int pvCount)
			throws BOException, RemoteException;

} // End of IStockAdjustmentsPrint
