/*
 * Static factory that returns a new DailySalesTransactionAdjustment business object typed as its
 * interface.
 */
package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

/**
 * Creates instances of the DailySalesTransactionAdjustment business object.
 */
public class DailySalesTransactionAdjustmentHome {

	/**
	 * Each call builds a fresh instance; none is cached or shared.
	 */
	public static IDailySalesTransactionAdjustment create() throws BOException, RemoteException {

		return new DailySalesTransactionAdjustment();
	}

}
