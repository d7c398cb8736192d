package com.cytelin.v21.star.persistence.applicationuser;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 Provides database access specific to the DB-CODE-ACCESS component.
 */
public interface IUserOrguLinkDAO extends IDbDAO
{	
	/**
	 * Fetch all organisations for which the specified user has access rights
	 *
	 * @param conn Database connection.
	 * @param userId UserId .
	 * @param offset Offset to start at
	 * @param resultSize Size of results to return (beginning at offset)
	 * @return A block of UserOrguLinkDTO records
	 */
	public RecordBlock fetchByUserId(ITransactionContext conn, PrimaryKey userId, int offset, int resultSize) throws PersistenceException;


	/**
	 * Retrieve a all Organisations the specified user has access rights to - with search
	 *
	 * @param conn Database connection.
	 * @param searchCode Search code reference with wildcards.
	 * @param searchCodeOperator Search SearchCode operator.
	 * @param searchName Search name reference with wildcards.
	 * @param searchNameOperator  Search name operator.
	 * @param userId UserId .
	 * @param offset Offset to start at
	 * @param resultSize Size of results to return (beginning at offset)
	 *
	 * @return A block of UserOrguLinkDTO records
	 */
	public RecordBlock searchByOrguCodeAndNameWithinUser(ITransactionContext conn, String searchCode, int searchCodeOperator, String searchName, int searchNameOperator, PrimaryKey userId, int offset, int resultSize)  throws PersistenceException;

	/**
	 *
	 * @param conn Database connection.
	 * @param userId UserId .
	 * @param orguId OrguId .
	 * @return The matching UserOrguLinkDTO
	 */
	public UserOrguLinkDTO fetchByUserIdOrguId(ITransactionContext conn, PrimaryKey userId, PrimaryKey orguId) throws PersistenceException;

	/**
	 * Deletes all UserOrguLinks associated with specified User
	 *
	 * @param conn Database connection.
	 * @param userId UserId .
	 * @return The number of records deleted
	 */
	public int deleteByUserId(ITransactionContext conn, PrimaryKey userId ) throws PersistenceException;
}
