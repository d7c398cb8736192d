/*
 * Creates SystemStatusDTO instances by reflection, using a class looked up in the shared DTOHome
 * registry under the SystemStatusDTO key. getExtension and setExtension read and write the
 * extension class stored under that same key. create turns reflective failures into a
 * PersistenceConfigException.
 */
package com.cytelin.v21.star.persistence.systemstatus;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class SystemStatusDTOHome
{
    /**
     * Used for logging - see {@link ILog}
     */
    private static ILog log = LogFactory.getLog(SystemStatusDTOHome.class);

    public static Class getExtension()
    {
        return DTOHome.getInstance().getExtension(SystemStatusDTO.class);
    }

    public static void setExtension(Class cls)
    {
        DTOHome.getInstance().setExtension(SystemStatusDTO.class, cls);
    }

    public static SystemStatusDTO create() throws PersistenceConfigException
    {
        Class impl = null;
        try {
            // The object returned is whatever class the registry yields for this key, cast to
            // SystemStatusDTO, so the registered class must be SystemStatusDTO or a subclass.
            impl = DTOHome.getInstance().getClass(SystemStatusDTO.class);
            // Class.newInstance calls the no-argument constructor. SystemStatusDTO's constructor
            // is package-private, and this class can reach it because both sit in the same
            // package.
            return (SystemStatusDTO) impl.newInstance();
        } catch (InstantiationException ie) {
            // Both reflective failures are logged as fatal and then rethrown with the cause
            // attached. Callers therefore only need to handle PersistenceConfigException.
            log.fatal("Could not instantiate " + impl.getName(), ie);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
        } catch (IllegalAccessException iae) {
            log.fatal("Could not instantiate " + impl.getName(), iae);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
        }

    }
}
