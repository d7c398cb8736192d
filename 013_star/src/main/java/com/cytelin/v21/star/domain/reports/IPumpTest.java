/*
 * Declares one pump test query, with and without a leading ITransactionContext, that returns a
 * RecordBlock.
 */
package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.rmi.RemoteException;

public interface IPumpTest extends IDataBusinessObject {

	/**
	 * The list holds six int arguments: tank number, index, count, order-by, filter and store id.
	 * The store id comes last rather than first, and because swapped ints still compile, each
	 * position must be checked by hand.
	 */
	public RecordBlock fetchPumpTestDetails(ITransactionContext pvTrx,
			String pvOperator, String pvStartDate, String pvEndDate,
			String pvPumpNumber, int pvTankNumber, String pvSource,
			int pvIndex, int pvCount, int pvOrderBy, int pvFilter,
			int pvStoreId) throws BOException, RemoteException;
	
	public RecordBlock fetchPumpTestDetails(String pvOperator,
			String pvStartDate, String pvEndDate, String pvPumpNumber,
			int pvTankNumber, String pvSource, int pvIndex, int pvCount,
			int pvOrderBy, int pvFilter, int pvStoreId) throws BOException,
			RemoteException;

} // End of IPumpTest
