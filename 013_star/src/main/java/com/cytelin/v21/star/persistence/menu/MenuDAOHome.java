package com.cytelin.v21.star.persistence.menu;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Provides convenience access to MenuDAO.
 */
public class MenuDAOHome {
    /**
     * Determines the implementation to choose
     * @return the Class of the implementation that would be instantiated if create is called.
     */
    public static Class getImplementation() {
        // The lookup is keyed on IMenuDAO.class, the same key setImplementation writes under.
        return DAOHome.getInstance().getImplementation(IMenuDAO.class);
    }

    /**
    * Changes the implementation to use for this interface.
    * @param implementation the implementation to set this DAOHome to use
    */
    public static void setImplementation(Class implementation) {
        // Replaces the class registered for IMenuDAO.class; getImplementation() reports it
        // afterwards.
        DAOHome.getInstance().setImplementation(IMenuDAO.class, implementation);
    }

    /**
    * Creates a new MenuDAO object using the default implementation for the application
    * @return a new MenuDAO
    * @throws PersistenceConfigException if an exception occurs creating the persistence object
    */
    public static IMenuDAO create() throws PersistenceConfigException {
        DomainFactory.getInstance();
        return (IMenuDAO) DomainFactory.getInstance(IMenuDAO.class);
    }
}
