/*
 * Builds TimeBandDTO objects by reflection from the class DTOHome.getClass returns for
 * TimeBandDTO, and lets callers read and replace the extension class registered for it in DTOHome.
 */
package com.cytelin.v21.star.persistence.timeband;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class TimeBandDTOHome {

    private static ILog log = LogFactory.getLog(TimeBandDTOHome.class);

    public static Class getExtension()  {
        return DTOHome.getInstance().getExtension(TimeBandDTO.class);
    }

    public static void setExtension(Class clazz) {
        DTOHome.getInstance().setExtension(TimeBandDTO.class, clazz);
    }

    public static TimeBandDTO create() throws PersistenceConfigException {
        // Declared outside the try so the catch blocks can name it; both caught exceptions come
        // only from newInstance, after impl is assigned.
        Class impl = null;
        try {
            impl = DTOHome.getInstance().getClass(TimeBandDTO.class);
            // Class.newInstance calls the no-argument constructor, which must be reachable from
            // this package.
            return (TimeBandDTO) impl.newInstance();
        } catch (InstantiationException ie) {
            log.fatal("Could not instantiate " + impl.getName(), ie);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
        } catch (IllegalAccessException iae) {
            log.fatal("Could not instantiate " + impl.getName(), iae);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
        }
    }

}
