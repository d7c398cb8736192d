/*
 * Creates PersonOrgUnitLinkDTO objects through the shared DTOHome, which keeps an extension class
 * for the DTO that getExtension and setExtension read and replace; create instantiates the class
 * DTOHome.getClass returns.
 */
package com.cytelin.v21.star.persistence.person;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class PersonOrgUnitLinkDTOHome {
    private static ILog log = LogFactory.getLog(PersonOrgUnitLinkDTOHome.class);

    public static Class getExtension() {
        return DTOHome.getInstance().getExtension(PersonOrgUnitLinkDTO.class);
    }
    public static void setExtension(Class extension) {
        DTOHome.getInstance().setExtension(PersonOrgUnitLinkDTO.class, extension);
    }

    public static PersonOrgUnitLinkDTO create() throws PersistenceConfigException {
        Class impl = null;
        try {
            impl = DTOHome.getInstance().getClass(PersonOrgUnitLinkDTO.class);
            // That class needs a no-argument constructor reachable from here and must be
            // PersonOrgUnitLinkDTO or a subclass, or reflection or the cast fails.
            return (PersonOrgUnitLinkDTO)impl.newInstance();
        } catch(InstantiationException ie) {
            // impl is set whenever these handlers run, since both exceptions come from
            // newInstance; each is logged as fatal and rethrown with its cause.
            log.fatal("Could not instantiate "+impl.getName(), ie);
            throw new PersistenceConfigException("Could not instantiate "+impl.getName(), ie);
        } catch(IllegalAccessException iae) {
            log.fatal("Could not instantiate "+impl.getName(), iae);
            throw new PersistenceConfigException("Could not instantiate "+impl.getName(), iae);
        }
    }
}
