package com.cytelin.v21.star.persistence.price;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Access point for obtaining instances of IRetailPriceDAO components.
 *
 * @see DAOHome
 * @see DomainFactory
 */
public class RetailPriceDAOHome
{
    /**
     * Returns the default implementation class by configuration.
     *
     * @return The default implementation class
     */
    public static Class getImplementation()
    {
        // The configured implementation is looked up by the interface class, not by any
        // implementing class.
        return DAOHome.getInstance().getImplementation(IRetailPriceDAO.class);
    }

    /**
     * Sets the class used to implement the default IRetailPriceDAO. Typically used by unit test process.
     *
     * @param implementation The implementation for IRetailPriceDAO
     */
    public static void setImplementation(Class implementation)
    {
        DAOHome.getInstance().setImplementation(IRetailPriceDAO.class, implementation);
    }

    /**
     * Return configured retail price DAO.
     *
     * @return The default RetailPrice DAO.
     *
     * @throws PersistenceConfigException if unable to instantiate.
     */
    public static IRetailPriceDAO create()
        throws PersistenceConfigException
    {
        // The instance comes from DomainFactory, keyed on the same interface. The cast throws
        // ClassCastException if the result does not implement IRetailPriceDAO.
        return (IRetailPriceDAO)DomainFactory.getInstance().getInstance(IRetailPriceDAO.class);
    }
}
