/*
 * Static entry point for the ISprbProdLinkDAO. It reads or replaces the implementation class that
 * DAOHome keeps for that interface, and create obtains the instance from DomainFactory. The result
 * is cast, so whatever DomainFactory returns must implement ISprbProdLinkDAO.
 */
package com.cytelin.v21.star.persistence.product;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class SprbProdLinkDAOHome {
    public static Class getImplementation() {
        return DAOHome.getInstance().getImplementation(ISprbProdLinkDAO.class);
    }

    public static void setImplementation(Class implementation) {
        DAOHome.getInstance().setImplementation(ISprbProdLinkDAO.class, implementation);
    }

    public static ISprbProdLinkDAO create() throws PersistenceConfigException {
        return (ISprbProdLinkDAO) DomainFactory.getInstance().getInstance(ISprbProdLinkDAO.class);
    }
}
