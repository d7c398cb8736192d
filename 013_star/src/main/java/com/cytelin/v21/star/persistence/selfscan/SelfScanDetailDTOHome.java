/*
 * Resolves and instantiates the class used for SelfScanDetailDTO: the extension accessors read and
 * replace the class registered in the shared DTOHome, and create builds an object reflectively
 * from the class DTOHome returns.
 */
package com.cytelin.v21.star.persistence.selfscan;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * This is a "Home" class for SelfScanDetailDTO.
 * Use this class to instantiate SelfScanDetailDTOs.
 */
public class SelfScanDetailDTOHome {
    private static ILog log = LogFactory.getLog(SelfScanDetailDTOHome.class);

    public static Class getExtension() {
        return DTOHome.getInstance().getExtension(SelfScanDetailDTO.class);
    }

    public static void setExtension(Class extension) {
        DTOHome.getInstance().setExtension(SelfScanDetailDTO.class, extension);
    }

    /**
     * Calls the no-argument constructor through Class.newInstance; the object must be a
     * SelfScanDetailDTO or a subclass, or the cast throws ClassCastException.
     */
    public static SelfScanDetailDTO create() throws PersistenceConfigException {
        Class impl = null;

        try
        {
            impl = DTOHome.getInstance().getClass(SelfScanDetailDTO.class);
            return (SelfScanDetailDTO) impl.newInstance();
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
