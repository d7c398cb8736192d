/*
 * Row callback used while loading a menu. Each row is added to the given menu and also collected
 * in a list.
 */
package com.cytelin.v21.star2.persistence.menu;

import com.cytelin.v21.star2.inf.dao.ibatis.IListRowHandler;

import java.util.ArrayList;
import java.util.List;

public class MenuNodeRowHandler implements IListRowHandler {

	private List results;
	private IMenuPIDTO menu;

	public MenuNodeRowHandler(IMenuPIDTO menu) {
		this.menu = menu;
	}

	public List getResults() {
		if (results == null) {
			results = new ArrayList();
		}
		return results;
	}

	/**
	 * Each row must be an IMenuNodePIDTO, or the cast throws. The node reaches the menu before it
	 * is recorded in results.
	 */
	public void handleRow(Object object) {
		IMenuNodePIDTO menuNode = (IMenuNodePIDTO) object;
		menu.addMenuNode(menuNode);
		if (results == null) {
			results = new ArrayList();
		}
		results.add(object);
	}

}
