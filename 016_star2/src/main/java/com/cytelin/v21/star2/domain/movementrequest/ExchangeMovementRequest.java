/*
 * Exchange request tagged EXCHANGE_TYPE (8). Its single safe repository lives in the inherited
 * to-side slot, which getMonetaryRepository and setMonetaryRepository read and write.
 */
package com.cytelin.v21.star2.domain.movementrequest;

import com.cytelin.v21.star2.domain.repository.ISafeMonetaryRepository;

public class ExchangeMovementRequest extends SafeMonetaryMovementRequest
        implements IExchangeMovementRequest {

    public ExchangeMovementRequest(ISafeMonetaryRepository iMonetaryRepository) {
        super(iMonetaryRepository);
        setMonetaryRepository(iMonetaryRepository);
        setType(EXCHANGE_TYPE);
    }

    /**
     * Returns whatever the to-side slot holds, so a later setMonetaryRepositoryTo call changes the
     * result too.
     */
    public ISafeMonetaryRepository getMonetaryRepository(){
        return getMonetaryRepositoryTo();
    }

    public void setMonetaryRepository(ISafeMonetaryRepository monetaryRepository){
        setMonetaryRepositoryTo(monetaryRepository);
    }

}
