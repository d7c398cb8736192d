/*
 * Looks up session event types, either all of them or one by its code.
 */
package com.cytelin.v21.star2.domain.sessionevent;

import com.cytelin.v21.star2.domain.monetarysession.event.ISessionEventType;

import java.util.Collection;

public interface ISessionEventManager {
	
	public Collection getSessionEventTypes();
		
	public ISessionEventType getSessionEventType(String code);
	
}
