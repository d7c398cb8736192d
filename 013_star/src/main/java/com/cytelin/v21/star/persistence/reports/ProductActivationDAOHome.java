package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Home class for {@link IProductActivationDAO} implementations.
 */
public class ProductActivationDAOHome {
    /**
     * Lookup and registration are keyed by the IProductActivationDAO interface.
     */
    public static Class getImplementation() {
        return DAOHome.getInstance().getImplementation(IProductActivationDAO.class);
    }

    public static void setImplementation(Class implementation) {
        DAOHome.getInstance().setImplementation(IProductActivationDAO.class, implementation);
    }

    /**
     * Creates an instance of {@link IProductActivationDAO}.
     *
     * @return A new instance of {@link IProductActivationDAO}
     * @throws PersistenceConfigException  If the DAO cannot be created
     */
    public static IProductActivationDAO create() throws PersistenceConfigException {
        DomainFactory.getInstance();
        // The cast fails with a ClassCastException if the factory returns an object that does not
        // implement IProductActivationDAO.
        return (IProductActivationDAO)DomainFactory.getInstance(IProductActivationDAO.class);
    }
}
