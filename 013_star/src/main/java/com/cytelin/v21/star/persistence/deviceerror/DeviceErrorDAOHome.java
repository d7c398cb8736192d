/*
 * Static helpers that read and replace the class bound to the device-error DAO interface in the
 * DAOHome singleton, and that build an instance of that interface through DomainFactory, casting
 * the result to the interface.
 */
package com.cytelin.v21.star.persistence.deviceerror;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class DeviceErrorDAOHome
{
    public static Class getImplementation ()
    {
        return DAOHome.getInstance().getImplementation (IDeviceErrorDAO.class);
    }

    public static void setImplementation (Class implementation)
    {
        DAOHome.getInstance().setImplementation (IDeviceErrorDAO.class, implementation);
    }

    public static IDeviceErrorDAO create() throws PersistenceConfigException
    {
        DomainFactory.getInstance();
        return (IDeviceErrorDAO) DomainFactory.getInstance(IDeviceErrorDAO.class);
    }
}
