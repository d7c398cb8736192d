package com.cytelin.v21.star.domain.promotion;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

public class PromotionHome
{
	/**
	 * Creates a new instance of IPromotion.
	 *
	 * @throws BOException
	 * @throws RemoteException
	 */
	public static IPromotion create() throws BOException, RemoteException
	{
	    // Each call constructs a new Promotion and returns it as IPromotion.
	    return (IPromotion)new Promotion();
	}
}
