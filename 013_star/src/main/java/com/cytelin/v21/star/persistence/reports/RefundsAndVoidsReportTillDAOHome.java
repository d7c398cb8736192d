package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Static access point for the IRefundsAndVoidsReportTillDAO implementation that is registered with
 * DAOHome.
 */
public class RefundsAndVoidsReportTillDAOHome {
    public RefundsAndVoidsReportTillDAOHome() {
    }

    /**
     * Gets the <code>IRefundsAndVoidsReportTillDAO</code> implementation
     * class that has been set.
     *
     * @return The <code>IRefundsAndVoidsReportTillDAO</code>
     *         implementation class.
     */
    public static Class getImplementation() {
        return DAOHome.getInstance().getImplementation(IRefundsAndVoidsReportTillDAO.class);
    }

    /**
     * Sets the <code>IRefundsAndVoidsReportTillDAO</code> implementation
     * class.
     *
     * @param implementation The <code>IRefundsAndVoidsReportTillDAO</code>
     *                       implementation class.
     */
    public static void setImplementation(Class implementation) {
        DAOHome.getInstance().setImplementation(IRefundsAndVoidsReportTillDAO.class, implementation);
    }

    /**
     * Creates a new instance of <code>IRefundsAndVoidsReportTillDAO</code>
     * using the <code>DomainFactory</code>.
     *
     * @return A new instance of <code>IRefundsAndVoidsReportTillDAO</code>.
     * @throws PersistenceConfigException If there is an error initializing
     *                                    the <code>DomainFactory</code>.
     */
    public static IRefundsAndVoidsReportTillDAO create()
            throws PersistenceConfigException {
        // This call is made for its side effect only, and its result is discarded. Per the
        // javadoc, a factory initialisation error is thrown here as PersistenceConfigException.
        DomainFactory.getInstance();

        // The result is cast to the interface, so the factory must return an
        // IRefundsAndVoidsReportTillDAO.
        return (IRefundsAndVoidsReportTillDAO) DomainFactory.getInstance(IRefundsAndVoidsReportTillDAO.class);
    }
}
