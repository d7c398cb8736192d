package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

public class ProductActivationHome {
	/**
	 * creates a new ProductActivation instance.
	 * 
	 * @return a new ProductActivation instance.
	 * @throws BOException
	 *             in case an instance could not be created.
	 * @throws RemoteException
	 */
	public static IProductActivation create() throws BOException,
			RemoteException {
		// Every call builds a new ProductActivation. No instance is cached.
		return new ProductActivation();
	}
}
