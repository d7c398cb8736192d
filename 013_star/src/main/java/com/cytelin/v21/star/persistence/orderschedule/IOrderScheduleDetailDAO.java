package com.cytelin.v21.star.persistence.orderschedule;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.util.Date;

/**
 * DAO interface to provide access to the database.
 *
 */
public interface IOrderScheduleDetailDAO extends IDbDAO 
{
	/**
	 * Fetches the order schedule detail with given header key, paged for transaction.
	 * 
	 * @param pContext					context for the transaction
	 * @param headerKey					the header key 
	 * @param skipResults               how many results to skip (can be set this to a negative number)
	 * @param maxResults				maximum number of records to include in the result
	 * @return the recordblock of IOrderScheduleDetailDTO
	 * @throws PersistenceException
	 */
	public RecordBlock fetchByHeaderKey(ITransactionContext pContext,PrimaryKey headerKey, int skipResults, int maxResults) throws PersistenceException;

	/**
	 * Fetches the order schedule detail with given runCodeKey key, paged for transaction.
	 * 
	 * @param pContext					context for the transaction
	 * @param runCodeKey                the run code key
	 * @param skipResults               how many results to skip (can be set this to a negative number)
	 * @param maxResults				maximum number of records to include in the result
	 * @return the recordblock of IOrderScheduleDetailDTO
	 * @throws PersistenceException
	 */
	public RecordBlock fetchByRunCodeKey(ITransactionContext pContext,PrimaryKey runCodeKey, int skipResults, int maxResults) throws PersistenceException;

	/**
	 * Fetches the order schedule detail with given next generation date, skipped for transaction.
	 * 
	 * @param pContext					context for the transaction
	 * @param nextGenerationDate		the next generation date to retrieve
	 * @param skipResults               how many results to skip (can be set this to a negative number)
	 * @param maxResults				maximum number of records to include in the result
	 * @return the recordblock of IOrderScheduleDetailDTO
	 * @throws PersistenceException
	 */
	public RecordBlock fetchByDate(ITransactionContext pContext, Date nextGenerationDate, int skipResults, int maxResults) throws PersistenceException;
}
