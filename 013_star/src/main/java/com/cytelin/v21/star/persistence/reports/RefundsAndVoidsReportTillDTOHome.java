/*
 * Static helpers that read or register an extension class for RefundsAndVoidsReportTillDTO in the
 * shared DTOHome singleton, and create instances of whatever class DTOHome resolves for that type.
 */
package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class RefundsAndVoidsReportTillDTOHome {
    private static ILog log = LogFactory.getLog(RefundsAndVoidsReportTillDTOHome.class);

    public static Class getExtension() {
        return DTOHome.getInstance().getExtension(RefundsAndVoidsReportTillDTO.class);
    }

    public static void setExtension(Class extension) {
        DTOHome.getInstance().setExtension(RefundsAndVoidsReportTillDTO.class, extension);
    }

    /**
     * Instantiates the resolved class through its no-argument constructor. A class that cannot be
     * instantiated, or whose constructor cannot be accessed, is logged as fatal and rethrown as
     * PersistenceConfigException with the original cause.
     */
    public static RefundsAndVoidsReportTillDTO create() throws PersistenceConfigException {
        // Declared outside the try so that both catch blocks can put the class name in their
        // messages.
        Class impl = null;
        try {
            impl = DTOHome.getInstance().getClass(RefundsAndVoidsReportTillDTO.class);
            return (RefundsAndVoidsReportTillDTO) impl.newInstance();
        } catch (InstantiationException ie) {
            log.fatal("Could not instantiate " + impl.getName(), ie);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
        } catch (IllegalAccessException iae) {
            log.fatal("Could not instantiate " + impl.getName(), iae);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
        }
    }
}
