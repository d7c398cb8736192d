package com.cytelin.v21.star2.domain.movementrequest;

import com.cytelin.v21.star2.domain.repository.IMonetaryRepository;
import com.cytelin.v21.star2.domain.repository.ISafeMonetaryRepository;

/**
 * This is the base class for "to" safe reconciliation requests (such as safeTo till, till to safe, till to float, and so on
 *
 */
public class SafeReconciliationRequest extends ReconciliationMovementRequest implements
						ISafeReconciliationRequest {

	/**
	 * Creates a new SafeReconciliationRequest, setting the monetaryRepositoryFrom (ie the till) and the monetaryRepositoryTo (ie the safe)
	 * 
	 * @param monetaryRepositoryFrom
	 * @param monetaryRepositoryTo
	 */
	public SafeReconciliationRequest(IMonetaryRepository monetaryRepositoryFrom,
			ISafeMonetaryRepository monetaryRepositoryTo) {
		// Argument order matters: the till is the source and the safe is the destination.
		super(monetaryRepositoryFrom, monetaryRepositoryTo);
	}
}
