/*
 * Float request tagged FLOAT_TYPE (2) that moves from a plain repository, into a safe one, or
 * both. Each one-sided constructor passes null for the side it is not given.
 */
package com.cytelin.v21.star2.domain.movementrequest;

import com.cytelin.v21.star2.domain.repository.IMonetaryRepository;
import com.cytelin.v21.star2.domain.repository.ISafeMonetaryRepository;

public class FloatMovementRequest extends SafeMonetaryMovementRequest
        implements IFloatMovementRequest {

    public FloatMovementRequest(IMonetaryRepository monetaryRepositoryFrom, ISafeMonetaryRepository monetaryRepositoryTo) {
        super(monetaryRepositoryFrom, monetaryRepositoryTo);

        setType(FLOAT_TYPE);
    }

    public FloatMovementRequest(ISafeMonetaryRepository monetaryRepositoryTo) {
        super(null, monetaryRepositoryTo);

        setType(FLOAT_TYPE);
    }

    public FloatMovementRequest(IMonetaryRepository monetaryRepositoryFrom) {
        super(monetaryRepositoryFrom, null);

        setType(FLOAT_TYPE);
    }
}
