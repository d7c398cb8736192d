/*
 * Pending pick-up request tagged PENDING_PICKUP_TYPE (16). It keeps one plain repository in the
 * inherited from-side slot and carries a session event that the caller sets.
 */
package com.cytelin.v21.star2.domain.movementrequest;

import com.cytelin.v21.star2.domain.monetarysession.event.ISessionEvent;
import com.cytelin.v21.star2.domain.repository.IMonetaryRepository;

public class ActionPendingPickUpMovementRequest extends MonetaryMovementRequest implements
        IActionPendingPickUpMovementRequest {

    /**
     * Stays null until setPendingPickupEvent is called; nothing in this class sets it.
     */
    private ISessionEvent pendingPickupEvent;
    
    public ActionPendingPickUpMovementRequest(IMonetaryRepository monetaryRepository) {
        // The one-argument superclass constructor stores nothing, so without the next call both
        // repository slots would stay null.
        super(monetaryRepository);
        setMonetaryRepository(monetaryRepository);
        setType(PENDING_PICKUP_TYPE);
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
