/*
 * Gives static access to the IStockCountFormBaseDAO: reading or replacing the implementation class
 * registered in the shared DAOHome, and creating an instance through the shared DomainFactory.
 * create reads from DomainFactory rather than DAOHome.
 */
package com.cytelin.v21.star.persistence.stockcount;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class StockCountFormBaseDAOHome
{
    public static Class getImplementation()
    {
        return DAOHome.getInstance().getImplementation(IStockCountFormBaseDAO.class);
    }
    
    public static void setImplementation(Class implementation)
    {
        DAOHome.getInstance().setImplementation(IStockCountFormBaseDAO.class, implementation);
    }

    public static IStockCountFormBaseDAO create()  throws PersistenceConfigException
    {
        DomainFactory factory = DomainFactory.getInstance();
        return (IStockCountFormBaseDAO) factory.getInstance(IStockCountFormBaseDAO.class);
    }
}
