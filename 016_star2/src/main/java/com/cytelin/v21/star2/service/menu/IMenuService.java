/*
 * Contract for getting the menu that belongs to a given user.
 */
package com.cytelin.v21.star2.service.menu;

import com.cytelin.v21.star2.domain.menu.IMenu;
import com.cytelin.v21.star2.domain.user.IUser;

public interface IMenuService {

	IMenu getUserMenu(IUser currentUser);

}
