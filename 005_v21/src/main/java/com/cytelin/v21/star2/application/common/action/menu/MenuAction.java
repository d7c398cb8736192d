/*
 * Template for menu actions: execute fetches the user's menu from the injected menu service, keeps
 * it for getMenu, then hands menu and user to the subclass's createMenu and returns "success".
 * setUser must be called before execute so the service receives the right user.
 */
package com.cytelin.v21.star2.application.common.action.menu;

import com.cytelin.v21.star2.application.common.action.BaseAction;
import com.cytelin.v21.star2.application.common.action.IUserAware;
import com.cytelin.v21.star2.domain.menu.IMenu;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.service.menu.IMenuService;

public abstract class MenuAction extends BaseAction implements IUserAware
{
    private IUser user;
    private IMenuService menuService;
    private IMenu menu;

    public MenuAction(IMenuService menuService)
    {
        this.menuService = menuService;
    }

    public void setUser(IUser user)
    {
        this.user = user;
    }

    public String execute()
    {
        menu = menuService.getUserMenu(user);
        createMenu(menu, user);
        return "success";
    }

    public IMenu getMenu()
    {
        return menu;
    }

    /**
     * Called once per execute, after the menu field is set, so getMenu already returns the same
     * menu while the subclass builds from it.
     */
    protected abstract void createMenu(IMenu menu, IUser user);
}
