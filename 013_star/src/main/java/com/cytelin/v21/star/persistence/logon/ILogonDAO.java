package com.cytelin.v21.star.persistence.logon;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 *	Interface for LogonDAO<br>
 *  <br>
 */
public interface ILogonDAO extends IDbDAO {

	/**
	 * Fetches a logon for the specified logon name.
	 *
	 * @param transactionContext the transaction context
	 * @param logonName a logonName
     * @return a DTO
	 * @throws PersistenceException
	 */
	public LogonDTO fetchByLogonName(ITransactionContext transactionContext, String logonName) throws PersistenceException;

	    
}
