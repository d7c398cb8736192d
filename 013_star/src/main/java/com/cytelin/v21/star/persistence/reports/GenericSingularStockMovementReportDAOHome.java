/*
 * Static helpers for the IGenericSingularStockMovementReportDAO interface: the implementation
 * class is read from and set on the shared DAOHome singleton, keyed by that interface, and create
 * obtains an instance from DomainFactory and casts it.
 */
package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class GenericSingularStockMovementReportDAOHome
{
    public static Class getImplementation()
    {
        return  DAOHome.getInstance().
                getImplementation(IGenericSingularStockMovementReportDAO.class);
    }

    public static void setImplementation(Class implementation)
    {
        DAOHome.getInstance().
                setImplementation(IGenericSingularStockMovementReportDAO.class, implementation);
    }

    /**
     * create does not consult getImplementation itself, and the cast throws ClassCastException if
     * the object from DomainFactory does not implement the interface.
     */
    public static IGenericSingularStockMovementReportDAO create()
            throws PersistenceConfigException
    {
        DomainFactory domainFacory = DomainFactory.getInstance();

        return (IGenericSingularStockMovementReportDAO)domainFacory.getInstance(IGenericSingularStockMovementReportDAO.class);
    }

}
