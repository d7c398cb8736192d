package com.cytelin.v21.star.persistence.shelfedgelabels;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Static access point for the IPrinterPropertyDAO implementation held in the shared DAOHome and
 * DomainFactory singletons.
 */
public class PrinterPropertyDAOHome {
    /**
     *  Gets the implementation to be used for DAO
     * <p>
     * @return Class Implementation class
     */
    public static Class getImplementation() {
        return DAOHome.getInstance().getImplementation(IPrinterPropertyDAO.class);
    }

    /**
     *  Sets the implementation to be used for DAO
     * <p>
     * @param theImplementation Implementation class
     */
    public static void setImplementation(Class theImplementation) {
        // This changes the registration in the shared DAOHome instance, so every caller in the
        // process sees the new implementation.
        DAOHome.getInstance().setImplementation(IPrinterPropertyDAO.class, theImplementation);
    }

    /**
     * Create an instance of IPrinterPropertyDAO using the current factory instance.
     *
     * @return IPrinterPropertyDAO
     * @throws PersistenceConfigException
     */
    public static IPrinterPropertyDAO create() throws PersistenceConfigException {
        DomainFactory.getInstance();
        // The instance comes from DomainFactory, keyed by the interface, and is cast to
        // IPrinterPropertyDAO.
        return (IPrinterPropertyDAO) DomainFactory.getInstance(IPrinterPropertyDAO.class);
    }
}
