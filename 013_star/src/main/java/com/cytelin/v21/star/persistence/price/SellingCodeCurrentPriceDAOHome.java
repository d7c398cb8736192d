package com.cytelin.v21.star.persistence.price;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Access point for obtaining instances of ISellingCodeCurrentPriceDAO components.
 *
 * @see DAOHome
 * @see DomainFactory
 */
public class SellingCodeCurrentPriceDAOHome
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
        return DAOHome.getInstance().getImplementation(ISellingCodeCurrentPriceDAO.class);
    }

    /**
     * Sets the class used to implement the default ISellingCodeCurrentPriceDAO. Typically used by unit test process.
     *
     * @param implementation The implementation for ISellingCodeCurrentPriceDAO
     */
    public static void setImplementation(Class implementation)
    {
        DAOHome.getInstance().setImplementation(ISellingCodeCurrentPriceDAO.class, implementation);
    }

    /**
     * Return configured selling code current price DAO.
     *
     * @return The default Selling code current price DAO.
     *
     * @throws PersistenceConfigException if unable to instantiate.
     */
    public static ISellingCodeCurrentPriceDAO create()
        throws PersistenceConfigException
    {
        // The instance comes from DomainFactory, keyed on the same interface as the DAOHome
        // setting. The cast throws ClassCastException if the returned object does not implement
        // ISellingCodeCurrentPriceDAO.
        return (ISellingCodeCurrentPriceDAO)DomainFactory.getInstance().getInstance(ISellingCodeCurrentPriceDAO.class);
    }
}
