/*
 * HO banking request tagged HO_BANKING_TYPE (12). Its single safe repository lives in the
 * inherited to-side slot, which getMonetaryRepository and setMonetaryRepository read and write.
 */
package com.cytelin.v21.star2.domain.movementrequest;

import com.cytelin.v21.star2.domain.repository.ISafeMonetaryRepository;

public class HOBankingMovementRequest extends SafeMonetaryMovementRequest
        implements IHOBankingMovementRequest {

    public HOBankingMovementRequest(ISafeMonetaryRepository monetaryRepository) {
        super(monetaryRepository);
        setMonetaryRepository(monetaryRepository);
        // The qualified name reaches the same constant, 12, that an unqualified reference would.
        setType(IMonetaryMovementRequest.HO_BANKING_TYPE);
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
