/*
 * Creates EFTSummaryDTO instances through the shared DTOHome registry and lets callers read or set
 * the extension class that registry keeps for EFTSummaryDTO. create asks DTOHome for the class to
 * use and calls its no-argument constructor reflectively, logging instantiation or access failures
 * and rethrowing them as PersistenceConfigException.
 */
package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Factory for EFTSummaryDTO instances.
 *
 */
public class EFTSummaryDTOHome {

    private static ILog log = LogFactory.getLog(EFTSummaryDTOHome.class);

    public EFTSummaryDTOHome() {
    }

    public static Class getExtension() {
        return DTOHome.getInstance().getExtension(EFTSummaryDTO.class);
    }

    public static void setExtension(Class extension) {
        DTOHome.getInstance().setExtension(EFTSummaryDTO.class, extension);
    }

    public static EFTSummaryDTO create()
            throws PersistenceConfigException {
        // Declared outside the try so both catch blocks can name the class in their messages.
        Class impl = null;

        try {
            impl = DTOHome.getInstance().getClass(EFTSummaryDTO.class);
            // The class DTOHome returns must be EFTSummaryDTO or a subclass with a no-argument
            // constructor this code can reach.
            return (EFTSummaryDTO) impl.newInstance();
        } catch (InstantiationException ie) {
            log.fatal("Could not instantiate " + impl.getName(), ie);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
        } catch (IllegalAccessException iae) {
            log.fatal("Could not instantiate " + impl.getName(), iae);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
        }
    }
}
