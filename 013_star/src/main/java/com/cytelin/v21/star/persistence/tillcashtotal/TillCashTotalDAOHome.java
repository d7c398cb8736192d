package com.cytelin.v21.star.persistence.tillcashtotal;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Home for the ITillCashTotalDAO.
 */
public class TillCashTotalDAOHome
{
    /**
     * Returns the currently configured implementation of the ITillCashTotalDAO.
     * 
     * @return the configured implementation.
     */
    public static Class getImplementation()
    {
        // The registry entry is keyed by the ITillCashTotalDAO interface, so this getter,
        // setImplementation and create all read or write the same entry.
        return DAOHome.getInstance().getImplementation(ITillCashTotalDAO.class);
    }

    /**
     * Sets the implementation for creating ITillCashTotalDAO.
     * 
     * @param theImplementation an implementation of ITillCashTotalDAO.
     */
    public static void setImplementation(Class theImplementation)
    {
        // Replacing the entry only affects later calls to create; DAO instances made before keep
        // the class they were built from.
        DAOHome.getInstance().setImplementation(ITillCashTotalDAO.class, theImplementation);
    }

    /**
     * Generates an instance of the configured ITillCashTotalDAO.
     * 
     * @return a new instance of the DAO.
     * @throws PersistenceConfigException if the configured implementation is missing or not an implementation of the
     * DAO
     */
    static public ITillCashTotalDAO create() throws PersistenceConfigException
    {
        // By default, we don't need to apply any context to the home.
        DomainFactory.getInstance();
        return (ITillCashTotalDAO)DomainFactory.getInstance(ITillCashTotalDAO.class);
    }
}
