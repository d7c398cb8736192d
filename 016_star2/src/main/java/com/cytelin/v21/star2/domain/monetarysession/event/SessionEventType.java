/*
 * Domain session event type whose state and behaviour all come from its transfer-object
 * superclass.
 */
package com.cytelin.v21.star2.domain.monetarysession.event;

import com.cytelin.v21.star2.persistence.monetarysession.event.SessionEventTypeDTO;

public class SessionEventType extends SessionEventTypeDTO implements ISessionEventType {
}
