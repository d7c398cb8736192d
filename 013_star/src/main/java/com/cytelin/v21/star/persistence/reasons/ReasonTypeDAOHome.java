/*
 * Static access point for IReasonTypeDAO that follows the same pattern as ReasonDAOHome: get and
 * set pass the implementation class to the DAOHome singleton under the IReasonTypeDAO.class key,
 * and create asks the DomainFactory singleton for an instance under the same key.
 */
package com.cytelin.v21.star.persistence.reasons;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class ReasonTypeDAOHome
{
    /** Get the DAO IReasonType implementation */
    public static Class getImplementation()
    {
        Class impl = DAOHome.getInstance().getImplementation(IReasonTypeDAO.class);
        return impl;
    }

    /** Set the DAO IReasonType implementation */
    public static void setImplementation(Class impl)
    {
        DAOHome.getInstance().setImplementation(IReasonTypeDAO.class, impl);
    }

    /** Create a new DAO IRp_reason_type */
    public static IReasonTypeDAO create() throws PersistenceConfigException
    {
        // If the factory yields an object that does not implement IReasonTypeDAO, this cast throws
        // ClassCastException.
        return (IReasonTypeDAO) DomainFactory.getInstance().getInstance(IReasonTypeDAO.class);
    }
}
