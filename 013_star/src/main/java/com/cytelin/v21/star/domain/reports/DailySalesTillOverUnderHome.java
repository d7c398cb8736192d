package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

/**
 * Creates instances of the DailySalesTillOverUnder business object.
 */
public class DailySalesTillOverUnderHome {

	/**
	 * Each call constructs a new business object; nothing is cached or shared here.
	 */
	public static IDailySalesTillOverUnder create() throws BOException, RemoteException {

		return new DailySalesTillOverUnder();
	}

}
