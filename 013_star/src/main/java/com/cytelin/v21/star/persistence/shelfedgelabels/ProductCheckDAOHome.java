/*
 * Looks up and registers the class implementing IProductCheckDAO through the shared DAOHome, and
 * builds DAO instances through DomainFactory.
 */
package com.cytelin.v21.star.persistence.shelfedgelabels;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class ProductCheckDAOHome
{
    public static Class getImplementation()
    {
        return DAOHome.getInstance().getImplementation( IProductCheckDAO.class);
    }

    public static void setImplementation(Class implementation)
    {
        DAOHome.getInstance().setImplementation( IProductCheckDAO.class, implementation);
    }

    public static IProductCheckDAO create() throws PersistenceConfigException
    {
        DomainFactory.getInstance();
        // The cast assumes DomainFactory returns an IProductCheckDAO for this key; any other type
        // fails with ClassCastException.
        return (IProductCheckDAO) DomainFactory.getInstance( IProductCheckDAO.class);
    }
}
