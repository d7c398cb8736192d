package com.cytelin.v21.star.persistence.menu;

import com.cytelin.v21.star.persistence.applicationuser.ApplicationUserDTO;

/**
 * Interface to specify a menu from the persistence point of view.
 */
public interface IPersistenceMenuDTO extends INewMenuDTO {

    /**
     * Sets the user for whom this menu is intended.
     * @param user the user for whom this menu is intended
     */
    void setUser(ApplicationUserDTO user);

    /**
     * Adds the given menu node as a top level node to this menu.
     * @param menuNode the menu node to be added
     */
    void addMenuNode(IPersistenceMenuNodeDTO menuNode);

}
