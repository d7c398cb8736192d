/*
 * Static access point for the IDeviceProductGroupLinkDAO implementation. The get and set methods
 * read and register the implementation class in the DAOHome singleton under the interface key, and
 * create obtains an instance from DomainFactory by that key.
 */
package com.cytelin.v21.star.persistence.device;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class DeviceProductGroupLinkDAOHome {

    public static Class getImplementation() {
        return DAOHome.getInstance().getImplementation(IDeviceProductGroupLinkDAO.class);
    }

    public static void setImplementation(Class implementation) {
        DAOHome.getInstance().setImplementation(IDeviceProductGroupLinkDAO.class, implementation);
    }

    public static IDeviceProductGroupLinkDAO create() throws PersistenceConfigException {
        DomainFactory.getInstance();
        // The cast throws ClassCastException if the factory's object does not implement
        // IDeviceProductGroupLinkDAO.
        return (IDeviceProductGroupLinkDAO) DomainFactory.getInstance(IDeviceProductGroupLinkDAO.class);
    }
}
