/*
 * Creates DailySalesPromotionsDTO instances through the shared DTOHome registry, which can supply
 * an extension class set with setExtension. create asks DTOHome for the class to use and calls its
 * no-argument constructor. Reflection failures are logged and turned into a
 * PersistenceConfigException.
 */
package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class DailySalesPromotionsDTOHome {

    /**
     * Logging utility.
     */
    private static ILog log = LogFactory.getLog(DailySalesPromotionsDTOHome.class);

    public static Class getExtension() {

        return DTOHome.getInstance().getExtension(DailySalesPromotionsDTO.class);
    }

    public static void setExtension(Class extension) {

        DTOHome.getInstance().setExtension(DailySalesPromotionsDTO.class, extension);
    }

    public static DailySalesPromotionsDTO create() throws PersistenceConfigException {

        // Attempt to instantiate.
        Class impl = null;
        try {
            impl = DTOHome.getInstance().getClass(DailySalesPromotionsDTO.class);
            // The result is cast to DailySalesPromotionsDTO, so a registered class has to be that
            // class or a subclass, with a no-argument constructor this class can reach.
            return (DailySalesPromotionsDTO) impl.newInstance();
        } catch (InstantiationException ie) {
            // Both failure kinds are logged as fatal and rethrown with the class name, keeping the
            // original exception as the cause.
            log.fatal("Could not instantiate " + impl.getName(), ie);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
        } catch (IllegalAccessException iae) {
            log.fatal("Could not instantiate " + impl.getName(), iae);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
        }
    }
}
