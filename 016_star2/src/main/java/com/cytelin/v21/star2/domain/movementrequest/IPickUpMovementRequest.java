/*
 * Contract for pick-up requests: the base request plus get and set of one plain repository.
 */
package com.cytelin.v21.star2.domain.movementrequest;

import com.cytelin.v21.star2.domain.repository.IMonetaryRepository;

public interface IPickUpMovementRequest extends IMonetaryMovementRequest {

    void setMonetaryRepository(IMonetaryRepository monetaryRepository);

    IMonetaryRepository getMonetaryRepository();
}
