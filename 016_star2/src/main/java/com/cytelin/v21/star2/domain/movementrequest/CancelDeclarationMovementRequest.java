/*
 * Declaration-cancel request tagged CANCEL_DECLARATION_TYPE (10), built on the non-safe base.
 */
package com.cytelin.v21.star2.domain.movementrequest;

import com.cytelin.v21.star2.domain.repository.IMonetaryRepository;

public class CancelDeclarationMovementRequest extends MonetaryMovementRequest
        implements ICancelDeclarationMovementRequest {

    public CancelDeclarationMovementRequest(IMonetaryRepository monetaryRepositoryFrom) {
        // The one-argument superclass constructor stores nothing and this class sets no slot, so
        // both repository getters return null.
        super(monetaryRepositoryFrom);

        setType(new Integer(CANCEL_DECLARATION_TYPE));
    }

}
