/*
 * Creates SprbProdLinkDTO instances by reflection. It asks DTOHome which class to use for
 * SprbProdLinkDTO, which may be a class registered through setExtension, and calls its no-argument
 * constructor. If reflection fails, the failure is logged as fatal and rethrown as
 * PersistenceConfigException.
 */
package com.cytelin.v21.star.persistence.product;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class SprbProdLinkDTOHome {
    private static ILog log = LogFactory.getLog(SprbProdLinkDTOHome.class);

    public static Class getExtension() {
        return DTOHome.getInstance().getExtension(SprbProdLinkDTO.class);
    }

    public static void setExtension(Class extension) {
        DTOHome.getInstance().setExtension(SprbProdLinkDTO.class, extension);
    }

    public static SprbProdLinkDTO create() throws PersistenceConfigException {
        Class impl = null;
        try {
            // impl is assigned before newInstance so the catch blocks can name the class that
            // failed.
            impl = DTOHome.getInstance().getClass(SprbProdLinkDTO.class);
            return (SprbProdLinkDTO) impl.newInstance();
        }
        catch (InstantiationException ie) {
            log.fatal("Could not instantiate " + impl.getName(), ie);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
        }
        catch (IllegalAccessException iae) {
            log.fatal("Could not instantiate " + impl.getName(), iae);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
        }
    }
}
