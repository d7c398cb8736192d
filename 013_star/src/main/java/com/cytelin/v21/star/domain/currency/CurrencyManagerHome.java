package com.cytelin.v21.star.domain.currency;

import com.cytelin.v21.star.framework.common.exception.BOException;

import java.rmi.RemoteException;

/**
 * Home class for the Business Entity Manager. 
 */
public class CurrencyManagerHome {

	/**
	 * Creates an instance of the default implementation of the associated BO.
	 * 
	 * @return ICurrencyManager New instance of CurrencyManager
	 * @throws RemoteException
	 */
	public static ICurrencyManager create() throws BOException, RemoteException {
		// Every call returns a new CurrencyManager; the class holds no fields, so instances are
		// interchangeable.
		return new CurrencyManager();
	}
}
