package com.cytelin.v21.star.persistence.price;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Returns an implementation of IPriceBandDAO
 */
public class PriceBandDAOHome {

    /** Injected Implementation */
    public static Class getImplementation() {
        // Returns the class registered in DAOHome for IPriceBandDAO.
        return DAOHome.getInstance().getImplementation (IPriceBandDAO.class);
    }

    /** Allows the DAO implementation to be injected. */
    public static void setImplementation (Class daoImplementation) {
        // Registers the class in DAOHome under IPriceBandDAO. create() itself resolves the
        // instance through DomainFactory.
        DAOHome.getInstance().setImplementation (IPriceBandDAO.class, daoImplementation);
    }

    /**
     * Create a new DAO.
     *
     * @return the new DAO instance
     */
    public static IPriceBandDAO create() throws PersistenceConfigException {
		DomainFactory.getInstance();
		// The cast throws ClassCastException if DomainFactory returns another type.
		return (IPriceBandDAO)DomainFactory.getInstance (IPriceBandDAO.class);
    }
}
