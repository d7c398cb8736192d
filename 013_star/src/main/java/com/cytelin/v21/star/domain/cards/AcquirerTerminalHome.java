package com.cytelin.v21.star.domain.cards;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

/**
 * Used to create a new instance of the AcquirerTerminal Business object <p>
 *
 */
public class AcquirerTerminalHome  {

	/**
	 * Returns a new AcquirerTerminal on every call, typed as the IAcquirerTerminal interface.
	 */
	public static IAcquirerTerminal create()
			throws BOException, RemoteException {
		return new AcquirerTerminal();
	}	
}
