/*
 * Declares four fetches for a customer number between a from and a to java.util.Date, each
 * narrowing the previous one. They filter by the customer number alone, add a line type, add a
 * card number, or add both card number and line type. Every method returns a RecordBlock window
 * chosen by start and blockSize and can throw PersistenceException.
 */
package com.cytelin.v21.star.persistence.readonly;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.util.Date;

public interface IDwCustAccountReadOnlyDAO extends IDbDAO {

	public RecordBlock fetchByAccountNumberBetweenDates(ITransactionContext transactionContext, String customerNo, Date fromDate,
			Date toDate, int start, int blockSize) throws PersistenceException;

	public RecordBlock fetchByAccountNumberAndLineTypeBetweenDates(
			ITransactionContext transactionContext, String customerNo,
			String lineType, Date fromDate, Date toDate, int start,
			int blockSize) throws PersistenceException;

	public RecordBlock fetchByAccountNumberAndCardNumberBetweenDates(
			ITransactionContext transactionContext, String customerNo,
			String cardNo, Date fromDate, Date toDate, int start, int blockSize) 
			throws PersistenceException;

	public RecordBlock fetchByAccountNumberCardNumberAndLineTypeBetweenDates(
			ITransactionContext transactionContext, String customerNo,
			String cardNo, String lineType, Date fromDate, Date toDate, int start, int blockSize) 
			throws PersistenceException;

}
