/*
 * Supplies UserRoleLinkDTO instances through the shared DTOHome registry, where an extension class
 * can be registered under UserRoleLinkDTO.class. create builds whatever class the registry returns
 * for that key through its no-argument constructor, logging and wrapping any reflective failure.
 */
package com.cytelin.v21.star.persistence.applicationuser;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class UserRoleLinkDTOHome {


    private static ILog log = LogFactory.getLog(UserRoleLinkDTOHome.class);


    public static Class getExtension() {
        return DTOHome.getInstance().getExtension(UserRoleLinkDTO.class);
    }

    public static void setExtension(Class extension) {
        DTOHome.getInstance().setExtension(UserRoleLinkDTO.class, extension);
    }


    /**
     * impl is assigned before newInstance runs, so each catch can name the class that failed; both
     * failures are logged as fatal and rethrown as PersistenceConfigException with the cause
     * attached.
     */
    public static UserRoleLinkDTO create() throws PersistenceConfigException {
        Class impl = null;
        try {
            impl = DTOHome.getInstance().getClass(UserRoleLinkDTO.class);
            return (UserRoleLinkDTO) impl.newInstance();
        } catch (InstantiationException ie) {
            log.fatal("Could not instantiate " + impl.getName(), ie);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);

        } catch (IllegalAccessException iae) {
            log.fatal("Could not instantiate " + impl.getName(), iae);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);

        }
    }

    
}
