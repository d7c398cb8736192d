package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

/**
 * Creates instances of the DailySalesPromotions business object.
 */
public class DailySalesPromotionsHome {

	/**
	 * Each call constructs a new business object; nothing is cached or shared here.
	 */
	public static IDailySalesPromotions create() throws BOException, RemoteException {

		return new DailySalesPromotions();
	}
}
