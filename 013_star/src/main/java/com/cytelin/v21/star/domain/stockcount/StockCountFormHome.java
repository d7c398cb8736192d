/*
 * Factory that returns a new StockCountForm through the IStockCountForm interface.
 */
package com.cytelin.v21.star.domain.stockcount;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

public class StockCountFormHome {

	public static IStockCountForm create() throws BOException, RemoteException {
		return new StockCountForm();
	}
}
