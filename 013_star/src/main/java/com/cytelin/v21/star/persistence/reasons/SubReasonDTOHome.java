/*
 * Creates SubReasonDTO instances and reads or registers an extension class for SubReasonDTO in the
 * shared DTOHome singleton. create instantiates whichever class DTOHome.getClass returns for
 * SubReasonDTO. It logs reflective instantiation failures as fatal and rethrows them as
 * PersistenceConfigException with the original cause.
 */
package com.cytelin.v21.star.persistence.reasons;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Factory (create) methods to return a DTO instance
 * 
 *
 */
public class SubReasonDTOHome {

    private static ILog log = LogFactory.getLog(SubReasonDTOHome.class);

    public static Class getExtension() {
        Class ext = DTOHome.getInstance().getExtension(SubReasonDTO.class);
        return ext;
    }

    public static void setExtension(Class ext) {
        DTOHome.getInstance().setExtension(SubReasonDTO.class, ext);
    }

    public static SubReasonDTO create() throws PersistenceConfigException {
        Class impl = null;
        try {
            impl = DTOHome.getInstance().getClass(SubReasonDTO.class);
            // Needs an accessible no-argument constructor. Class.newInstance rethrows any
            // exception the constructor throws, including the checked BOException, without
            // wrapping it, so such an exception escapes both catch blocks below, as does a
            // ClassCastException from the cast.
            SubReasonDTO rd = (SubReasonDTO) impl.newInstance();
            return rd;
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
