/*
 * Creates FuelInventoryDetailDTO objects through the shared DTOHome registry, keyed by the DTO
 * class. setExtension stores a class for that key and getExtension reads it back, while create
 * instantiates whichever class the registry returns, so a registered class only takes effect if it
 * is set before create is called.
 */
package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class FuelInventoryDetailDTOHome {
    private static ILog log = LogFactory.getLog(FuelInventoryDetailDTOHome.class);

    public static Class getExtension() {
        return DTOHome.getInstance().getExtension(FuelInventoryDetailDTO.class);
    }

    public static void setExtension(Class extension) {
        DTOHome.getInstance().setExtension(FuelInventoryDetailDTO.class, extension);
    }

    /**
     * The cast requires the registry's class to be FuelInventoryDetailDTO or a subclass; otherwise
     * a ClassCastException escapes unwrapped.
     */
    public static FuelInventoryDetailDTO create()
            throws PersistenceConfigException {
        Class impl = null;

        try {
            impl = DTOHome.getInstance().getClass(FuelInventoryDetailDTO.class);

            // Class.newInstance needs an accessible no-argument constructor, and an abstract class
            // yields InstantiationException, which is logged as fatal and rethrown with its cause.
            return (FuelInventoryDetailDTO) impl.newInstance();
        } catch (InstantiationException ie) {
            log.fatal("Could not instantiate " + impl.getName(), ie);
            throw new PersistenceConfigException(
                    "Could not instantiate " + impl.getName(), ie);
        } catch (IllegalAccessException iae) {
            log.fatal("Could not instantiate " + impl.getName(), iae);
            throw new PersistenceConfigException(
                    "Could not instantiate " + impl.getName(), iae);
        }
    }
}
