package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

public class PurchaseOrdersHome {

	/**
	 * Get an instance of a class which implements {@link IPurchaseOrders}
	 * @return an {@link IPurchaseOrders} instance
	 * @throws RemoteException if the request cannot be fulfilled
	 * @throws BOException if the request cannot be fulfilled
	 */
	public static IPurchaseOrders create() throws BOException, RemoteException {
		// A new instance on every call; nothing is cached or shared between callers.
		return new PurchaseOrders();
	}
}
