/*
 * Serves menu lookups by handing each retrieveSubMenu call to a fresh domain object from
 * MenuHome.create and returning its RecordBlock unchanged, with no logging or exception wrapping.
 */
package com.cytelin.v21.star.service.menu;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.menu.MenuHome;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.rmi.RemoteException;

public class MenuService extends BusinessObject implements IMenuService {

	/**
	 * The empty body still runs the BusinessObject no-argument constructor implicitly.
	 */
	public MenuService() throws BOException, RemoteException {

	}
	public RecordBlock retrieveSubMenu(SimplePrimaryKey applicationUser,
											SimplePrimaryKey ref)
		throws BOException, RemoteException {
		return (MenuHome.create().retrieveSubMenu(applicationUser, ref));
	}
	public RecordBlock retrieveSubMenu( SimplePrimaryKey ref)
	  throws BOException, RemoteException {
		return (MenuHome.create().retrieveSubMenu(ref));
	}

}
