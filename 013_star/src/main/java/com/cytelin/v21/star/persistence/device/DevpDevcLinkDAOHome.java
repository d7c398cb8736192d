package com.cytelin.v21.star.persistence.device;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Static access point for the IDevpDevcLinkDAO implementation, keyed by that interface in the
 * shared DAOHome and DomainFactory singletons.
 */
public class DevpDevcLinkDAOHome
{
    /**
     * Method get Implementation
     * @return the Class corresponding to the DAO defined for this DOMAIN if any defined
     */
    public static Class getImplementation()
    {
        return (Class) DAOHome.getInstance().getImplementation( IDevpDevcLinkDAO.class);
    }

    /**
     * Method set Implementation
     * @param className the Class to use as the DAO implementation for this DOMAIN
     */
    public static void setImplementation(Class className)
    {
        // Changes the class registered for every later lookup in this process.
        DAOHome.getInstance().setImplementation( IDevpDevcLinkDAO.class, className);
    }

    /**
     * Creates the IDevpDevcLinkDAO instance configured for this DOMAIN.
     */
    public static IDevpDevcLinkDAO create() throws PersistenceConfigException
    {
        // Uses whatever implementation is currently registered for IDevpDevcLinkDAO.
        return (IDevpDevcLinkDAO) DomainFactory.getInstance().getInstance(IDevpDevcLinkDAO.class);
    }
}
