package com.cytelin.v21.star.domain.currency;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

/**
 * Home class for the BO, e.g. <code>Currency</code> 
 */
public class CurrencyHome {

	/**
	 * Creates an instance of the default implementation of the associated BO.
	 * 
	 * @return ICurrency New instance of Currency
	 * @throws RemoteException
	 */
	public static ICurrency create() throws BOException, RemoteException {
		// Every call builds a new Currency; no instance is shared.
		return new Currency();
	}
}
