/*
 * Static access to the DAOHome registry entry for IStockTakeListBaseDAO: read or replace the
 * registered implementation class, and create an instance through DomainFactory cast to that
 * interface.
 */
package com.cytelin.v21.star.persistence.stockcount;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Registry for IStockTakeListBaseDAO
 */

public class StockTakeListBaseDAOHome
    {
    public StockTakeListBaseDAOHome() {}

    public static Class getImplementation()
        {
        return (DAOHome.getInstance().getImplementation(IStockTakeListBaseDAO.class));
        }

    public static void setImplementation(Class implementation)
        {
        DAOHome.getInstance().setImplementation(IStockTakeListBaseDAO.class, implementation);
        }

    public static IStockTakeListBaseDAO create() throws PersistenceConfigException
        {
        // The result of this call is discarded; only the typed lookup below is returned.
        DomainFactory.getInstance();
        return (IStockTakeListBaseDAO)DomainFactory.getInstance(IStockTakeListBaseDAO.class);
        }
    }
