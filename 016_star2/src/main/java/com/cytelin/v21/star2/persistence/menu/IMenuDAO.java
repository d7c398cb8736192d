/*
 * Contract for loading a user's whole menu, or a single top-level node by its name.
 */
package com.cytelin.v21.star2.persistence.menu;

import com.cytelin.v21.star2.domain.menu.IMenu;
import com.cytelin.v21.star2.domain.menu.IMenuNode;
import com.cytelin.v21.star2.domain.user.IUser;

import org.springframework.dao.DataAccessException;

public interface IMenuDAO {

	public IMenu getMenu(IUser user) throws DataAccessException;
	
	public IMenuNode getTopLevelByName(String menuName) throws DataAccessException;
}
