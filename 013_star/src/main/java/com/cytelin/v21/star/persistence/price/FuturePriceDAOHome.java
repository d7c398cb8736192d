package com.cytelin.v21.star.persistence.price;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Referenced by business objects to obtain a data access object class (for creating, reading, updating and deleting
 * entities).
 */
public class FuturePriceDAOHome {
    /**
     * Returns the class registered with DAOHome for IFuturePriceDAO. setImplementation replaces
     * it.
     */
    public static Class getImplementation() {
        return DAOHome.getInstance().getImplementation(IFuturePriceDAO.class);
    }

    public static void setImplementation(Class implementation) {
        DAOHome.getInstance().setImplementation(IFuturePriceDAO.class, implementation);
    }

    /**
     * Returns the instance DomainFactory supplies for IFuturePriceDAO, cast to that interface.
     */
    public static IFuturePriceDAO create() throws PersistenceConfigException {
        DomainFactory.getInstance();
        return (IFuturePriceDAO) DomainFactory.getInstance(IFuturePriceDAO.class);
    }
}
