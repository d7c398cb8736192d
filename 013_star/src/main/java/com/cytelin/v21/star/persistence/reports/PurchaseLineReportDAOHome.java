package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * A factory for creating IPurchaseLineReportDAO.
 *
 */
public class PurchaseLineReportDAOHome
{
    /**
     * A factory for obtaining the current IPurchaseLineReportDAO implementation class. Returns an instance class only,
     * not an actual instance of the implementation.
     *
     * @return the current IPurchaseLineReportDAO implementation class
     */
    public static Class getImplementation()
    {
        return DAOHome.getInstance().getImplementation(IPurchaseLineReportDAO.class);
    }

    /**
     * Sets the implementation of IPurchaseLineReportDAO to use for future requests on create.
     *
     * @param iPurchaseLineReportDAOImpl Class the new implementation class
     */
    public static void setImplementation(Class iPurchaseLineReportDAOImpl)
    {
        // Affects only later create calls. Objects already created keep their class.
        DAOHome.getInstance().setImplementation(IPurchaseLineReportDAO.class, iPurchaseLineReportDAOImpl);
    }

    /**
     * Creates a new instance of IPurchaseLineReportDAO.
     *
     * @return a new instance of IPurchaseLineReportDAO
     */
    public static IPurchaseLineReportDAO create() throws PersistenceConfigException
    {
        DomainFactory.getInstance(); // Ensure the factory is initialized.
        // Throws ClassCastException if the configured class does not implement
        // IPurchaseLineReportDAO.
        return (IPurchaseLineReportDAO) DomainFactory.getInstance(IPurchaseLineReportDAO.class);
    }
}
