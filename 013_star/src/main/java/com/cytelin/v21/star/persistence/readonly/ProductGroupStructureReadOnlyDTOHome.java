/*
 * Creates ProductGroupStructureReadOnlyDTO instances by reflection from the class that the shared
 * DTOHome singleton resolves for it, and exposes getters and setters for the extension class
 * registered there. Any InstantiationException or IllegalAccessException is logged as fatal and
 * rethrown as PersistenceConfigException.
 */
package com.cytelin.v21.star.persistence.readonly;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class ProductGroupStructureReadOnlyDTOHome {

    //
    // LOG
    // ----------------------------------------------------------------------------------------
    private static ILog log = LogFactory.getLog(ProductGroupStructureReadOnlyDTOHome.class);

    //
    // EXTENSION MANAGEMENT
    // ----------------------------------------------------------------------------------------
    public static Class getExtension() {
        return DTOHome.getInstance().getExtension(ProductGroupStructureReadOnlyDTO.class);
    }

    public static void setExtension(Class extension) {
        DTOHome.getInstance().setExtension(ProductGroupStructureReadOnlyDTO.class, extension);
    }

    //
    // CREATION
    // ----------------------------------------------------------------------------------------

    public static ProductGroupStructureReadOnlyDTO create() throws PersistenceConfigException {
        Class impl = null;

        try {
            impl = DTOHome.getInstance().getClass(ProductGroupStructureReadOnlyDTO.class);
            // The resolved class must offer an accessible no-argument constructor. A class that is
            // not a ProductGroupStructureReadOnlyDTO fails the cast with a ClassCastException,
            // which neither handler below catches.
            return (ProductGroupStructureReadOnlyDTO) impl.newInstance();
        } catch (InstantiationException ie) {
            // impl is always assigned by this point, since these exceptions can only come from
            // newInstance.
            log.fatal("Could not instantiate " + impl.getName(), ie);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
        } catch (IllegalAccessException iae) {
            log.fatal("Could not instantiate " + impl.getName(), iae);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
        }
    }
}
