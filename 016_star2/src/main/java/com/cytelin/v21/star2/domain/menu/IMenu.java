/*
 * Domain menu type that adds access to the root node of its menu tree.
 */
package com.cytelin.v21.star2.domain.menu;

import com.cytelin.v21.star2.persistence.menu.IMenuDTO;

public interface IMenu extends IMenuDTO
{
    IMenuNode getRootNode();
}
