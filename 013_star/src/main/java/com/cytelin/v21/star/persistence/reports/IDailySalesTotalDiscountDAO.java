/*
 * Declares discount report queries over a date range and a store code, each taking a start
 * position and a count and returning a RecordBlock.
 */
package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * DAO interface for DailySalesTotalDiscountDAO
 * 
 * 
 */

public interface IDailySalesTotalDiscountDAO extends IDbDAO {

	/**
	 * Fetches the data for the report
	 * 
	 */
	public RecordBlock fetchDiscount(ITransactionContext inContext,
			String inFromDate, String inToDate, String inStoreCode, int inStart,
			int inNumber) throws PersistenceException;

	/**
	 * Matches fetchDiscount argument for argument, with one extra discountName placed after the
	 * store code and before the start and count.
	 */
	public RecordBlock fetchDiscountByLvl3Code(ITransactionContext inContext,
			String inFromDate, String inToDate, String inStoreCode,
			String discountName, int inStart, int inNumber)
			throws PersistenceException;
}
