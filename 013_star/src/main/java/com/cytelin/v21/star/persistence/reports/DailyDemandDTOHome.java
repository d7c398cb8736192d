/*
 * Builds DailyDemandDTO instances through the DTOHome singleton. create asks DTOHome which class
 * to instantiate, and getExtension and setExtension read and write the extension class kept under
 * DailyDemandDTO.
 */
package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class DailyDemandDTOHome {

    private static ILog log = LogFactory.getLog(DailyDemandDTOHome.class);

    public static Class getExtension() {       
        return DTOHome.getInstance().getExtension(DailyDemandDTO.class);
    }

    public static void setExtension(Class extension) {
        DTOHome.getInstance().setExtension(DailyDemandDTO.class, extension);
    }

    /**
     * The class from DTOHome must be concrete and have an accessible no-argument constructor.
     * Otherwise InstantiationException or IllegalAccessException is logged as fatal and wrapped in
     * PersistenceConfigException. A class that is not a DailyDemandDTO fails the cast with
     * ClassCastException instead.
     */
    public static DailyDemandDTO create()
            throws PersistenceConfigException {
        Class impl = null;
        try {            
            impl = DTOHome.getInstance().getClass(DailyDemandDTO.class);
            return (DailyDemandDTO) impl.newInstance();
        } catch (InstantiationException ie) {
            log.fatal("Could not instantiate " + impl.getName(), ie);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
        } catch (IllegalAccessException iae) {
            log.fatal("Could not instantiate " + impl.getName(), iae);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
        }
    }
}
