package com.cytelin.v21.star.persistence.product;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 *  Home for DAO<BR>
 *   Retrieves DAO implementations<BR>
 */
 public class DeprecatedProductMetricDAOHome {


    /**
     * Get the implementation class for the DeprecatedProductMetricDAO DAO
     *
     * @return the implementation class
     */
    public static Class getImplementation()
    {
        // The lookup is keyed by the interface IDeprecatedProductMetricDAO, not by a concrete
        // class.
        return DAOHome.getInstance().getImplementation(IDeprecatedProductMetricDAO.class);
    }

    /**
     * Override the default implementation class with another
     *
     * @param implementation The override
     */
    public static void setImplementation( Class implementation ) {
        // The override is registered on the DAOHome instance, so later lookups for this interface
        // through it return the new class.
        DAOHome.getInstance().setImplementation(IDeprecatedProductMetricDAO.class, implementation);
    }

    /**
     * Client interface for the creation of the DeprecatedProductMetricDAO DAO
     *
     * @return the DAO instance
     *
     * @throws PersistenceConfigException on persistence configuration error
     */
    public static IDeprecatedProductMetricDAO create()
            throws PersistenceConfigException {
        // Initialise the domain factory before looking up the DAO

        DomainFactory.getInstance();

        // The cast throws ClassCastException if DomainFactory returns an object not implementing
        // IDeprecatedProductMetricDAO.
        return (IDeprecatedProductMetricDAO) DomainFactory.getInstance(IDeprecatedProductMetricDAO.class);
    }
}
