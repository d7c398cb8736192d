/*
 * Reads and replaces the implementation class that DAOHome holds for IPurchaseOrderSubtypeDAO.
 * Separately, create obtains a DAO instance through DomainFactory, calling its no-argument
 * getInstance before the typed lookup, in the same way as the line DAO home.
 */
package com.cytelin.v21.star.persistence.purchaseorder;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class PurchaseOrderSubtypeDAOHome
{
    public static Class getImplementation()
    {
        return DAOHome.getInstance().getImplementation(IPurchaseOrderSubtypeDAO.class);
    }

    public static void setImplementation(Class implementation)
    {
        DAOHome.getInstance().setImplementation(IPurchaseOrderSubtypeDAO.class, implementation);
    }

    public static IPurchaseOrderSubtypeDAO create() throws PersistenceConfigException
    {
        DomainFactory.getInstance(); // initialise the factory singleton before the lookup
        return (IPurchaseOrderSubtypeDAO) DomainFactory.getInstance(IPurchaseOrderSubtypeDAO.class);
    }
}
