/*
 * Chooses and builds the class used for StockAdjustmentsPrintDTO through the DTOHome singleton.
 * setExtension registers a replacement class, getExtension reads it back, and create instantiates
 * whatever class DTOHome reports, turning reflective failures into PersistenceConfigException.
 */
package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Factory and extension accessors for StockAdjustmentsPrintDTO.
 */
public class StockAdjustmentsPrintDTOHome {

    private static ILog log = LogFactory.getLog(StockAdjustmentsPrintDTOHome.class);

    /**
     * Get the extension of the dto
     */
    public static Class getExtension() {
        return DTOHome.getInstance().getExtension(StockAdjustmentsPrintDTO.class);
    }

    /**
     * Set the extension of the dto
     * 
     * @param extension
     */
    public static void setExtension(Class extension) {
        DTOHome.getInstance().setExtension(StockAdjustmentsPrintDTO.class, extension);
    }

    /**
     * Creates an instance of the class that DTOHome has configured for
     * StockAdjustmentsPrintDTO.
     */
    public static StockAdjustmentsPrintDTO create() throws PersistenceConfigException {
        Class impl = null;
        try {
            impl = DTOHome.getInstance().getClass(StockAdjustmentsPrintDTO.class);
            // The cast requires the configured class to be StockAdjustmentsPrintDTO or a subclass;
            // Class.newInstance calls its no-argument constructor.
            return (StockAdjustmentsPrintDTO) (impl.newInstance());
        } catch (InstantiationException ie) {
            // Logged as fatal and rethrown, so a bad configuration reaches the caller as a
            // PersistenceConfigException that names the class.
            log.fatal("Could not instantiate " + impl.getName(), ie);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
        } catch (IllegalAccessException iae) {
            // Raised when the no-argument constructor cannot be reached from here; it is handled
            // the same way.
            log.fatal("Could not instantiate " + impl.getName(), iae);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
        }
    }

}
