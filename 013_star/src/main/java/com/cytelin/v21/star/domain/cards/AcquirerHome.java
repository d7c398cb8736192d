package com.cytelin.v21.star.domain.cards;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

/**
 * Used to create a new instance of the Acquirer Business object <p>
 *
 */
public class AcquirerHome  {

	/**
	 * Returns a new Acquirer on every call, typed as the IAcquirer interface.
	 */
	public static IAcquirer create()
			throws BOException, RemoteException {
		return new Acquirer();
	}
	
}
