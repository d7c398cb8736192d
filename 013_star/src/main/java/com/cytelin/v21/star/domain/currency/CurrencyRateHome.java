package com.cytelin.v21.star.domain.currency;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

/**
 * Home class for the BO, e.g. <code>CurrencyRate</code> 
 */
public class CurrencyRateHome {

	/**
	 * Creates an instance of the default implementation of the associated BO.
	 * 
	 * @return ICurrencyRate New instance of CurrencyRate
	 * @throws RemoteException
	 */
	public static ICurrencyRate create() throws BOException, RemoteException {
		return new CurrencyRate();
	}
}
