/*
 * Cancelled pending pick-up request tagged CANCELLED_PENDING_PICKUP_TYPE (17). It keeps one plain
 * repository in the inherited from-side slot and carries a session event that the caller sets.
 */
package com.cytelin.v21.star2.domain.movementrequest;

import com.cytelin.v21.star2.domain.monetarysession.event.ISessionEvent;
import com.cytelin.v21.star2.domain.repository.IMonetaryRepository;

/**
 * Implements the same interface as ActionPendingPickUpMovementRequest, so an instanceof check
 * matches both; getType tells them apart, 17 here against 16.
 */
public class CancelPendingPickUpMovementRequest extends MonetaryMovementRequest implements
        IActionPendingPickUpMovementRequest {

    private ISessionEvent pendingPickupEvent;

    public CancelPendingPickUpMovementRequest(IMonetaryRepository monetaryRepository) {
        // The one-argument superclass constructor stores nothing; the next line fills the
        // from-side slot.
        super(monetaryRepository);
        setMonetaryRepository(monetaryRepository);
        setType(CANCELLED_PENDING_PICKUP_TYPE);
    }

    @Override
    public IMonetaryRepository getMonetaryRepository(){
        return getMonetaryRepositoryFrom();
    }

    @Override
    public void setMonetaryRepository(IMonetaryRepository monetaryRepository){
        setMonetaryRepositoryFrom(monetaryRepository);
    }

    @Override
    public ISessionEvent getPendingPickupEvent() {
        return pendingPickupEvent;
    }

    @Override
    public void setPendingPickupEvent(ISessionEvent pendingPickupEvent) {
        this.pendingPickupEvent = pendingPickupEvent;
    }

}
