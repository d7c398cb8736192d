/*
 * Builds PriceUpdate directly, since the same package can reach its protected constructor.
 */
package com.cytelin.v21.star.domain.price;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

public class PriceUpdateHome {

	public static IPriceUpdate create() throws BOException, RemoteException {
		return new PriceUpdate();
	}

}
