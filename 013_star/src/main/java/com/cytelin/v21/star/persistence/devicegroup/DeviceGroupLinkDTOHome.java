package com.cytelin.v21.star.persistence.devicegroup;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * DTO home class.
 */
public class DeviceGroupLinkDTOHome {
    /**
     * logger
     */
    private static ILog log = LogFactory.getLog(DeviceGroupLinkDTOHome.class);

    /**
     * This returns any extension configured for the DeviceGroupLinkDTO class.
     * 
     * @return the extension class
     */
    public static Class getExtension() {
        return DTOHome.getInstance().getExtension(DeviceGroupLinkDTO.class);
    }

    /**
     * This sets an extension for the DeviceGroupLinkDTO class.
     * 
     * @param extension the extension class. This must be a subclass of DeviceGroupLinkDTO
     */
    public static void setExtension(Class extension) {
        DTOHome.getInstance().setExtension(DeviceGroupLinkDTO.class, extension);
    }

    /**
     * This creates an instance of DeviceGroupLinkDTO or its subclass if an extension is configured.
     */
    public static DeviceGroupLinkDTO create() throws PersistenceConfigException {
        // impl is assigned before newInstance, the call that throws both caught exceptions, so the
        // messages can name the class.
        Class impl = null;
        try {
            impl = DTOHome.getInstance().getClass(DeviceGroupLinkDTO.class);
            // newInstance needs a no-argument constructor that this class may call. The default
            // one is package-private, so an extension in another package must declare an
            // accessible one, or creation ends in PersistenceConfigException. A configured class
            // that is not a DeviceGroupLinkDTO fails the cast with ClassCastException. A
            // BOException from the constructor passes out unwrapped.
            return (DeviceGroupLinkDTO) impl.newInstance();
        } catch (InstantiationException ie) {
            log.fatal("Could not instantiate " + impl.getName(), ie);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
        } catch (IllegalAccessException iae) {
            log.fatal("Could not instantiate " + impl.getName(), iae);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
        }
    }
}
