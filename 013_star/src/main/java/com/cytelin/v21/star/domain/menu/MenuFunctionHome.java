package com.cytelin.v21.star.domain.menu;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

public class MenuFunctionHome {

	/**
	 * @return the MenuFunction
	 * @throws BOException
	 * @throws RemoteException
	 */
	public static IMenuFunction create() throws BOException, RemoteException {
		// Returns a new MenuFunction per call. Its constructor is protected, so outside the
		// package this is the way in short of subclassing.
		return new MenuFunction();
	}

}
