package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class OrderBookDAOHome {

    /**
     * Get the class used to implement the IOrderBookDAO interface.
     */
    public static Class getImplementation() {
        // Reads the DAOHome registration for IOrderBookDAO.
        return DAOHome.getInstance().getImplementation(IOrderBookDAO.class);
    }

    /**
     * Set the class used to implement the IOrderBookDAO interface.
     */
    public static void setImplementation(Class implementation) {
        // Changes only what getImplementation reports.
        DAOHome.getInstance().setImplementation(IOrderBookDAO.class, implementation);
    }

    /**
     * Create a DAO implementation
     *
     */
    public static IOrderBookDAO create() throws PersistenceConfigException {
        // Resolved through DomainFactory, not through the DAOHome registration above.
        IOrderBookDAO dao = (IOrderBookDAO) DomainFactory.getInstance().getInstance(IOrderBookDAO.class);
        return dao;
    }
}
