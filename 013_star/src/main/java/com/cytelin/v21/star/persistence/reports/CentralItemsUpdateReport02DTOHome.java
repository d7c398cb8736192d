package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * @X-NOCHECKSTYLE-JAVADOCMETHOD-START X-NOCHECKSTYLE-DESIGNFORE-OFF
 *
 *
 */
public class CentralItemsUpdateReport02DTOHome {
    /** Reference onto the logging facility. */
    private static ILog log = LogFactory.getLog(CentralItemsUpdateReport02DTOHome.class);

    /**
     * Gets the DTO extension class registered with Distributed JACK.
     * @return the DTO extension class registered with Distributed JACK.
     */
    public static Class getExtension() {
        return DTOHome.getInstance().getExtension(CentralItemsUpdateReport02DTO.class);
    }

    /**
     * Sets the DTO extension class for use with Distributed JACK.
     * @param extension the extension class to register with Distributed JACK
     */
    public static void setExtension(Class extension) {
        DTOHome.getInstance().setExtension(CentralItemsUpdateReport02DTO.class, extension);
    }

    /**
     * Returns a new instance of CentralItemsUpdateReport02DTO.
     * @return new instance of CentralItemsUpdateReport02DTO.
     * @throws PersistenceConfigException in case the implementation class could not be instantiated
     */
    public static CentralItemsUpdateReport02DTO create() throws PersistenceConfigException {
        // impl starts as null and is assigned before newInstance runs, so when newInstance fails
        // the catch blocks can name the class.
        Class impl = null;

        try {
            // The class comes from DTOHome and can be a registered extension. A class that is not
            // a CentralItemsUpdateReport02DTO fails the cast with an uncaught ClassCastException.
            impl = DTOHome.getInstance().getClass(CentralItemsUpdateReport02DTO.class);
            return (CentralItemsUpdateReport02DTO) impl.newInstance();
        } catch (InstantiationException ie) {
            // Both failure kinds are logged as fatal and rethrown as PersistenceConfigException,
            // keeping the original exception as the cause.
            log.fatal("Could not instantiate " + impl.getName(), ie);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
        } catch (IllegalAccessException iae) {
            log.fatal("Could not instantiate " + impl.getName(), iae);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
        }
    }
}
