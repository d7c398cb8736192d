package com.cytelin.v21.star.persistence.applicationuser;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/** <p>
 Provides database access specific to the DB-CODE-ACCESS component.
 </p>
 */
public interface IUserRoleLinkMiniDAO extends IDbDAO
{
	/**
	 * Retrieves a paged list of UserRoleLinkMiniDTOs based on a User Id
	 * 
	 * @param conn Database connection.
	 * @param userId UserId to set.
	 * @param offset Offset to start at
	 * @param resultSize Size of results to return (beginning at offset)
	 * @return A block of UserRoleLinkMiniDTOs
	 * @throws PersistenceException
	 */
	public RecordBlock fetchByUserId( ITransactionContext conn, PrimaryKey userId, int offset, int resultSize ) throws PersistenceException;
}
