/*
 * Declares two paged VAT summary reads that share one filter set: a date range and a code range,
 * both passed as strings, plus a start row, a block size and the caller's transaction context.
 */
package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

public interface IVATSummaryReport02DAO extends IDbDAO {
	/**
	 * The two methods have identical parameters, so the unknown versus keyed split comes only from
	 * each implementation's query.
	 */
	public RecordBlock findAllUnknownItemsIncludeRefunds(ITransactionContext localTranCtxt,
                                           String startDate,
                                           String endDate,
										   String startCode,
										   String endCode,
                                           int startRow,
                                           int recordBlockSize)
			throws PersistenceException;

	public RecordBlock findAllKeyedItemsIncludeRefunds(ITransactionContext localTranCtxt,
                                           String startDate,
                                           String endDate,
										   String startCode,
										   String endCode,
                                           int startRow,
                                           int recordBlockSize)
			throws PersistenceException;
}
