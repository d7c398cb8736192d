package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class ItemSalesReportDAOHome {

    /**
     * Get the class used to implement the IItemSalesReportDAO interface.
     */
    public static Class getImplementation() {
        // Reads the registration held by DAOHome for IItemSalesReportDAO.
        return DAOHome.getInstance().getImplementation(IItemSalesReportDAO.class);
    }

    /**
     * Set the class used to implement the IItemSalesReportDAO interface.
     */
    public static void setImplementation(Class implementation) {
        // Changes only what getImplementation reports.
        DAOHome.getInstance().setImplementation(IItemSalesReportDAO.class, implementation);
    }

    /**
     * Create a DAO implementation
     *
     */
    public static IItemSalesReportDAO create() throws PersistenceConfigException {
        // Resolves through DomainFactory rather than the DAOHome lookup above, so
        // setImplementation alone does not decide what this returns.
        IItemSalesReportDAO dao = (IItemSalesReportDAO) DomainFactory.getInstance().getInstance(IItemSalesReportDAO.class);
        return dao;
    }
}
