/*
 * Contract for float requests that exposes both sides: the plain source repository and the safe
 * destination repository. The one-sided FloatMovementRequest constructors leave one of them null.
 */
package com.cytelin.v21.star2.domain.movementrequest;

import com.cytelin.v21.star2.domain.repository.IMonetaryRepository;
import com.cytelin.v21.star2.domain.repository.ISafeMonetaryRepository;

public interface IFloatMovementRequest extends IMonetaryMovementRequest {

    public ISafeMonetaryRepository getMonetaryRepositoryTo();

    public IMonetaryRepository getMonetaryRepositoryFrom();

}
