package com.cytelin.v21.star.persistence.applicationuser;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
    Provides database access specific to the DB-CODE-ACCESS component.
    */
public interface IUserRoleLinkDAO extends IDbDAO
{
	/**
	 * Fetch all roles that have been applied to the specified user
	 *
	 * @param conn Database connection.
	 * @param userId UserId .
	 * @param offset Offset to start at
	 * @param resultSize Size of results to return (beginning at offset)
	 * @return A block of UserRoleLinkDTO records
	 */
	public RecordBlock fetchByUserId(ITransactionContext conn, PrimaryKey userId, int offset, int resultSize) throws PersistenceException;


	/**
	 * Retrieve a list of specified Role's UserRoleLink
	 *
	 * @param conn Database connection.
	 * @param roleId RoleId .
	 * @param resultOffset Offset to start at
	 * @param resultSize Size of results to return (beginning at offset)
	 * @return A block of UserRoleLinkDTO records
	 */
	public RecordBlock fetchByRoleId(ITransactionContext conn, PrimaryKey roleId, int resultOffset, int resultSize) throws PersistenceException;

	/**
	 * Retrieve all roles that have been applied to specified user (with search criteria)
	 *
	 * @param conn Database connection.
	 * @param searchCode Search code reference with wildcards.
	 * @param searchCodeOperator Search SearchCode operator.
	 * @param searchName Search name reference with wildcards.
	 * @param searchNameOperator Search name operator.
	 * @param userId UserId .
	 * @param offset Offset to start at
	 * @param resultSize Size of results to return (beginning at offset)
	 * @return A block of UserRoleLinkDTO records
	 */
	public RecordBlock searchByRoleCodeAndNameWithinUser(ITransactionContext conn, String searchCode, int searchCodeOperator, String searchName, int searchNameOperator, PrimaryKey userId, int offset, int resultSize)  throws PersistenceException;


	/**
	 * look for a UserRoleLink with the specified RoleId and UserId
	 *
	 * @param conn Database connection.
	 * @param roleId RoleId
	 * @param userId UserId
	 * @return The matching UserRoleLinkDTO
	 */
	public UserRoleLinkDTO fetchByRoleAndUser(ITransactionContext conn, PrimaryKey roleId, PrimaryKey userId) throws PersistenceException;

	/**
	 * Retrieve the user role links of the specified role (with search criteria)
	 *
	 * @param conn Database connection.
	 * @param searchLoginName Login name search
	 * @param searchLoginNameOperator Login name operator
	 * @param searchFirstName Person -firstname search
	 * @param searchFirstNameOperator Person -first name operator
	 * @param searchSurname Person-surname search
	 * @param searchSurnameOperator Person-surname operator
	 * @param searchRoleCode Role code search
	 * @param searchRoleCodeOperator Role code operator
	 * @param roleId RoleId
	 * @param offset Offset to start at
	 * @param resultSize Size of results to return (beginning at offset)
	 *
	 * @return A block of UserRoleLinkDTO records
	 */
	public RecordBlock searchByLoginNameOrPersonWithinUserRoleLink(ITransactionContext conn, String searchLoginName, int searchLoginNameOperator, String searchFirstName, int searchFirstNameOperator, String searchSurname, int searchSurnameOperator, String searchRoleCode, int searchRoleCodeOperator, PrimaryKey roleId, int offset, int resultSize)  throws PersistenceException;

	/**
	 * Deletes all UserRoleLinks associated with specified User
	 *
	 * @param conn Database connection.
	 * @param userId UserId .
	 * @return The number of records deleted
	 */
	public int deleteByUserId(ITransactionContext conn, PrimaryKey userId ) throws PersistenceException;
}
