/*
 * Resolves the root node by passing the inherited user's initial menu to the inherited getMenu
 * lookup.
 */
package com.cytelin.v21.star2.domain.menu;

import com.cytelin.v21.star2.persistence.menu.MenuDTO;

public class Menu extends MenuDTO implements IMenu
{
    public IMenuNode getRootNode()
    {
        return getMenu(user.getInitialMenu());
    }
}
