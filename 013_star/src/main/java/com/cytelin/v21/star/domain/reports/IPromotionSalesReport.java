/*
 * Declares one promotion sales query, with and without a leading ITransactionContext, that returns
 * a RecordBlock.
 */
package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.rmi.RemoteException;

public interface IPromotionSalesReport extends IDataBusinessObject {

	/**
	 * After the dates, operator and terminal code, it takes four more Strings, pvGiven1 to
	 * pvGiven4, that only their positions tell apart. The int index and count come last.
	 */
	public RecordBlock findAll(String pvStartDate, String pvEndDate,
			String pvOperator, String pvTerminalCode, String pvGiven1,
			String pvGiven2, String pvGiven3, String pvGiven4,
			int pvIndex, int pvCount) throws BOException, RemoteException;

	public RecordBlock findAll(ITransactionContext pvTrx, String pvStartDate,
			String pvEndDate, String pvOperator, String pvTerminalCode,
			String pvGiven1, String pvGiven2, String pvGiven3,
			String pvGiven4, int pvIndex, int pvCount) throws BOException,
			RemoteException;

} // End of IPromotionSalesReport
