/*
 * Form view for the menu page that holds one flag, menusFound, on top of what BaseValidatorView
 * provides.
 */
package com.cytelin.v21.star.maintenance.application.menu;

import com.cytelin.v21.star.framework.application.BaseValidatorView;

/**
 * view of the Menu.
 */
public class MenuView extends BaseValidatorView {

	private boolean menusFound;

	public boolean isMenusFound() {
		return menusFound;
	}

	public void setMenusFound(boolean menusFound) {
		this.menusFound = menusFound;
	}
}
