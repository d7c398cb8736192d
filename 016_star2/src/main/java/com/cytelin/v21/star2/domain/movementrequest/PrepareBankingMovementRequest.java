/*
 * Prepare-banking request tagged PREPARE_BANKING_TYPE (3). Its single safe repository sits in the
 * inherited to-side slot, which getMonetaryRepository and setMonetaryRepository read and write.
 */
package com.cytelin.v21.star2.domain.movementrequest;

import com.cytelin.v21.star2.domain.repository.ISafeMonetaryRepository;

public class PrepareBankingMovementRequest extends SafeMonetaryMovementRequest
        implements IPrepareBankingMovementRequest {

    public PrepareBankingMovementRequest(ISafeMonetaryRepository monetaryRepository) {
        super(monetaryRepository);
        setMonetaryRepository(monetaryRepository);
        setType(PREPARE_BANKING_TYPE);
    }

    @Override
    public ISafeMonetaryRepository getMonetaryRepository(){
        // Returns the same reference as getMonetaryRepositoryTo, so either setter changes what it
        // returns.
        return getMonetaryRepositoryTo();
    }

    @Override
    public void setMonetaryRepository(ISafeMonetaryRepository monetaryRepository){
        setMonetaryRepositoryTo(monetaryRepository);
    }

}
