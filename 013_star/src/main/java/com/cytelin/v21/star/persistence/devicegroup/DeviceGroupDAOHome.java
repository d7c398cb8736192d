package com.cytelin.v21.star.persistence.devicegroup;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Static access to the IDeviceGroupDAO implementation. The class mapping is held by DAOHome under
 * the key IDeviceGroupDAO.class, and instances come from DomainFactory.
 */
public class DeviceGroupDAOHome
{

    /**
     * Get the implementation Class for IDeviceGroupDAO
     *
     * @return implementation class
     */
    public static Class getImplementation()
    {
        return DAOHome.getInstance().getImplementation(IDeviceGroupDAO.class);
    }

    /**
     * Set the implemenation class to be used for IDeviceGroupDAO
     *
     * @param implementation implementation class
     */
    public static void setImplementation(Class implementation)
    {
        DAOHome.getInstance().setImplementation(IDeviceGroupDAO.class, implementation);
    }

    /**
     * Create an instance of IDeviceGroupDAO
     *
     * @return IDeviceGroupDAO insance
     * @throws PersistenceConfigException if the implementation class can't be loaded
     */
    public static IDeviceGroupDAO create() throws PersistenceConfigException
    {
        DomainFactory.getInstance();
        // The cast throws ClassCastException if the factory returns an object that does not
        // implement IDeviceGroupDAO.
        return (IDeviceGroupDAO) DomainFactory.getInstance(IDeviceGroupDAO.class);
    }

}
