/*
 * Answers session event type lookups by passing each call to the DAO, read through its getter.
 * setSessionEventDAO must be called before either lookup.
 */
package com.cytelin.v21.star2.domain.sessionevent;

import com.cytelin.v21.star2.domain.monetarysession.event.ISessionEventType;
import com.cytelin.v21.star2.persistence.monetarysession.ISessionEventDAO;

import java.util.Collection;

public class SessionEventManager implements ISessionEventManager {

	private ISessionEventDAO sessionEventDAO;
	
	/**
	 * @return ISessionEventDAO
	 */
	public ISessionEventDAO getSessionEventDAO() {
		return sessionEventDAO;
	}

	/**
	 * @param sessionEventDAO
	 */
	public void setSessionEventDAO(ISessionEventDAO sessionEventDAO) {
		this.sessionEventDAO = sessionEventDAO;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star2.domain.sessionevent.ISessionEventManager#getSessionEventTypes()
	 */
	public Collection getSessionEventTypes() {
		
		return getSessionEventDAO().getSessionEventTypes();
		
	}

	public ISessionEventType getSessionEventType(String code) {
		
		// The code is passed through unchanged, so the DAO decides what an unknown or null code
		// returns.
		return getSessionEventDAO().getSessionEventType(code);
		
	}

	
	
}
