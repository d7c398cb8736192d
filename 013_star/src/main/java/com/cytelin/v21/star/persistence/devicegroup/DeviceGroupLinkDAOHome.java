/*
 * Static access point for the IDeviceGroupLinkDAO implementation: getImplementation and
 * setImplementation read and replace the class registered for that interface in
 * DAOHome.getInstance(), and create obtains an instance of the interface from DomainFactory, cast
 * to IDeviceGroupLinkDAO.
 */
package com.cytelin.v21.star.persistence.devicegroup;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class DeviceGroupLinkDAOHome
{
    public static Class getImplementation () {
        DAOHome home = DAOHome.getInstance();
        return home.getImplementation(IDeviceGroupLinkDAO.class);
    } // getImplementation

    public static void setImplementation (Class cls) {
        DAOHome home = DAOHome.getInstance();
        home.setImplementation(IDeviceGroupLinkDAO.class, cls);
    } // setImplementation

    public static IDeviceGroupLinkDAO create()
        throws PersistenceConfigException
    {
        DomainFactory.getInstance();
        return (IDeviceGroupLinkDAO)DomainFactory.getInstance(IDeviceGroupLinkDAO.class);
    } // create
} // DeviceGroupLinkDAOHome
