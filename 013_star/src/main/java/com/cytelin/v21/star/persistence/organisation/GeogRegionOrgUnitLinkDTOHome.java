/*
 * Creates GeogRegionOrgUnitLinkDTO instances through the class that the shared DTOHome registry
 * holds for that type, which may be a registered extension class. Extensions are read and set
 * through this class.
 */
package com.cytelin.v21.star.persistence.organisation;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class GeogRegionOrgUnitLinkDTOHome {
    private static ILog log = LogFactory.getLog(GeogRegionOrgUnitLinkDTOHome.class);

    public static Class getExtension() {
        return DTOHome.getInstance().getExtension(GeogRegionOrgUnitLinkDTO.class);
    }

    public static void setExtension(Class extension) {
        DTOHome.getInstance().setExtension(GeogRegionOrgUnitLinkDTO.class, extension);
    }

    /**
     * The class is looked up on every call, so an extension set before a call is used by that
     * call.
     */
    public static GeogRegionOrgUnitLinkDTO create()
            throws PersistenceConfigException {
        Class impl = null;
        try {
            impl = DTOHome.getInstance().getClass(GeogRegionOrgUnitLinkDTO.class);
            // Instantiation goes through the no-argument constructor by reflection, so any class
            // registered here needs an accessible one.
            return (GeogRegionOrgUnitLinkDTO) impl.newInstance();
        }
        catch (InstantiationException ie) {
            // Either reflective failure is logged as fatal and rethrown as
            // PersistenceConfigException, with the original exception as its cause.
            log.fatal("Could not instantiate " + impl.getName(), ie);
            throw new PersistenceConfigException(
                    "Could not instantiate " + impl.getName(), ie);
        }
        catch (IllegalAccessException iae) {
            log.fatal("Could not instantiate " + impl.getName(), iae);
            throw new PersistenceConfigException(
                    "Could not instantiate " + impl.getName(), iae);
        }
    }
}
