package com.cytelin.v21.star.persistence.readonly;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * GeogRegionReadOnlyDAOHome provides access to the GeogRegionReadOnlyDAO
 * interface through static methods to configure and create
 */
public class GeogRegionReadOnlyDAOHome {

    /**
     * Returns the class implementing the GeogRegionReadOnlyDAO interface.
     *
     * @return a {@link Class} object specifying the GeogRegionReadOnlyDAO implementation.
     */
    public static Class getImplementation() {
        // The implementation is looked up in the shared DAOHome registry, keyed by the interface
        // class.
        return DAOHome.getInstance().getImplementation(IGeogRegionReadOnlyDAO.class);
    }

    /**
     * Sets the class to be used by the get methods to return an instance of
     * GeogRegionReadOnlyDAO.  The class must implement IGeogRegionReadOnlyDAO and must have a
     * no-argument constructor.
     *
     * @param c - the GeogRegionReadOnlyDAO class to use.
     */
    public static void setImplementation(Class c) {
        DAOHome.getInstance().setImplementation(IGeogRegionReadOnlyDAO.class, c);
    }

    /**
     * Creates a instance of the appropriate IGeogRegionReadOnlyDAO object based on the Domain
     * Factory
     *
     * @return the IGeogRegionReadOnlyDAO instance supplied by the domain factory
     * @throws PersistenceConfigException
     */
    public static IGeogRegionReadOnlyDAO create() throws PersistenceConfigException {
        // The result of this no-argument call is discarded.
        DomainFactory.getInstance();
        // The cast fails with a ClassCastException if the factory returns an object that does not
        // implement the interface.
        return (IGeogRegionReadOnlyDAO)DomainFactory.getInstance(IGeogRegionReadOnlyDAO.class);
    }

}
