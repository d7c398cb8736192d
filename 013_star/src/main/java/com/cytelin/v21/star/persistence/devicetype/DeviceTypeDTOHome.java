package com.cytelin.v21.star.persistence.devicetype;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * DeviceTypeDTOHome follows the Home design pattern to hide the construction of DeviceTypeDTO objects.
 * It allows calling application to create a new instance of the extension of the DTO.
 */
public class DeviceTypeDTOHome {
    
    // Logger
    private static ILog log = LogFactory.getLog(DeviceTypeDTOHome.class);

    /**
     * Returns the DTOHome extension for DeviceTypeDTO.
     *
     * @return DTOHome extension for DeviceTypeDTO
     */
    public static Class getExtension() {
        return DTOHome.getInstance().getExtension(DeviceTypeDTO.class);
    }

    /**
     * Sets the DTOHome extension for DeviceTypeDTO.
     *
     * @param extension DTOHome extension for DeviceTypeDTO
     */
    public static void setExtension(Class extension) {
        DTOHome.getInstance().setExtension(DeviceTypeDTO.class, extension);
    }

    /**
     * Returns a new instance of DeviceTypeDTO according to the configuration of the
     * DTOHome.
     * If the configured class does not have a null constructor, an exception will
     * be thrown.
     *
     * @return new DeviceTypeDTO instance
     * @throws PersistenceConfigException
     *                if the DeviceTypeDTO class cannot be instantiated by calling
     *                its null parameter constructor.
     */
    public static DeviceTypeDTO create() throws PersistenceConfigException {
        // impl starts as null only so the catch blocks can name it. Both caught exceptions come
        // from newInstance, which runs after impl has been assigned, so impl is set in either
        // catch.
        Class impl = null;
        try {
            impl = DTOHome.getInstance().getClass(DeviceTypeDTO.class);
            // The configured class needs an accessible no-argument constructor. Class.newInstance
            // passes on anything the constructor throws, including the checked BOException,
            // without wrapping it. A class that is not a DeviceTypeDTO fails the cast with
            // ClassCastException.
            return (DeviceTypeDTO) impl.newInstance();
        } catch (InstantiationException ie) {
            // The failure is logged as fatal and rethrown with the original exception kept as the
            // cause.
            log.fatal("Could not instantiate " + impl.getName(), ie);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
        } catch (IllegalAccessException iae) {
            log.fatal("Could not instantiate " + impl.getName(), iae);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
        }
    }
}
