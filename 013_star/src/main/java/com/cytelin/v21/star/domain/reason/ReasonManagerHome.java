package com.cytelin.v21.star.domain.reason;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

/**
 * This class returns concrete implementor of IReasonManager interface. It hides
 * the way we get access to this class from the controller of this bounded
 * context
 */
public final class ReasonManagerHome {

	/**
	 * Creates new instance of IReasonManager
	 * 
	 * @return IReasonManager
	 * @throws BOException
	 */
	public static IReasonManager create() throws BOException, RemoteException {
		// Creates a new manager on every call. The manager's only field is its logger, so
		// instances are interchangeable.
		return new ReasonManager();
	}
}
