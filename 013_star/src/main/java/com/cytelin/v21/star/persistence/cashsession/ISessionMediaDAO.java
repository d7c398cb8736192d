package com.cytelin.v21.star.persistence.cashsession;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

/**
 * Media rows for one session event. SessionMediaDAO returns the empty block when the event or any
 * of its four key fields is null.
 */
public interface ISessionMediaDAO {
	
	/**
	 * Finds all the SessionMediaDTO for the specified SessionEventDTO
	 * 
	 * @param sevt
	 *            session event to fetch the media for
	 * @return all session media
	 * @throws PersistenceException
	 */
	public RecordBlock findByEvent(ISessionEventDTOPrivate sevt) throws PersistenceException;
}
