/*
 * Creates ProductGroupReadOnlyDTO instances by reflection from whatever class the shared DTOHome
 * singleton returns for ProductGroupReadOnlyDTO, and lets callers read or register that extension
 * class. Instantiation failures are logged as fatal and rethrown as PersistenceConfigException.
 */
package com.cytelin.v21.star.persistence.readonly;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class ProductGroupReadOnlyDTOHome {

    //
    // LOG
    // ----------------------------------------------------------------------------------------
    private static ILog log = LogFactory.getLog(ProductGroupReadOnlyDTOHome.class);

    //
    // EXTENSION MANAGEMENT
    // ----------------------------------------------------------------------------------------
    public static Class getExtension() {
        return DTOHome.getInstance().getExtension(ProductGroupReadOnlyDTO.class);
    }

    public static void setExtension(Class extension) {
        DTOHome.getInstance().setExtension(ProductGroupReadOnlyDTO.class, extension);
    }

    //
    // CREATION
    // ----------------------------------------------------------------------------------------

    public static ProductGroupReadOnlyDTO create() throws PersistenceConfigException {
        Class impl = null;

        try {
            impl = DTOHome.getInstance().getClass(ProductGroupReadOnlyDTO.class);
            // The resolved class needs an accessible no-argument constructor. The cast is not
            // guarded, so a class outside the ProductGroupReadOnlyDTO hierarchy fails with an
            // uncaught ClassCastException.
            return (ProductGroupReadOnlyDTO) impl.newInstance();
        } catch (InstantiationException ie) {
            // impl is non-null here because only newInstance throws these two exceptions, and it
            // runs after the assignment succeeded.
            log.fatal("Could not instantiate " + impl.getName(), ie);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
        } catch (IllegalAccessException iae) {
            log.fatal("Could not instantiate " + impl.getName(), iae);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
        }
    }
}
