/*
 * Pay-out request tagged PAYOUT_TYPE (6). Its single safe repository sits in the inherited to-side
 * slot, which getMonetaryRepository and setMonetaryRepository read and write.
 */
package com.cytelin.v21.star2.domain.movementrequest;

import com.cytelin.v21.star2.domain.repository.ISafeMonetaryRepository;

public class PayOutMovementRequest extends SafeMonetaryMovementRequest
        implements IPayOutMovementRequest {

    public PayOutMovementRequest(ISafeMonetaryRepository iMonetaryRepository) {
        super(iMonetaryRepository);
        setMonetaryRepository(iMonetaryRepository);
        setType(PAYOUT_TYPE);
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
