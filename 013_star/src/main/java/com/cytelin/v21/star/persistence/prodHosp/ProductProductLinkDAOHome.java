package com.cytelin.v21.star.persistence.prodHosp;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * DAO Home is used to alter DAO classes at runtime.
 */
public class ProductProductLinkDAOHome {

    public static Class getImplementation() {
        return DAOHome.getInstance().getImplementation(IProductProductLinkDAO.class);
    }

    /**
     * Set the DAO implementation of {@link IProductProductLinkDAO}
     *
     * @param implementation the DAO implementation class
     */
    public static void setImplementation(Class implementation) {
        // Replaces the implementation class registered for IProductProductLinkDAO in the shared
        // DAOHome instance.
        DAOHome.getInstance().setImplementation(IProductProductLinkDAO.class, implementation);
    }

    /**
     * The cast succeeds only if the factory returns an object implementing IProductProductLinkDAO;
     * otherwise a ClassCastException escapes instead of a PersistenceConfigException.
     */
    public static IProductProductLinkDAO create() throws PersistenceConfigException {
        DomainFactory.getInstance();
        return (IProductProductLinkDAO) DomainFactory.getInstance(IProductProductLinkDAO.class);
    }
}
