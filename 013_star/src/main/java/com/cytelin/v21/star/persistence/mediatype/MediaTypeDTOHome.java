/*
 * Creates MediaTypeDTO instances by asking the DTOHome registry which class to instantiate.
 * Alongside this are accessors that read or register an extension class for MediaTypeDTO.
 * Reflection failures are logged as fatal and rethrown as PersistenceConfigException.
 */
package com.cytelin.v21.star.persistence.mediatype;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class MediaTypeDTOHome {
    private static ILog log = LogFactory.getLog(MediaTypeDTOHome.class);

    public static Class getExtension() {
        return DTOHome.getInstance().getExtension(MediaTypeDTO.class);
    }

    public static void setExtension(Class extension) {
        DTOHome.getInstance().setExtension(MediaTypeDTO.class, extension);
    }

    /**
     * The class returned by DTOHome must have a no-argument constructor reachable from this
     * package and must be assignable to MediaTypeDTO. Otherwise the reflection exception is
     * wrapped, or a ClassCastException escapes uncaught. A null class makes newInstance throw
     * NullPointerException, which is also not caught.
     */
    public static MediaTypeDTO create() throws PersistenceConfigException {
        Class impl = null;
        try {
            impl = DTOHome.getInstance().getClass(MediaTypeDTO.class);
            MediaTypeDTO dto = (MediaTypeDTO) impl.newInstance();
            return dto;
        } catch (InstantiationException ie) {
            // impl is non-null here because both caught exceptions can only come from newInstance.
            log.fatal("Could not instantiate " + impl.getName(), ie);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
        } catch (IllegalAccessException iae) {
            log.fatal("Could not instantiate " + impl.getName(), iae);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
        }
    }
}
