package com.cytelin.v21.star.persistence.reasons;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * 
 * DAO Home for persistence objects SubReason
 *
 */
public class SubReasonDAOHome {

    /**
     * A static method which returns implementation class.
     */
    public static Class getImplementation() {
        Class implementation = DAOHome.getInstance().getImplementation(ISubReasonDAO.class);
        return implementation;
    }

    /**
     * Set the implementation for the DAO interface.
     * 
     * @param implementation
     */
    public static void setImplementation(Class implementation) {
        // Replaces the class registered for ISubReasonDAO in the shared DAOHome singleton, so
        // every later lookup sees it.
        DAOHome.getInstance().setImplementation(ISubReasonDAO.class, implementation);
    }

    /**
     * Returns a DAO instance compatible to a given DAO interface.
     * 
     * @throws PersistenceConfigException
     */
    public static ISubReasonDAO create() throws PersistenceConfigException {
        // All three methods key on ISubReasonDAO.class, but create() asks DomainFactory rather
        // than DAOHome. The cast throws ClassCastException if the returned object does not
        // implement ISubReasonDAO.
        ISubReasonDAO pd = (ISubReasonDAO) DomainFactory.getInstance().getInstance(ISubReasonDAO.class);
        return pd;
    }

}
