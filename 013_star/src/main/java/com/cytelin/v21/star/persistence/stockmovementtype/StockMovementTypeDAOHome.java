/*
 * Binds IStockMovementTypeDAO to a concrete class and hands out instances. getImplementation and
 * setImplementation read and replace the class registered for the interface in the DAOHome
 * singleton. create instead asks DomainFactory for an instance of the interface, first touching
 * the factory singleton.
 */
package com.cytelin.v21.star.persistence.stockmovementtype;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class StockMovementTypeDAOHome
{
    public static Class getImplementation()
    {
        return DAOHome.getInstance().getImplementation(IStockMovementTypeDAO.class);
    }

    /**
     * Replaces the implementation class that DAOHome keeps for this interface.
     */
    public static void setImplementation(Class clazz)
    {
        DAOHome.getInstance().setImplementation(IStockMovementTypeDAO.class, clazz);
    }

    public static IStockMovementTypeDAO create() throws PersistenceConfigException
    {

        // Makes sure the domain factory is initialised before the lookup.
        DomainFactory.getInstance();

        // The cast throws ClassCastException if the factory returns an object that does not
        // implement IStockMovementTypeDAO.
        return (IStockMovementTypeDAO) DomainFactory.getInstance(IStockMovementTypeDAO.class);

    }

}
