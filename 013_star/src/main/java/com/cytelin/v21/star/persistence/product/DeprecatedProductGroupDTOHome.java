/*
 * Gives static access to the DeprecatedProductGroupDTO implementation through the shared DTOHome
 * instance. getExtension and setExtension read and register a replacement class keyed by
 * DeprecatedProductGroupDTO.class. create looks up that class and builds an instance through its
 * no-argument constructor. Instantiation and access failures are logged as fatal and rethrown as
 * PersistenceConfigException.
 */
package com.cytelin.v21.star.persistence.product;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

 /**
 * Home for DTO<BR>
 */
 public class DeprecatedProductGroupDTOHome {
    private static ILog log = LogFactory.getLog(DeprecatedProductGroupDTOHome.class);


    public static Class getExtension() {
        return DTOHome.getInstance().getExtension(DeprecatedProductGroupDTO.class);
    }

    public static void setExtension(Class extension) {
        DTOHome.getInstance().setExtension(DeprecatedProductGroupDTO.class, extension);
    }

    public static DeprecatedProductGroupDTO create()
            throws PersistenceConfigException {
        /**
         * Try and create the requested DTO class.<BR>
         * If it can't be created then an exception is generated
         */
        Class impl = null;
        try {
            // impl is assigned before newInstance, so the catch blocks below can name the class
            // that failed.
            impl = DTOHome.getInstance().getClass(DeprecatedProductGroupDTO.class);
            // The result is cast to DeprecatedProductGroupDTO, so a registered class must be that
            // type or a subclass; otherwise a ClassCastException escapes uncaught.
            return (DeprecatedProductGroupDTO) impl.newInstance();
        } catch (InstantiationException ie) {
            log.fatal("Could not instantiate " + impl.getName(), ie);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
        } catch (IllegalAccessException iae) {
            log.fatal("Could not instantiate " + impl.getName(), iae);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
        }
    }
}
