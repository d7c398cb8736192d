package com.cytelin.v21.star.persistence.menu;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.persistence.applicationuser.ApplicationUserDTO;

/**
 * Menu DAO; retrieves menu information.
 * Uses new version of object model.
 */


public interface INewMenuDAO {

    /**
     * Look up the menu for the given user.
     * @param user the user for whom to look up the menu
     * @return the menu for the given user
     * @throws PersistenceException exception if retrieving the menu fails
     */
    SingleRecordBlock getMenu(ApplicationUserDTO user) throws PersistenceException;

}
