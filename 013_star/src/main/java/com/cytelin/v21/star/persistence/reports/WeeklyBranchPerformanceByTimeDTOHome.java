package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Creates WeeklyBranchPerformanceByTimeDTO instances. It asks DTOHome which class to build, so a
 * registered extension subclass can take the place of the base DTO.
 */
public class WeeklyBranchPerformanceByTimeDTOHome {

    private static ILog log =
        LogFactory.getLog(WeeklyBranchPerformanceByTimeDTOHome.class);

    /**
     * Get the extension class for the DTO.
     * @return the extension class
     */
    public static Class getExtension() {
        return DTOHome.getInstance().getExtension(WeeklyBranchPerformanceByTimeDTO.class);
    }

    /**
     * Sets the extension class for the DTO. This class should subclass the
     * baseclass.
     * @param extension
     */
    public static void setExtension(Class extension) {
        DTOHome.getInstance().setExtension(WeeklyBranchPerformanceByTimeDTO.class, extension);
    }

    /**
     * Create a new DTO instance.
     * @return A new DTO instance.
     * @throws PersistenceConfigException If the DTO instance could not be created
     */
    public static WeeklyBranchPerformanceByTimeDTO create()
        throws PersistenceConfigException {
        // Declared outside the try so the catch blocks can name the class in their messages.
        Class impl = null;

        try {
            impl =
                    (Class)DTOHome.getInstance().
                    getClass(WeeklyBranchPerformanceByTimeDTO.class);

            // Class.newInstance needs an accessible no-argument constructor. A BOException thrown
            // by the constructor is not caught here and passes straight to the caller.
            return (WeeklyBranchPerformanceByTimeDTO)impl.newInstance();
        } catch (InstantiationException ie) {
            // Both reflection failures are logged as fatal, then rethrown as
            // PersistenceConfigException with the cause kept.
            log.fatal("Could not instantiate " + impl.getName(), ie);
            throw new PersistenceConfigException("Could not instantiate " +
                                                 impl.getName(), ie);
        } catch (IllegalAccessException iae) {
            log.fatal("Could not instantiate " + impl.getName(), iae);
            throw new PersistenceConfigException("Could not instantiate " +
                                                 impl.getName(), iae);
        }
    }
}
