package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * This class is responsible for supplying access to the concrete implementations of DTO related to StockValue objects
 */
public class StockValueDTOHome {
    private static ILog log = LogFactory.getLog(StockValueDTOHome.class);

    /**
     * Get the concrete implementation of StockValueDTO
     * @return Class object of concrete implementation
     */
    public static Class getExtension() {
        // Returns the class DTOHome holds under the StockValueDTO.class key.
        return DTOHome.getInstance().getExtension(StockValueDTO.class);
    }

    /**
     * Set the concrete implementation of StockValueDTO
     * @param extension
     */
    public static void setExtension(Class extension) {
        // Registers the extension in DTOHome under the StockValueDTO.class key.
        DTOHome.getInstance().setExtension(StockValueDTO.class, extension);
    }

    /**
     * Creates a DTO object of StockValue
     * @return StockValueDTO
     * @exception com.cytelin.v21.star.framework.persistence.PersistenceConfigException
     */
    public static StockValueDTO create() throws PersistenceConfigException {
        Class impl = null;
        try {
            // impl is assigned before newInstance runs, so the catch blocks can name the class
            // that failed.
            impl = DTOHome.getInstance().getClass(StockValueDTO.class);
            // The class needs a no-arg constructor this class can reach. The base constructor is
            // package-private, so only this package can reach it. A registered class that is not a
            // StockValueDTO throws ClassCastException here.
            return (StockValueDTO)impl.newInstance();
        } catch (InstantiationException ie) {
            // Both reflection failures are logged as fatal and rethrown as
            // PersistenceConfigException, so callers handle them as configuration errors.
            log.fatal("Could not instantiate " + impl.getName(), ie);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
        } catch (IllegalAccessException iae) {
            log.fatal("Could not instantiate " + impl.getName(), iae);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
        }
    }
}
