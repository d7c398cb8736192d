/*
 * Pick-up request tagged PICKUP_TYPE (1). It keeps its single plain repository in the from-side
 * slot, which getMonetaryRepository and setMonetaryRepository read and write.
 */
package com.cytelin.v21.star2.domain.movementrequest;

import com.cytelin.v21.star2.domain.repository.IMonetaryRepository;

public class PickUpMovementRequest extends MonetaryMovementRequest
        implements IPickUpMovementRequest {

    public PickUpMovementRequest(IMonetaryRepository monetaryRepository) {
        // This superclass constructor stores nothing; the next call fills the from side.
        super(monetaryRepository);
        setMonetaryRepository(monetaryRepository);
        setType(PICKUP_TYPE);
    }

    @Override
    public IMonetaryRepository getMonetaryRepository(){
        return getMonetaryRepositoryFrom();
    }

    @Override
    public void setMonetaryRepository(IMonetaryRepository monetaryRepository){
        setMonetaryRepositoryFrom(monetaryRepository);
    }

}
