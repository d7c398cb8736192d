/*
 * Static access point for IReasonDAO: the implementation class is read from or stored in the
 * DAOHome singleton under the IReasonDAO.class key, and create gets an instance from the
 * DomainFactory singleton under the same key.
 */
package com.cytelin.v21.star.persistence.reasons;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class ReasonDAOHome
{
    /** Get the DAO IReason implementation */
    public static Class getImplementation()
    {
        Class impl = DAOHome.getInstance().getImplementation(IReasonDAO.class);
        return impl;
    }

    /** Set the DAO IReason implementation */
    public static void setImplementation(Class impl)
    {
        DAOHome.getInstance().setImplementation(IReasonDAO.class, impl);
    }

    /** Create a new DAO IRp_reason */
    public static IReasonDAO create() throws PersistenceConfigException
    {
        // If the factory returns an object that does not implement IReasonDAO, this cast throws
        // ClassCastException.
        return (IReasonDAO) DomainFactory.getInstance().getInstance(IReasonDAO.class);
    }
}
