package com.cytelin.v21.star.persistence.price;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * DAO Home for Local Prices
 *
 */
public class LocalPriceDAOHome
    {

    /**
     * Return the DAO implementation
     * @return LocalPriceDAO Implementation
     */
    public static Class getImplementation()
        {
        return DAOHome.getInstance().getImplementation( ILocalPriceDAO.class );
        }

    /**
     * Set the implementation
     *
     * @param implementation the implementation to be set
     */
     public static void setImplementation( Class implementation )
        {
        // Stored under ILocalPriceDAO.class, the key that getImplementation reads back.
        DAOHome.getInstance().setImplementation( ILocalPriceDAO.class, implementation );
        }

    /**
     * Get the instance
     *
     * @return ILocalPriceDAO instance
     * @throws com.cytelin.v21.star.framework.persistence.PersistenceConfigException
     */
    public static ILocalPriceDAO create()
        throws PersistenceConfigException
        {
        // The no-argument accessor runs before the typed lookup, and its result is discarded.
        DomainFactory.getInstance();
        // The cast throws ClassCastException if the object built for this key does not implement
        // ILocalPriceDAO.
        return (ILocalPriceDAO) DomainFactory.getInstance( ILocalPriceDAO.class );
        }
    }
