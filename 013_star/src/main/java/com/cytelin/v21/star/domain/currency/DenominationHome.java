package com.cytelin.v21.star.domain.currency;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

/**
 * Home class for the BO, e.g. <code>Denomination</code> 
 */
public class DenominationHome {

	/**
	 * Creates an instance of the default implementation of the associated BO.
	 * 
	 * @return IDenomination New instance of Denomination
	 * @throws RemoteException
	 */
	public static IDenomination create() throws BOException, RemoteException {
		// Every call builds a new Denomination; no instance is shared.
		return new Denomination();
	}
}
