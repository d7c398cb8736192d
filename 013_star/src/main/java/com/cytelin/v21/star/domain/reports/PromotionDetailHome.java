package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

/**
 * A factory class for instances of IPromotionDetail.
 */
public class PromotionDetailHome
{

	/**
	 * Creates the implementation of the IPromotionDetail.
	 */
	public static IPromotionDetail create() throws BOException, RemoteException
	{
		// Returns a new instance on every call; nothing is cached or shared between callers.
		return new PromotionDetail();
	}
}
