/*
 * Maps ActivityTypeDTO to a configurable extension class in the DTOHome registry and creates DTOs
 * by reflectively instantiating whichever class DTOHome reports for it.
 */
package com.cytelin.v21.star.persistence.activity;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Manages the relationship of the ActivityTypeDTO type to its configured
 * implementation class through DTOHome.
 */
public class ActivityTypeDTOHome {

    private static ILog log = LogFactory.getLog(ActivityTypeDTOHome.class);

    public static Class getExtension() {
        return DTOHome.getInstance().getExtension(ActivityTypeDTO.class);
    }

    public static void setExtension(Class pExt) {
        DTOHome.getInstance().setExtension(ActivityTypeDTO.class, pExt);
    }

    public static ActivityTypeDTO create() throws PersistenceConfigException {

        // Declared outside the try block so the catch blocks can name the class in their messages.
        Class impl = null;

        // newInstance needs a no-argument constructor that this class can reach; ActivityTypeDTO's
        // package-private one qualifies because both classes share a package, and the configured
        // class must be castable to ActivityTypeDTO.
        try {
            /*
             * look up the configured implementation class.
             */
            impl = DTOHome.getInstance().getClass(ActivityTypeDTO.class);

            /*
             * create an instance of that class.
             */
            return (ActivityTypeDTO) impl.newInstance();

        } catch (InstantiationException ie) {
            // Instantiation failures are logged as fatal and then rethrown as
            // PersistenceConfigException, carrying the original cause.
            log.fatal("Could not instantiate " + impl.getName(), ie);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
        } catch (IllegalAccessException iae) {
            log.fatal("Could not instantiate " + impl.getName(), iae);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
        }
    }
}
