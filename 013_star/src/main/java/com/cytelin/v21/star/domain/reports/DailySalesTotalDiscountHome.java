package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

/**
 * Creates instances of the DailySalesTotalDiscount business object.
 */
public class DailySalesTotalDiscountHome {

	/**
	 * Each call constructs a new business object; nothing is cached or shared here.
	 */
	public static IDailySalesTotalDiscount create() throws BOException,
			RemoteException {

		return new DailySalesTotalDiscount();
	}
}
