/*
 * Building side of a menu: it receives its user and accepts nodes.
 */
package com.cytelin.v21.star2.persistence.menu;

import com.cytelin.v21.star2.persistence.user.IUserDTO;

public interface IMenuPIDTO extends IMenuDTO {

	void addMenuNode(IMenuNodePIDTO menuNode);

	void setUser(IUserDTO user);
}
