package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * This class is responsible for supplying access to the concrete implementations of DAO related to SupplierReturns objects
 */
public class SupplierReturnsDAOHome
{

    /**
     * Get the concrete implementation of ISupplierReturnsDAO
     *
     * @return Class object of concrete implementation
     */
    public static Class getImplementation()
    {
        // The lookup is keyed by the ISupplierReturnsDAO interface rather than by a concrete
        // class.
        return DAOHome.getInstance().getImplementation(ISupplierReturnsDAO.class);
    }

    /**
     * Set the concrete implementation of ISupplierReturnsDAO
     *
     * @param implementation
     */
    public static void setImplementation(Class implementation)
    {
        DAOHome.getInstance().setImplementation(ISupplierReturnsDAO.class, implementation);
    }

    /**
     * Creates a Data Access object for SupplierReturns
     *
     * @return ISupplierReturnsDAO implementation of Data Access Object
     * @throws PersistenceConfigException
     */
    public static ISupplierReturnsDAO create() throws PersistenceConfigException
    {
        DomainFactory.getInstance();
        // If the factory returns an object that does not implement ISupplierReturnsDAO, this cast
        // throws ClassCastException, not PersistenceConfigException.
        return (ISupplierReturnsDAO) DomainFactory.getInstance(ISupplierReturnsDAO.class);
    }
}
