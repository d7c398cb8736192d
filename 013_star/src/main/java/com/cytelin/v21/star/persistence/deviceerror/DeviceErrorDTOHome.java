/*
 * Creates device-error DTOs from the class that DTOHome currently maps to DeviceErrorDTO, so a
 * registered extension subclass can replace the plain DTO. Reflection failures are logged as fatal
 * and turned into a PersistenceConfigException.
 */
package com.cytelin.v21.star.persistence.deviceerror;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class DeviceErrorDTOHome
{
    private static ILog log = LogFactory.getLog(DeviceErrorDTOHome.class);

    public static Class getExtension ()
    {
        return DTOHome.getInstance().getExtension (DeviceErrorDTO.class);
    }

    public static void setExtension (Class extension)
    {
        // Records the extension for DeviceErrorDTO in the DTOHome singleton returned by
        // getInstance.
        DTOHome.getInstance().setExtension (DeviceErrorDTO.class, extension);
    }

    public static DeviceErrorDTO create() throws PersistenceConfigException
    {
        Class impl = null;
        try
        {
            impl = DTOHome.getInstance().getClass(DeviceErrorDTO.class);
            // Class.newInstance needs an accessible no-argument constructor and rethrows any
            // exception that constructor throws unchanged, so only the two reflection exceptions
            // below are logged and wrapped.
            return (DeviceErrorDTO)impl.newInstance();
        }
        catch (InstantiationException ie)
        {
            log.fatal("Could not instantiate " + impl.getName(), ie);
            throw new PersistenceConfigException ("Could not instantiate " + impl.getName(), ie);
        }
        catch (IllegalAccessException iae)
        {
            log.fatal("Could not instantiate " + impl.getName(), iae);
            throw new PersistenceConfigException ("Could not instantiate " + impl.getName(), iae);
        }
    }



}
