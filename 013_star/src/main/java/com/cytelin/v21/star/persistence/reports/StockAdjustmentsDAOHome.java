/*
 * Records which class implements IStockAdjustmentsDAO in the shared DAOHome registry and gets
 * instances of that interface from DomainFactory.
 */
package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class StockAdjustmentsDAOHome
{

    public static Class getImplementation()
    {
        return DAOHome.getInstance().getImplementation(com.cytelin.v21.star.persistence.reports.IStockAdjustmentsDAO.class);
    } //end of getImplementation()

    public static void setImplementation(Class newImplClass)
    {
        DAOHome.getInstance().setImplementation(com.cytelin.v21.star.persistence.reports.IStockAdjustmentsDAO.class, newImplClass);
    } //end of setImplementation(java.lang.Class)

    public static IStockAdjustmentsDAO create()
        throws PersistenceConfigException
    {
        DomainFactory.getInstance();
        // The no-argument getInstance call runs before this keyed lookup, and the result is cast
        // to IStockAdjustmentsDAO.
        return (IStockAdjustmentsDAO)DomainFactory.getInstance(com.cytelin.v21.star.persistence.reports.IStockAdjustmentsDAO.class);
    } //end of create()
}
