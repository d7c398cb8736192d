/*
 * Resolves and instantiates the class used for SelfScanHeaderDTO: the extension accessors read and
 * replace the class registered in the shared DTOHome, and create builds an object reflectively
 * from the class DTOHome returns.
 */
package com.cytelin.v21.star.persistence.selfscan;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * This is a "Home" class for SelfScanHeaderDTO.
 * Use this class to instantiate SelfScanHeaderDTOs.
 */
public class SelfScanHeaderDTOHome {
    private static ILog log = LogFactory.getLog(SelfScanHeaderDTOHome.class);

    public static Class getExtension() {
        return DTOHome.getInstance().getExtension(SelfScanHeaderDTO.class);
    }

    public static void setExtension(Class extension) {
        DTOHome.getInstance().setExtension(SelfScanHeaderDTO.class, extension);
    }

    /**
     * Calls the no-argument constructor through Class.newInstance; the object must be a
     * SelfScanHeaderDTO or a subclass, or the cast throws ClassCastException.
     */
    public static SelfScanHeaderDTO create() throws PersistenceConfigException {
        Class impl = null;

        try
        {
            impl = DTOHome.getInstance().getClass(SelfScanHeaderDTO.class);
            return (SelfScanHeaderDTO) impl.newInstance();
        }
        catch (InstantiationException ie) {
            // Both reflection failures are logged as fatal, then rethrown as
            // PersistenceConfigException with the original exception attached as the cause.
            log.fatal("Could not instantiate "+impl.getName(), ie);
            throw new PersistenceConfigException("Could not instantiate "+impl.getName(), ie );
        }
        catch (IllegalAccessException iae) {
            log.fatal("Could not instantiate "+impl.getName(), iae);
            throw new PersistenceConfigException("Could not instantiate "+impl.getName(), iae );
        }
    }
}
