/*
 * Creates UserRoleLinkMiniDTO instances from the class the shared DTOHome registry holds for
 * UserRoleLinkMiniDTO.class, which setExtension can replace; UserRoleLinkMiniDbDAO uses it to
 * build each fetched row.
 */
package com.cytelin.v21.star.persistence.applicationuser;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class UserRoleLinkMiniDTOHome {


    private static ILog log = LogFactory.getLog(UserRoleLinkMiniDTOHome.class);


    public static Class getExtension() {
        return DTOHome.getInstance().getExtension(UserRoleLinkMiniDTO.class);
    }

    public static void setExtension(Class extension) {
        DTOHome.getInstance().setExtension(UserRoleLinkMiniDTO.class, extension);
    }


    /**
     * The registered class must be UserRoleLinkMiniDTO or a subclass with an accessible
     * no-argument constructor. Otherwise the cast fails, or the reflective exception is logged as
     * fatal and wrapped in PersistenceConfigException naming that class.
     */
    public static UserRoleLinkMiniDTO create() throws PersistenceConfigException {
        Class impl = null;
        try {
            impl = DTOHome.getInstance().getClass(UserRoleLinkMiniDTO.class);
            return (UserRoleLinkMiniDTO) impl.newInstance();
        } catch (InstantiationException ie) {
            log.fatal("Could not instantiate " + impl.getName(), ie);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);

        } catch (IllegalAccessException iae) {
            log.fatal("Could not instantiate " + impl.getName(), iae);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);

        }
    }

    
}
