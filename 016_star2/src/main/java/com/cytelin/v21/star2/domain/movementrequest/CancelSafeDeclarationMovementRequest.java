/*
 * Declaration-cancel request tagged CANCEL_DECLARATION_TYPE (10), like
 * CancelDeclarationMovementRequest, but built on the safe base class and taking a safe repository.
 */
package com.cytelin.v21.star2.domain.movementrequest;

import com.cytelin.v21.star2.domain.repository.ISafeMonetaryRepository;

public class CancelSafeDeclarationMovementRequest extends SafeMonetaryMovementRequest
        implements ICancelDeclarationMovementRequest {

    public CancelSafeDeclarationMovementRequest(ISafeMonetaryRepository monetaryRepositoryFrom) {
        super(monetaryRepositoryFrom);

        setType(new Integer(CANCEL_DECLARATION_TYPE));
    }

}
