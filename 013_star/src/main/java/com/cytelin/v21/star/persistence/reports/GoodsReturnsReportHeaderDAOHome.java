package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * This home acts as a facade into the DAOHome for IGoodsReturnsReportHeaderDAO.
 */
public class GoodsReturnsReportHeaderDAOHome
{
    
    /**
     * Gets the implementation to be used for the IGoodsReturnsReportHeaderDAO.
     */
    public static Class getImplementation() {
        // Both implementation methods use the IGoodsReturnsReportHeaderDAO interface as the
        // registry key.
        return DAOHome.getInstance().getImplementation(IGoodsReturnsReportHeaderDAO.class);
    }
    
    /**
     * Pass in an implementation to be used for the IGoodsReturnsReportHeaderDAO.
     * This must be a class which implements (or extends)
     * IGoodsReturnsReportHeaderDAO.
     */
    public static void setImplementation(Class implementation) {
        DAOHome.getInstance().setImplementation(IGoodsReturnsReportHeaderDAO.class, implementation);
    }
    
    /**
     * Creates an instance of IGoodsReturnsReportHeaderDAO through the DomainFactory.
     */
    public static IGoodsReturnsReportHeaderDAO create()
        throws PersistenceConfigException
    {
        // The instance is obtained from DomainFactory by interface, then cast. An object that does
        // not implement IGoodsReturnsReportHeaderDAO fails here with ClassCastException.
        return (IGoodsReturnsReportHeaderDAO) DomainFactory.getInstance().getInstance(IGoodsReturnsReportHeaderDAO.class);
    }
    
}
