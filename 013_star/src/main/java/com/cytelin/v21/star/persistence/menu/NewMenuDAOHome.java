package com.cytelin.v21.star.persistence.menu;

import com.cytelin.v21.star.framework.persistence.DomainFactory;

/**
 * Factory for getting a concrete type for NewMenuDAO.
 * <code>NewMenuDAOHome</code>
 */
public class NewMenuDAOHome {

    /**
     * Create instance of the appropriate configured NewMenuDAO instance
     * @return An instance of INewMenuDAO
     */
    public static INewMenuDAO create() {
        DomainFactory.getInstance();
        // The concrete DAO is whatever DomainFactory has configured for INewMenuDAO.
        return (INewMenuDAO) DomainFactory.getInstance(INewMenuDAO.class);
    }
}
