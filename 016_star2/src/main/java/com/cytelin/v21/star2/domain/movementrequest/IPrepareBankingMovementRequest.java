/*
 * Contract for prepare-banking requests: the base request plus get and set of one safe repository.
 */
package com.cytelin.v21.star2.domain.movementrequest;

import com.cytelin.v21.star2.domain.repository.ISafeMonetaryRepository;

public interface IPrepareBankingMovementRequest extends IMonetaryMovementRequest {

    void setMonetaryRepository(ISafeMonetaryRepository monetaryRepository);

    ISafeMonetaryRepository getMonetaryRepository();
}
