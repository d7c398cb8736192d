package com.cytelin.v21.star.persistence.stockcount;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Builds DTOs from the class DTOHome reports for StockTakeListLineDTO, which may be a subclass set
 * through setExtension.
 */
public class StockTakeListLineDTOHome {
    private static ILog log = LogFactory.getLog(StockTakeListLineDTOHome.class);

    /**
     * Return the class extension of the DTO.
     *
     * @return The extension associated with the DTO.
     */
    public static Class getExtension() {
        return DTOHome.getInstance().getExtension(StockTakeListLineDTO.class);
    }

    /**
     * Set the extension for the DTO.
     *
     * @param extension The extension to be associated with the DTO.
     */
    public static void setExtension(Class extension) {
        DTOHome.getInstance().setExtension(StockTakeListLineDTO.class, extension);
    }

    /**
     * Create an implementation instance of the stock take line DTO.
     *
     * @return The entity instance.
     * @throws PersistenceConfigException
     */
    public static StockTakeListLineDTO create() throws PersistenceConfigException {
        // Declared outside the try so both catch blocks can name the class in their message.
        Class impl = null;

        try {
            impl = DTOHome.getInstance().getClass(StockTakeListLineDTO.class);

            // Needs a no-argument constructor reachable by reflection. A reflection failure is
            // logged as fatal and rethrown as PersistenceConfigException with the cause attached.
            return (StockTakeListLineDTO) impl.newInstance();
        } catch (InstantiationException ie) {
            log.fatal("Could not instantiate " + impl.getName(), ie);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
        } catch (IllegalAccessException iae) {
            log.fatal("Could not instantiate " + impl.getName(), iae);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
        }
    }
}
