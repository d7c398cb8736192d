package com.cytelin.v21.star.domain.reason;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

/**
 * This class returns concrete implementor of IReasonTypeManager interface. It
 * hides the way we get access to this class from the controller of this bounded
 * context.
 */
public final class ReasonTypeManagerHome {

	/**
	 * Creates a new instance of IReasonTypeManager
	 * 
	 * @return IReasonTypeManager
	 * @throws BOException
	 */
	public static IReasonTypeManager create() throws BOException,
			RemoteException {
		// The constructor is protected and the class is final, so outside this package instances
		// come only from here. Each call makes a new one.
		return new ReasonTypeManager();
	}
}
