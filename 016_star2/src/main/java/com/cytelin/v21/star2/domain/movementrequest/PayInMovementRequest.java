/*
 * Pay-in request tagged PAYIN_TYPE (5). Its single safe repository sits in the inherited to-side
 * slot, which getMonetaryRepository and setMonetaryRepository read and write.
 */
package com.cytelin.v21.star2.domain.movementrequest;

import com.cytelin.v21.star2.domain.repository.ISafeMonetaryRepository;

public class PayInMovementRequest extends SafeMonetaryMovementRequest
        implements IPayInMovementRequest {

    public PayInMovementRequest(ISafeMonetaryRepository iMonetaryRepository) {
        super(iMonetaryRepository);
        setMonetaryRepository(iMonetaryRepository);
        setType(PAYIN_TYPE);
    }

    /**
     * Returns the same reference as getMonetaryRepositoryTo, so either setter changes what it
     * returns.
     */
    public ISafeMonetaryRepository getMonetaryRepository(){
        return getMonetaryRepositoryTo();
    }

    public void setMonetaryRepository(ISafeMonetaryRepository monetaryRepository){
        setMonetaryRepositoryTo(monetaryRepository);
    }

}
