/*
 * Gives static access to the IStockValueDAO binding: the implementation class is read and replaced
 * through the shared DAOHome instance, and new DAO instances come from DomainFactory keyed by the
 * same interface.
 */
package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * A class that returns default DAO Implementation instances.
 */
public class StockValueDAOHome
{
    /** See {@link DAOHome#getImplementation} */
    public static Class getImplementation()
    {
        // Reads the entry that setImplementation below writes, because both use
        // IStockValueDAO.class as the key.
        return DAOHome.getInstance().getImplementation(IStockValueDAO.class);
    }

    /** See {@link DAOHome#setImplementation} */
    public static void setImplementation(Class implementation)
    {
        DAOHome.getInstance().setImplementation(IStockValueDAO.class, implementation);
    }

    /** See {@link DomainFactory#getInstance} */
    public static IStockValueDAO create()
        throws PersistenceConfigException
    {
	DomainFactory.getInstance();
	// The factory is looked up by interface, not by a concrete class, so callers depend only on
	// IStockValueDAO.
	return (IStockValueDAO) DomainFactory.getInstance(IStockValueDAO.class);
    }

}
