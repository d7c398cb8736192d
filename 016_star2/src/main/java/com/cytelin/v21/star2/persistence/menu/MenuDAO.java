/*
 * Builds a user's menu by streaming query rows into a menu object, and fetches a top-level node by
 * name. getMenu asks the object factory for an empty menu, sets its user, and passes every row of
 * the user's query to a MenuNodeRowHandler, which adds each node to that menu.
 */
package com.cytelin.v21.star2.persistence.menu;

import com.cytelin.v21.star2.domain.menu.IMenu;
import com.cytelin.v21.star2.domain.menu.IMenuNode;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.inf.dao.BaseSqlMapClientDao;
import com.cytelin.v21.star2.inf.factory.ObjectFactory;

import java.util.HashMap;

import org.springframework.dao.DataAccessException;

public class MenuDAO extends BaseSqlMapClientDao implements IMenuDAO {
	private static final String NAMESPACE = "Menu.";
	private static final String GET_BY_USER_METHOD = NAMESPACE + "getByUser";
    private static final String GET_TOP_LEVEL_BY_NAME_METHOD = NAMESPACE + "getTopLevelByName";

	public IMenu getMenu(IUser user) throws DataAccessException {
		// The factory must return an IMenuPIDTO for IMenu.class, or this cast throws
		// ClassCastException.
		IMenuPIDTO newMenu = (IMenuPIDTO) ObjectFactory.getInstance().getInstance(IMenu.class);
		// The user must be set before any row arrives, because MenuDTO builds its root node from
		// the user when the first node is added.
		newMenu.setUser(user);
		MenuNodeRowHandler rowHandler = new MenuNodeRowHandler(newMenu);
		// The menu is filled through the handler's callbacks, and any return value of this call is
		// ignored.
		queryForList(GET_BY_USER_METHOD, user, rowHandler);
		return (IMenu) newMenu;
	}
    
    public IMenuNode getTopLevelByName(String menuName) throws DataAccessException {
        HashMap params = new HashMap();
        params.put("name", menuName);
        return (IMenuNode)queryForObject(GET_TOP_LEVEL_BY_NAME_METHOD, params); 
    }
}
