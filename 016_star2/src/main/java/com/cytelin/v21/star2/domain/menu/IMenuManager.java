/*
 * Contract for fetching a given user's menu and a named top-level menu node.
 */
package com.cytelin.v21.star2.domain.menu;

import com.cytelin.v21.star2.domain.user.IUser;

public interface IMenuManager
{
	public IMenu getUserMenu (IUser user);

    public IMenuNode getTopLevelByName(String name);
}
