/*
 * Routes SupplierReadOnlyDTO creation and extension registration through the DTOHome singleton,
 * keyed by SupplierReadOnlyDTO.class.
 */
package com.cytelin.v21.star.persistence.readonly;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class SupplierReadOnlyDTOHome {

    private static ILog log = LogFactory.getLog(SupplierReadOnlyDTOHome.class);

    public static Class getExtension() {
        return DTOHome.getInstance().getExtension(SupplierReadOnlyDTO.class);
    }

    /**
     * Stores the given class in DTOHome under the SupplierReadOnlyDTO key.
     */
    public static void setExtension(Class extension) {
        DTOHome.getInstance().setExtension(SupplierReadOnlyDTO.class, extension);
    }

    /**
     * Instantiates the class DTOHome.getClass returns, using its no-argument constructor.
     * Reflection failures are logged as fatal and rethrown as PersistenceConfigException.
     */
    public static SupplierReadOnlyDTO create() throws PersistenceConfigException {
        Class impl = null;

        try {
            // impl is assigned before newInstance runs, so both catch blocks can name it.
            impl = DTOHome.getInstance().getClass(SupplierReadOnlyDTO.class);
            return (SupplierReadOnlyDTO) impl.newInstance();
        } catch (InstantiationException ie) {
            log.fatal("Could not instantiate " + impl.getName(), ie);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
        } catch (IllegalAccessException iae) {
            log.fatal("Could not instantiate " + impl.getName(), iae);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
        }
    }
}
