/*
 * Merges persistence info with the session-event-type accessors; it adds no members.
 */
package com.cytelin.v21.star2.persistence.monetarysession.event;

import com.cytelin.v21.star2.inf.persistence.IPersistenceInfo;
import com.cytelin.v21.star2.persistence.monetarysession.ISessionEventTypeDTO;

public interface ISessionEventTypePI extends IPersistenceInfo,ISessionEventTypeDTO{
}
