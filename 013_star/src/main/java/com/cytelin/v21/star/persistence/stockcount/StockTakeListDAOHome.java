package com.cytelin.v21.star.persistence.stockcount;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class StockTakeListDAOHome 
{
    public StockTakeListDAOHome() {
    }

    /**
    * Get the implementation class for DAOs of this type.
    *
    * @return  the implementation class
    */
    public static Class getImplementation()
    {
        // Keyed by the IStockTakeListDAO interface, the same key that create() passes to
        // DomainFactory.
        return DAOHome.getInstance().getImplementation(IStockTakeListDAO.class);
    }
    
    /**
    * Set the implementation class for DAOs of this type.
    *
    * @param implementation  the implementation class
    */
    public static void setImplementation(Class implementation)
    {
        DAOHome.getInstance().setImplementation(IStockTakeListDAO.class, implementation);
    }

    /**
    * Obtains an IStockTakeListDAO through <code>DomainFactory.getInstance(...)</code>.
    *
    * @return  the IStockTakeListDAO
    */
    public static IStockTakeListDAO create()
        throws PersistenceConfigException
    {
        DomainFactory.getInstance();
        // The factory result is cast to IStockTakeListDAO, so an object that does not implement it
        // fails here with ClassCastException.
        return (IStockTakeListDAO)DomainFactory.getInstance(IStockTakeListDAO.class);
    }
}
