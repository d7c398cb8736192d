package com.cytelin.v21.star.persistence.cashsession;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

/**
 * Events for one cash session. SessionEventDAO returns the empty block for a null session or one
 * with a null key field.
 */
public interface ISessionEventDAO {
	
	/**
	 * Finds all the SessionEventDTO for the specified CashSessionDTO
	 * 
	 * @param crst
	 * @return all sessionevents
	 * @throws PersistenceException
	 */
	public RecordBlock findBySession(ICashSessionDTO crst) throws PersistenceException;

}
