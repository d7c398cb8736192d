/*
 * Ended request tagged ENDED_TYPE (14). It passes a plain repository as the from side and null as
 * the to side.
 */
package com.cytelin.v21.star2.domain.movementrequest;

import com.cytelin.v21.star2.domain.repository.IMonetaryRepository;

public class EndedMovementRequest extends SafeMonetaryMovementRequest implements IEndedMovementRequest {

    public EndedMovementRequest(IMonetaryRepository monetaryRepository) {
        super(monetaryRepository, null);
        setType(new Integer(ENDED_TYPE));
    }

}
