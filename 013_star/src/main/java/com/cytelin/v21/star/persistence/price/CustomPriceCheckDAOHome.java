package com.cytelin.v21.star.persistence.price;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Referenced by business objects to obtain a data access object class (for creating, reading, updating and deleting
 * entities).
 */
public class CustomPriceCheckDAOHome {
    /**
     * Returns the class registered with DAOHome for ICustomPriceCheckDAO. setImplementation
     * replaces it.
     */
    public static Class getImplementation() {
        return DAOHome.getInstance().getImplementation(ICustomPriceCheckDAO.class);
    }

    public static void setImplementation(Class implementation) {
        DAOHome.getInstance().setImplementation(ICustomPriceCheckDAO.class, implementation);
    }

    /**
     * Returns the instance DomainFactory supplies for ICustomPriceCheckDAO, cast to that
     * interface.
     */
    public static ICustomPriceCheckDAO create() throws PersistenceConfigException {
        DomainFactory.getInstance();
        return (ICustomPriceCheckDAO) DomainFactory.getInstance(ICustomPriceCheckDAO.class);
    }
}
