/*
 * Builds DailySalesPayInPayOutDTO instances through the DTOHome singleton. create asks DTOHome
 * which class to instantiate, and getExtension and setExtension read and write the extension class
 * kept under DailySalesPayInPayOutDTO.
 */
package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class DailySalesPayInPayOutDTOHome {

    private static ILog log = LogFactory.getLog(DailySalesPayInPayOutDTOHome.class);

    public static Class getExtension() {       
        return DTOHome.getInstance().getExtension(DailySalesPayInPayOutDTO.class);
    }

    public static void setExtension(Class extension) {
        DTOHome.getInstance().setExtension(DailySalesPayInPayOutDTO.class, extension);
    }

    /**
     * Calls the class's nullary constructor through Class.newInstance. An abstract class or an
     * inaccessible constructor is logged as fatal and rethrown as PersistenceConfigException. A
     * BOException from the constructor is passed on by newInstance and is not caught by either
     * catch.
     */
    public static DailySalesPayInPayOutDTO create()
            throws PersistenceConfigException {
        Class impl = null;
        try {            
            impl = DTOHome.getInstance().getClass(DailySalesPayInPayOutDTO.class);
            return (DailySalesPayInPayOutDTO) impl.newInstance();
        } catch (InstantiationException ie) {
            log.fatal("Could not instantiate " + impl.getName(), ie);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
        } catch (IllegalAccessException iae) {
            log.fatal("Could not instantiate " + impl.getName(), iae);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
        }
    }
}
