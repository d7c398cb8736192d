/*
 * Contract for pending pick-up requests, met by both the action class and the cancel class: one
 * plain repository plus a session event.
 */
package com.cytelin.v21.star2.domain.movementrequest;

import com.cytelin.v21.star2.domain.monetarysession.event.ISessionEvent;
import com.cytelin.v21.star2.domain.repository.IMonetaryRepository;

public interface IActionPendingPickUpMovementRequest extends IMonetaryMovementRequest {

    void setMonetaryRepository(IMonetaryRepository monetaryRepository);

    IMonetaryRepository getMonetaryRepository();

	ISessionEvent getPendingPickupEvent();

	void setPendingPickupEvent(ISessionEvent pendingPickupEvent);
}
