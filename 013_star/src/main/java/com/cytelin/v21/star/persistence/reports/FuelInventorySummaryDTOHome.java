/*
 * Creates FuelInventorySummaryDTO objects through the shared DTOHome registry, which maps the DTO
 * class to the class actually instantiated. getExtension and setExtension read and replace that
 * mapping, and create builds an instance of whatever class the registry returns, turning
 * reflection failures into a logged PersistenceConfigException.
 */
package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class FuelInventorySummaryDTOHome {

    private static ILog log = LogFactory.getLog(FuelInventorySummaryDTOHome.class);

    public static Class getExtension() {
        return DTOHome.getInstance().getExtension(FuelInventorySummaryDTO.class);
    }

    public static void setExtension(Class extension) {
        DTOHome.getInstance().setExtension(FuelInventorySummaryDTO.class, extension);
    }

    public static FuelInventorySummaryDTO create() throws PersistenceConfigException {
        Class impl = null;
        try {
            impl = DTOHome.getInstance().getClass(FuelInventorySummaryDTO.class);
            // The registered class needs a no-argument constructor reachable from here and must be
            // assignable to FuelInventorySummaryDTO, otherwise the cast throws ClassCastException.
            return (FuelInventorySummaryDTO)impl.newInstance();
        } catch (InstantiationException ie) {
            // impl is assigned before newInstance can throw, so the message names the class that
            // failed.
            log.fatal("Could not instantiate " + impl.getName(), ie);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
        } catch (IllegalAccessException iae) {
            log.fatal("Could not instantiate " + impl.getName(), iae);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
        }
    }

}
