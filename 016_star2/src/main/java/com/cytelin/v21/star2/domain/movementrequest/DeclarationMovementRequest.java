/*
 * Declaration request tagged DECLARATION_TYPE (11) on the safe base. It hands its safe repository
 * to the one-argument superclass constructor and sets no slot itself.
 */
package com.cytelin.v21.star2.domain.movementrequest;

import com.cytelin.v21.star2.domain.repository.ISafeMonetaryRepository;

public class DeclarationMovementRequest extends SafeMonetaryMovementRequest
        implements IDeclarationMovementRequest {

    public DeclarationMovementRequest(ISafeMonetaryRepository monetaryRepositoryFrom) {
        super(monetaryRepositoryFrom);

        setType(new Integer(DECLARATION_TYPE));
    }

}
