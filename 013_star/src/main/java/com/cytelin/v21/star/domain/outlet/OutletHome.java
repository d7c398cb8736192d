package com.cytelin.v21.star.domain.outlet;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

/**
 * this class exists simply to provide a home to access Outlet business object functionality using static methods
 */
public class OutletHome {
	/**
	 * Each call constructs a fresh Outlet; no instance is reused.
	 */
	public static IOutlet create() throws BOException, RemoteException {
		return new Outlet();
	}
}
