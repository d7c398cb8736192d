package com.cytelin.v21.star.persistence.devicegroup;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Static access to the class used for DeviceGroupDTO, which may be an extension registered through
 * setExtension.
 */
public class DeviceGroupDTOHome
{

    /**
     * log handle
     */
    private static ILog log = LogFactory.getLog(DeviceGroupDTOHome.class);

    /**
     * Get the extension Class for DeviceGroupDTO
     *
     * @return extension class
     */
    public static Class getExtension()
    {
        return DTOHome.getInstance().getExtension(DeviceGroupDTO.class);
    }

    /**
     * Set the extension class to be used for DeviceGroupDTO
     *
     * @param extension extension class
     */
    public static void setExtension(Class extension)
    {
        DTOHome.getInstance().setExtension(DeviceGroupDTO.class, extension);
    }

    /**
     * Create an instance of DeviceGroupDTO
     *
     * @return DeviceGroupDTO insance
     * @throws PersistenceConfigException if the extension class can't be loaded
     */
    public static DeviceGroupDTO create() throws PersistenceConfigException
    {
         // impl is assigned before newInstance, the only call that throws the caught exceptions,
         // so impl.getName() in the catch blocks always sees a loaded class.
         Class impl = null;        try {
             impl = DTOHome.getInstance().getClass(DeviceGroupDTO.class);
             // The class needs a no-argument constructor that is accessible from this package.
             // Class.newInstance rethrows any exception from the constructor, including a checked
             // BOException, without wrapping it.
             return (DeviceGroupDTO)impl.newInstance();
         } catch (InstantiationException ie) {
             log.fatal("Could not instantiate " + impl.getName(), ie);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
        } catch (IllegalAccessException iae) {
             log.fatal("Could not instantiate " + impl.getName(), iae);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
        }
    }

}
