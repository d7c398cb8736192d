/*
 * Static entry points for the system status DAO, each keyed by the ISystemStatusDAO interface in
 * shared registries. The implementation class is read and replaced in DAOHome, while create asks
 * DomainFactory for an instance.
 */
package com.cytelin.v21.star.persistence.systemstatus;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class SystemStatusDAOHome
{
    public static Class getImplementation()
    {
        return DAOHome.getInstance().getImplementation(ISystemStatusDAO.class);
    }

    public static void setImplementation(Class cls)
    {
        DAOHome.getInstance().setImplementation(ISystemStatusDAO.class, cls);
    }

    public static ISystemStatusDAO create() throws PersistenceConfigException
    {
        DomainFactory.getInstance();
        // The cast throws ClassCastException if the object DomainFactory returns does not
        // implement ISystemStatusDAO.
        return (ISystemStatusDAO) DomainFactory.getInstance(ISystemStatusDAO.class);
    }
}
