/*
 * Creates DevicePersonalityDTO instances by reflection. The extension accessors read and register
 * a replacement class in the shared DTOHome singleton, keyed by DevicePersonalityDTO.class, and
 * create instantiates whatever class DTOHome.getClass returns for that key. Instantiation failures
 * are logged as fatal and rethrown as PersistenceConfigException carrying the original cause.
 */
package com.cytelin.v21.star.persistence.device;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class DevicePersonalityDTOHome {
    private static ILog log = LogFactory.getLog(DevicePersonalityDTOHome.class);

    public static Class getExtension() {
        return DTOHome.getInstance().getExtension(DevicePersonalityDTO.class);
    }

    public static void setExtension(Class extension) {
        DTOHome.getInstance().setExtension(DevicePersonalityDTO.class, extension);
    }

    public static DevicePersonalityDTO create() throws PersistenceConfigException {
        Class impl = null;
        try {
            // Class.newInstance needs a no-argument constructor this class can reach; the DTO's
            // package-private one qualifies because both share a package.
            impl = DTOHome.getInstance().getClass(DevicePersonalityDTO.class);
            // The cast requires the registered class to be DevicePersonalityDTO or a subclass;
            // otherwise a ClassCastException escapes uncaught.
            return (DevicePersonalityDTO) impl.newInstance();
        } catch (InstantiationException ie) {
            log.fatal("Could not instantiate " + impl.getName(), ie);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
        } catch (IllegalAccessException iae) {
            log.fatal("Could not instantiate " + impl.getName(), iae);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
        }
    }
}
