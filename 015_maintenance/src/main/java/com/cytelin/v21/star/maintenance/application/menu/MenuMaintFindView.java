package com.cytelin.v21.star.maintenance.application.menu;

import com.cytelin.v21.star.framework.application.BaseFindView;

import net.sf.navigator.menu.MenuRepository;

/**
 * Find view of the Menu Maintenance. It contains the ID of the menu that will be edited.
 */
public class MenuMaintFindView extends BaseFindView {

	/**
	 * The key of the menu that this is based on.
	 */
	private String paramMenuKey;
	/**
	 * Repository of menu components carried with the find view; this class only stores it and
	 * hands it back unchanged.
	 */
	private MenuRepository menuRepository;
	
	/**
	 * @return Returns the paramMenuKey.
	 */
	public String getParamMenuKey() {
		return paramMenuKey;
	}
	/**
	 * @param paramMenuKey
	 *            The paramMenuKey to set.
	 */
	public void setParamMenuKey(String paramMenuKey) {
		this.paramMenuKey = paramMenuKey;
	}


	public MenuRepository getMenuRepository() {
		return menuRepository;
	}

	/**
	 * No copy is made; callers share the repository object they pass in.
	 */
	public void setMenuRepository(MenuRepository menuRepository) {
		this.menuRepository = menuRepository;
	}
}
