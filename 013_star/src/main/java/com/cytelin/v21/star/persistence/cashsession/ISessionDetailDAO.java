/*
 * Looks up session detail rows for one media entry. SessionDetailDAO returns an empty block when
 * any key part is null.
 */
package com.cytelin.v21.star.persistence.cashsession;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

public interface ISessionDetailDAO {

	public RecordBlock findByMedia(ISessionMediaDTOPrivate medt) throws PersistenceException;
}
