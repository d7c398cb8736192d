package com.cytelin.v21.star.persistence.applicationuser;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/** <p>
    Provides database access specific to the DB-CODE-ACCESS component.
    </p>
    */
public interface IUserRoleDAO extends IDbDAO
{
	/**
	 * Retrieve the UserRole with specified code
	 *
	 * @param conn Database connection.
	 * @param roleCode Role code.
	 * @return DTO of type UserRoleDTO
	 */
	public UserRoleDTO fetchByRoleCode(ITransactionContext conn, String roleCode) throws PersistenceException;

	/**
	 * Retrieve a list of all UserRole
	 *
	 * @param conn Database connection.
	 * @param searchCode Search code reference with wildcards.
	 * @param searchCodeOperator Search SearchCode operator.
	 * @param searchName Search name reference with wildcards.
	 * @param searchNameOperator Search name operator.
	 * @param offset Offset to start at
	 * @param resultSize Size of results to return (beginning at offset)
	 *
	 * @return A block of UserRoleDTO records
	 */
	public RecordBlock searchByRoleCodeAndName(ITransactionContext conn, String searchCode, int searchCodeOperator, String searchName, int searchNameOperator, int offset, int resultSize)  throws PersistenceException;
}
