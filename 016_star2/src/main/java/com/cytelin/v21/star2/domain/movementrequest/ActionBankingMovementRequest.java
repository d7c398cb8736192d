/*
 * Safe-side banking action request tagged ACTION_BANKING_TYPE (9). Its one repository lives in the
 * inherited to-side slot, which getMonetaryRepository and setMonetaryRepository read and write.
 */
package com.cytelin.v21.star2.domain.movementrequest;

import com.cytelin.v21.star2.domain.repository.ISafeMonetaryRepository;

public class ActionBankingMovementRequest extends SafeMonetaryMovementRequest
        implements IActionBankingMovementRequest {

    public ActionBankingMovementRequest(ISafeMonetaryRepository monetaryRepository) {
        super(monetaryRepository);
        setMonetaryRepository(monetaryRepository);
        setType(ACTION_BANKING_TYPE);
    }

    @Override
    public ISafeMonetaryRepository getMonetaryRepository(){
        return getMonetaryRepositoryTo();
    }

    @Override
    public void setMonetaryRepository(ISafeMonetaryRepository monetaryRepository){
        setMonetaryRepositoryTo(monetaryRepository);
    }

}
