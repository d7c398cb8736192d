package com.cytelin.v21.star.persistence.product;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Data Transfer Object factory for the persistence 
 * entity ProductHistoryDTO. 
 *
 */
public class ProductHistoryDTOHome {

    private static ILog
        log = LogFactory.getLog(ProductHistoryDTOHome.class);

    
    /**
     * Get the extension.
     * 
     * @return the extension class
     */
    public static Class getExtension( ) {
        return DTOHome.getInstance().getExtension(ProductHistoryDTO.class);
    }
    
    /**
     * Set the extension.
     * 
     * @param klass the extension class
     */
    public static void setExtension(Class klass) {
        // Registers klass against ProductHistoryDTO in DTOHome; create instantiates whatever
        // DTOHome.getClass resolves for that key.
        DTOHome.getInstance().setExtension(ProductHistoryDTO.class, klass);
    }
    
    /**
     * Create method.
     * 
     * @return a ProductHistoryDTO using the factory
     * @throws PersistenceConfigException if the implementation is misconfigured
     */
    public static ProductHistoryDTO create() throws PersistenceConfigException {
        Class impl = null;
 
        // The resolved class needs an accessible no-argument constructor. An abstract class, or
        // one without that constructor, gives InstantiationException; an inaccessible constructor
        // gives IllegalAccessException. Both are logged as fatal and rethrown as
        // PersistenceConfigException.
        try {
            impl = DTOHome.getInstance().getClass(ProductHistoryDTO.class);
            return (ProductHistoryDTO) impl.newInstance();
        } catch (InstantiationException ie) {
            log.fatal("Could not instantiate " + impl.getName(), ie);
            throw new PersistenceConfigException(
                "Could not instantiate " + impl.getName(), ie);
        } catch (IllegalAccessException iae) {
            log.fatal("Could not instantiate " + impl.getName(), iae);
            throw new PersistenceConfigException(
                "Could not instantiate " + impl.getName(), iae);
        }
    }
}
