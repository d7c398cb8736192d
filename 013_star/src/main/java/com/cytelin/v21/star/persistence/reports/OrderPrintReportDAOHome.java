package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class OrderPrintReportDAOHome {

    /**
     * Get the class used to implement the IOrderPrintReportDAO interface.
     */
    public static Class getImplementation() {
        // Reads the DAOHome registration for IOrderPrintReportDAO.
        return DAOHome.getInstance().getImplementation(IOrderPrintReportDAO.class);
    }

    /**
     * Set the class used to implement the IOrderPrintReportDAO interface.
     */
    public static void setImplementation(Class implementation) {
        // Changes only what getImplementation reports.
        DAOHome.getInstance().setImplementation(IOrderPrintReportDAO.class, implementation);
    }

    /**
     * Create a DAO implementation
     *
     */
    public static IOrderPrintReportDAO create() throws PersistenceConfigException {
        // Resolved through DomainFactory, so the DAOHome registration is not consulted here.
        IOrderPrintReportDAO dao = (IOrderPrintReportDAO) DomainFactory.getInstance().getInstance(IOrderPrintReportDAO.class);
        return dao;
    }
}
