package com.cytelin.v21.star.domain.menu;

import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

/**
 * NewMenu is the persistenceless  BO object for a nodes to be used to construct
 * the main application menu.
 * <p/>
 * This BO also implements a n-level menu structure.
 */
public class NewMenu extends NewMenuBase
        implements INewMenu {

    /**
     * Returns the node stored under menuId, or null if there is none. It is a root only when
     * menuId is one of the user's two menu ids.
     */
    public INewMenuNode getRootNode(SimplePrimaryKey menuId) {
        return getMenu(menuId);
    }
}
