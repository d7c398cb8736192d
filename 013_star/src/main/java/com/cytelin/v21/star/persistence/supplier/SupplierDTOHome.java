/*
 * Creates SupplierDTO instances from the class DTOHome holds for SupplierDTO; getExtension and
 * setExtension read and replace that class.
 */
package com.cytelin.v21.star.persistence.supplier;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class SupplierDTOHome {

    private static ILog log = LogFactory.getLog(SupplierDTOHome.class);

    public static Class getExtension() {
        return DTOHome.getInstance().getExtension(SupplierDTO.class);
    }

    public static void setExtension(Class extension) {
        DTOHome.getInstance().setExtension(SupplierDTO.class, extension);
    }

    public static SupplierDTO create() throws PersistenceConfigException {

        Class impl = null;
        try {
            impl = DTOHome.getInstance().getClass(SupplierDTO.class);
            // Reflection calls the no-argument constructor. If the class cannot be instantiated or
            // accessed, the failure is logged as fatal and rethrown as PersistenceConfigException,
            // and a class that is not a SupplierDTO fails the cast.
            return (SupplierDTO)impl.newInstance();
        } catch (InstantiationException ie) {
            log.fatal("Could not instantiate " + impl.getName(), ie);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
        } catch (IllegalAccessException iae) {
            log.fatal("Could not instantiate " + impl.getName(), iae);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
        }
    }
}
