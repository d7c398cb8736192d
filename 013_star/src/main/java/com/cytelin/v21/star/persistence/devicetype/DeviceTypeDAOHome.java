package com.cytelin.v21.star.persistence.devicetype;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * DeviceTypeDAOHome follows the Home design pattern to hide
 * the construction and configuration of IDeviceTypeDAO objects.
 */
public class DeviceTypeDAOHome {
        
    /**
     * Returns the concrete DAOHome implementation for IDeviceTypeDAO.
     * 
     * @return DAOHome implementation for IDeviceTypeDAO
     */
    public static Class getImplementation() {
        // The lookup is keyed by IDeviceTypeDAO.class, so it reports whatever class was last
        // registered for that key on the shared DAOHome instance.
        return DAOHome.getInstance().getImplementation(IDeviceTypeDAO.class);
    }
    
    /**
     * Sets the concrete DAOHome implementation for IDeviceTypeDAO.
     * 
     * @param implementation
     *            DAOHome implementation for IDeviceTypeDAO
     */
    public static void setImplementation(Class implementation) {
        // This replaces the registration for IDeviceTypeDAO.class on the shared DAOHome instance,
        // so every later lookup for that key sees the new class.
        DAOHome.getInstance().setImplementation(IDeviceTypeDAO.class, implementation);
    }
    
    /**
     * Returns an implementation of IDeviceTypeDAO for the abstract class
     * IDeviceTypeDAO.
     * 
     * @return IDeviceTypeDAO containing the IDeviceTypeDAO instance
     * @throws PersistenceConfigException
     *             if the IDeviceTypeDAO class cannot be found or if something
     *             else goes wrong
     */
    public static IDeviceTypeDAO create() throws PersistenceConfigException {
        DomainFactory.getInstance();
        // If the object returned is not an IDeviceTypeDAO, the cast throws ClassCastException
        // rather than PersistenceConfigException.
        return (IDeviceTypeDAO) DomainFactory.getInstance(IDeviceTypeDAO.class);
    }

}
