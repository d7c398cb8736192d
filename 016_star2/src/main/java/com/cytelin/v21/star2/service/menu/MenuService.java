/*
 * Returns a user's menu by asking a manager supplied through a setter.
 */
package com.cytelin.v21.star2.service.menu;

import com.cytelin.v21.star2.domain.menu.IMenu;
import com.cytelin.v21.star2.domain.menu.IMenuManager;
import com.cytelin.v21.star2.domain.user.IUser;

public class MenuService implements IMenuService {

	private IMenuManager menuManager;

	public MenuService() {
		super();
	}

	/**
	 * Must be called before getUserMenu, since the field starts null and getUserMenu calls it
	 * directly.
	 */
	public void setMenuManager(IMenuManager menuManager) {
		this.menuManager=menuManager;		
	}

	public IMenu getUserMenu(IUser currentUser) {
		IMenu userMenu=menuManager.getUserMenu(currentUser);		
		return userMenu;
	}

}
