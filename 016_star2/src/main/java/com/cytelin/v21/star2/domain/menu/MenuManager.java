package com.cytelin.v21.star2.domain.menu;

import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.persistence.menu.IMenuDAO;

/**
 * Delegates to the DAO, which is injected by setter and must be set before use.
 */
public class MenuManager implements IMenuManager
{
	private IMenuDAO menuDAO;

	public void setMenuDAO(IMenuDAO menuDAO)
	{
		this.menuDAO = menuDAO;
	}

	public IMenu getUserMenu(IUser user)
	{
		IMenu menu;
		// The DAO result is returned unchanged, including null.
		menu = menuDAO.getMenu(user);

		return menu;
	}

    /**
     * Retrieves a top level menu definition by name
     * @param name a unique menu name
     * @return a top level menu definition
     */
    public IMenuNode getTopLevelByName(String name) {
        return menuDAO.getTopLevelByName(name);
    }
}
