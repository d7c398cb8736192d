package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Static access to the IPriceReportDAO implementation registered in the shared DAOHome.
 */
public class PriceReportDAOHome {

    /**
     * Gets implementation.
     *
     * @return the implementation
     */
    public static Class getImplementation() {
        return DAOHome.getInstance().getImplementation(IPriceReportDAO.class);
    }

    /**
     * Sets implementation.
     *
     * @param impl the impl
     */
    public static void setImplementation(Class impl) {
        // Replaces the class that every later lookup of IPriceReportDAO returns.
        DAOHome.getInstance().setImplementation(IPriceReportDAO.class, impl);
    }

    /**
     * Obtain a new instance of a IPriceReportDAO
     *
     * @return The instance
     * @throws com.cytelin.v21.star.framework.persistence.PersistenceConfigException If an instance of IPriceReportDAO cannot be created because of a configuration error
     * @see com.cytelin.v21.star.persistence.reports.IPriceReportDAO
     */
    public static IPriceReportDAO create() throws PersistenceConfigException {
        DomainFactory.getInstance();
        // The instance comes from DomainFactory and is cast to IPriceReportDAO.
        return (IPriceReportDAO) DomainFactory.getInstance(IPriceReportDAO.class);
    }
}
