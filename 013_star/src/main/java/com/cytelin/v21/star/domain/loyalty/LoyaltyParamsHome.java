package com.cytelin.v21.star.domain.loyalty;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

public class LoyaltyParamsHome {

	/**
	 * Creates a new {@link ILoyaltyParams} object.
	 *
	 * @return the LoyaltyParams
	 * @throws BOException
	 * @throws RemoteException
	 */
	public static ILoyaltyParams create() throws BOException, RemoteException {
		// Each call creates a new LoyaltyParams; the protected constructor makes this the usual
		// entry point.
		return new LoyaltyParams();
	}

}
