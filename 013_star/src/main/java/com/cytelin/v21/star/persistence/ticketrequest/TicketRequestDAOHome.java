package com.cytelin.v21.star.persistence.ticketrequest;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Home for the ITicketRequestDAO.
 */
public class TicketRequestDAOHome
{
    /**
     * Returns the currently configured implementation of the ITicketRequestDAO.
     * 
     * @return the configured implementation.
     */
    public static Class getImplementation()
    {
        // The registry entry is keyed by the ITicketRequestDAO interface, so this getter,
        // setImplementation and create all read or write the same entry.
        return DAOHome.getInstance().getImplementation(ITicketRequestDAO.class);
    }

    /**
     * Sets the implementation for creating ITicketRequestDAO.
     * 
     * @param theImplementation an implementation of ITicketRequestDAO.
     */
    public static void setImplementation(Class theImplementation)
    {
        // Replacing the entry only affects later calls to create; DAO instances made before keep
        // the class they were built from.
        DAOHome.getInstance().setImplementation(ITicketRequestDAO.class, theImplementation);
    }

    /**
     * Generates an instance of the configured ITicketRequestDAO.
     * 
     * @return a new instance of the DAO.
     * @throws PersistenceConfigException if the configured implementation is missing or not an implementation of the
     * DAO
     */
    public static ITicketRequestDAO create() throws PersistenceConfigException
    {
        // By default, we don't need to apply any context to the home.
        DomainFactory.getInstance();
        return (ITicketRequestDAO)DomainFactory.getInstance(ITicketRequestDAO.class);
    }
}
