package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * This factory class is responsible for the creation of StockQueryDTO objects.
 * The create operation asks DTOHome for the class to instantiate.
 *
 */
public class StockQueryDTOHome {
    
    private static ILog log = LogFactory.getLog(StockQueryDTOHome.class);
    
    /**
     * Gets the extension registered for StockQueryDTO
     */
    public static Class getExtension() {
        return DTOHome.getInstance().getExtension(StockQueryDTO.class);
    }
    
    /**
     * Sets the extension of StockQueryDTO
     * @param extension
     */
    public static void setExtension (Class extension) {
        DTOHome.getInstance().setExtension(StockQueryDTO.class, extension);
    }
    
    /**
     * The method is responsible for creation of the correct object.
     * It asks DTOHome for the class to use and instantiates it.
     * @throws PersistenceConfigException
     */
    public static StockQueryDTO create()  throws PersistenceConfigException {
        // Declared outside the try so the catch blocks can name the class. It is always assigned
        // before newInstance, the only call that throws the caught exceptions.
        Class impl=null;
        try {
            impl =  DTOHome.getInstance().getClass(StockQueryDTO.class);
            // The resolved class may be a registered extension. A class that is not a
            // StockQueryDTO fails this cast with an uncaught ClassCastException.
            return (StockQueryDTO) impl.newInstance();
        } catch (InstantiationException ie) {
            // Both reflective failures are logged as fatal and rethrown with the cause kept.
            log.fatal("Could not instantiate " + impl.getName(), ie);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
        } catch (IllegalAccessException iae) {
            log.fatal("Could not instantiate " + impl.getName(), iae);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
        }
    }
}
