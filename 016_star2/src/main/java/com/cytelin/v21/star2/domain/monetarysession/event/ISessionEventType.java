/*
 * The domain type for session event types, adding nothing to its persistence interface.
 */
package com.cytelin.v21.star2.domain.monetarysession.event;

import com.cytelin.v21.star2.persistence.monetarysession.ISessionEventTypeDTO;

public interface ISessionEventType extends ISessionEventTypeDTO {

}
