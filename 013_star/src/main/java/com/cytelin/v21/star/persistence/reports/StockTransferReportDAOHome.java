/*
 * Static access point for the IStockTransferReportDAO interface: getImplementation and
 * setImplementation read or replace the class registered under that interface in the shared
 * DAOHome instance.
 */
package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class StockTransferReportDAOHome {
    
    public static Class getImplementation() {
        return DAOHome.getInstance().getImplementation(IStockTransferReportDAO.class);
    }
    
    public static void setImplementation(Class implementation) {
        DAOHome.getInstance().setImplementation(IStockTransferReportDAO.class, implementation);
    }
    
    /**
     * Obtains the DAO from DomainFactory keyed by the interface and casts it; an object of any
     * other type throws ClassCastException.
     */
    public static IStockTransferReportDAO create()  throws PersistenceConfigException {
                DomainFactory.getInstance();
                return (IStockTransferReportDAO) DomainFactory.getInstance(IStockTransferReportDAO.class);
            }
}
