/*
 * Creates SuppOrguLinkDTO instances through the class DTOHome holds for SuppOrguLinkDTO, using its
 * no-argument constructor; getExtension and setExtension read and replace that class.
 */
package com.cytelin.v21.star.persistence.supplier;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class SuppOrguLinkDTOHome {

    private static ILog log = LogFactory.getLog(SuppOrguLinkDTOHome.class);

    public static Class getExtension() {
        return DTOHome.getInstance().getExtension(SuppOrguLinkDTO.class);
    }

    public static void setExtension(Class extension) {
        DTOHome.getInstance().setExtension(SuppOrguLinkDTO.class, extension);
    }

    public static SuppOrguLinkDTO create() throws PersistenceConfigException {

        Class impl = null;
        try {
            impl = DTOHome.getInstance().getClass(SuppOrguLinkDTO.class);
            // Class.newInstance needs an instantiable class with an accessible no-argument
            // constructor. InstantiationException and IllegalAccessException are each logged as
            // fatal and rethrown as PersistenceConfigException with the cause attached. The cast
            // fails if the class is not a SuppOrguLinkDTO.
            return (SuppOrguLinkDTO)impl.newInstance();
        } catch (InstantiationException ie) {
            log.fatal("Could not instantiate " + impl.getName(), ie);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
        } catch (IllegalAccessException iae) {
            log.fatal("Could not instantiate " + impl.getName(), iae);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
        }
    }
}
