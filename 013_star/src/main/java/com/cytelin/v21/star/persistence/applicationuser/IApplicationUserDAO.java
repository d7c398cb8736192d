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
public interface IApplicationUserDAO extends IDbDAO
{
	/** <p>
	    Fetches a user record via matching their Login Name attribute. If there is
		no such user, this operation will return null.
	    </p>
	    <p>
	    The column-names of the param-objects are...
			<ul><li>loginName
			</ul>
	    </p>
	    @returns A single ApplicationUserDTO matching the search parameters
	    */ 
	public ApplicationUserDTO fetchByLogonName( ITransactionContext conn, String logonName ) throws PersistenceException;

	/**
	 * Retrieve a list of all ApplicationUserDTO objects relating to a specified Person
	 * 
	 * @param conn Database connection.
	 * @param personId Primary key of parent Person object.
	 * @param resultOffset Offset to start at
	 * @param resultSize Size of results to return (beginning at offset)
	 * 
	 * @return A block of ApplicationUserDTO records.
	 */
	public RecordBlock fetchByPerson(ITransactionContext conn, PrimaryKey personId, int resultOffset, int resultSize)
		throws PersistenceException;

	/**
	 * Retrieve a list of all Users NOT in a specified Role
	 * 
	 * @param conn Database connection.
	 * @param roleId Primary key of parent Role object.
	 * @param resultOffset Offset to start at
	 * @param resultSize Size of results to return (beginning at offset)
	 * 
	 * @return A block of ApplicationUser records.
	 */
	public RecordBlock fetchNotInRole( ITransactionContext conn, PrimaryKey roleId, int resultOffset, int resultSize ) throws PersistenceException;

	/**
	 * Retrieve a list of all Users NOT in a specified Role (restricted result set with search criteria)
	 *
	 * @param searchLoginName login name search reference with wildcards
	 * @param searchLoignNameOperator login name search operator
	 * @param searchFirstName Person - first name search reference with wildcards
	 * @param searchFirstNameOperator first name search operator
	 * @param searchSurname Person - last name search reference with wildcards
	 * @param searchSurnameOperator surname search operator
	 * @param searchText search text
	 * @param searchOperator search text operator
	 *
	 * @return A block of ApplicationUser records.
	 */
	public RecordBlock searchUserNotInRole( ITransactionContext conn,
		String searchLoginName, int searchLoignNameOperator,
		String searchFirstName, int searchFirstNameOperator,
		String searchSurname, int searchSurnameOperator,
		String searchText, int searchOperator,
		PrimaryKey roleId, int resultOffset, int resultSize ) throws PersistenceException;
}
