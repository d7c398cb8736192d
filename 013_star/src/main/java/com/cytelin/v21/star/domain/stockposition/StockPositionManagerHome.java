package com.cytelin.v21.star.domain.stockposition;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

/**
 * Factory class for creating IStockPositionManager .
 *
 */
public final class StockPositionManagerHome {

	/**
	 * Creates a new StockPositionManager instance.
	 *
	 * @return the newly created StockPositionManager.
	 * @throws BOException Represents a business exception.
	 * @throws RemoteException Indicates a container related exception.
	 */
	public static IStockPositionManager create () throws BOException, RemoteException {
		// Every call returns a new manager, so the lazily created DAO is never shared between
		// managers.
		return new StockPositionManager ();
	}

}
