package com.cytelin.v21.star.persistence.price;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Access point for obtaining instances of IProductCodeCurrentPriceDAO components.
 *
 * @see DAOHome
 * @see DomainFactory
 */
public class ProductCodeCurrentPriceDAOHome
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
        return DAOHome.getInstance().getImplementation(IProductCodeCurrentPriceDAO.class);
    }

    /**
     * Sets the class used to implement the default IProductCodeCurrentPriceDAO. Typically used by unit test process.
     *
     * @param implementation The implementation for IProductCodeCurrentPriceDAO
     */
    public static void setImplementation(Class implementation)
    {
        DAOHome.getInstance().setImplementation(IProductCodeCurrentPriceDAO.class, implementation);
    }

    /**
     * Return configured product code current price DAO.
     *
     * @return The default product code current price DAO.
     *
     * @throws PersistenceConfigException if unable to instantiate.
     */
    public static IProductCodeCurrentPriceDAO create()
        throws PersistenceConfigException
    {
        // The instance comes from DomainFactory, keyed on the same interface as the DAOHome
        // setting. The cast throws ClassCastException if the returned object does not implement
        // IProductCodeCurrentPriceDAO.
        return (IProductCodeCurrentPriceDAO)DomainFactory.getInstance().getInstance(IProductCodeCurrentPriceDAO.class);
    }
}
