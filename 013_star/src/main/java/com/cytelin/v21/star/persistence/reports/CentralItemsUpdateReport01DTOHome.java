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
public class CentralItemsUpdateReport01DTOHome {
    /** Reference onto the logging facility. */
    private static ILog log = LogFactory.getLog(CentralItemsUpdateReport01DTOHome.class);

    /**
     * Gets the DTO extension class registered with Distributed JACK.
     * @return the DTO extension class registered with Distributed JACK.
     */
    public static Class getExtension() {
        return DTOHome.getInstance().getExtension(CentralItemsUpdateReport01DTO.class);
    }

    /**
     * Sets the DTO extension class for use with Distributed JACK.
     * @param extension the extension class to register with Distributed JACK
     */
    public static void setExtension(Class extension) {
        DTOHome.getInstance().setExtension(CentralItemsUpdateReport01DTO.class, extension);
    }

    /**
     * Returns a new instance of CentralItemsUpdateReport01DTO.
     * @return new instance of CentralItemsUpdateReport01DTO.
     * @throws PersistenceConfigException in case the implementation class could not be instantiated
     */
    public static CentralItemsUpdateReport01DTO create() throws PersistenceConfigException {
        // impl starts as null and is assigned before newInstance runs, so when newInstance fails
        // the catch blocks can name the class.
        Class impl = null;

        try {
            // The class comes from DTOHome, so it can be a registered extension rather than
            // CentralItemsUpdateReport01DTO itself. A class of another type fails the cast with a
            // ClassCastException that is not caught here.
            impl = DTOHome.getInstance().getClass(CentralItemsUpdateReport01DTO.class);
            return (CentralItemsUpdateReport01DTO) impl.newInstance();
        } catch (InstantiationException ie) {
            // Both failure kinds are logged as fatal and rethrown as PersistenceConfigException,
            // with the original exception kept as the cause.
            log.fatal("Could not instantiate " + impl.getName(), ie);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
        } catch (IllegalAccessException iae) {
            log.fatal("Could not instantiate " + impl.getName(), iae);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
        }
    }
}
