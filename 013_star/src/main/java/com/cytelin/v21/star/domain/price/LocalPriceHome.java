package com.cytelin.v21.star.domain.price;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

/**
 * Home class for the LocalPrice business object
 */
public class LocalPriceHome {

	/**
	 * Returns a new LocalPrice on every call; nothing is cached or shared.
	 */
	public static ILocalPrice create() throws BOException, RemoteException {

		ILocalPrice localPrice = new LocalPrice();
		return localPrice;

	}

}
