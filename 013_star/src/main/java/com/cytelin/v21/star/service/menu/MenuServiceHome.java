/*
 * Builds a new MenuService directly on every create call rather than through DomainFactory.
 */
package com.cytelin.v21.star.service.menu;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

public class MenuServiceHome {

	public static IMenuService create() throws BOException, RemoteException {
		return new MenuService();
	}

}
