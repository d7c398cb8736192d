/*
 * Creates declaration-save requests with type 13 from a single repository, which becomes the
 * destination when its static type is a safe repository and the source otherwise.
 */
package com.cytelin.v21.star2.domain.movementrequest;

import com.cytelin.v21.star2.domain.repository.IMonetaryRepository;
import com.cytelin.v21.star2.domain.repository.ISafeMonetaryRepository;

public class SaveDeclarationMovementRequest extends SafeMonetaryMovementRequest 
						implements ISaveDeclarationMovementRequest {
	public SaveDeclarationMovementRequest (ISafeMonetaryRepository monetaryRepository){
		super(monetaryRepository);
		this.setType(new Integer(13));
	}
	public SaveDeclarationMovementRequest (IMonetaryRepository monetaryRepository){
		// The destination is set to null, so only the source is set.
		super(monetaryRepository, null);
		this.setType(new Integer(13));
	}

}
