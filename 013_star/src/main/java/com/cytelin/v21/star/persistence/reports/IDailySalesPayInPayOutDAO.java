package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * DAO interface for DailySalesPayInPayOutDAO
 * 
 * 
 */

public interface IDailySalesPayInPayOutDAO extends IDbDAO {

	/**
	 * Fetches the data for the report
	 * 
	 */
	public RecordBlock fetchPayInPayOuts(
			ITransactionContext inContext,
			String inFromDate, String inToDate, String inStoreCode1,
			String inStoreCode2, int inStart, int inNumber) throws PersistenceException;

}
