package com.cytelin.v21.star.persistence.orderschedule;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * DAO interface to provide access to the database.
 *
 */
public interface IOrderScheduleHeaderDAO extends IDbDAO 
{
	/**
	 * Fetches the order schedule header with given code.
	 * 
	 * @param pContext				context for the transaction
	 * @param code                  code of the order schedule header to be fetched
	 * @return                      the order schedule header dto
	 * @throws PersistenceException
	 */
	public OrderScheduleHeaderDTO fetchByCode(ITransactionContext pContext, String code) throws PersistenceException;
	
	/**
	 * Search order schedule headers by code and description, paged by skip and max results
	 * 
	 * @param pContext				context for the transaction
	 * @param code                     code of the order schedule header to be included in search 
	 * @param codeStringType           search type of the code
	 * @param description              description of the order schedule header to be included in search
	 * @param descriptionStringType    search type of the description
	 * @param skipResults               how many results to skip (can be set this to a negative number)
	 * @param maxResults                   maximum number of records to include in the result
	 * @return                      list of all order schedule headers matching the criteria
	 * @throws PersistenceException
	 */
  	public RecordBlock searchByCodeAndDescription(ITransactionContext pContext, String code, int codeStringType,
											      String description, int descriptionStringType, int skipResults, int maxResults) throws PersistenceException;
}
