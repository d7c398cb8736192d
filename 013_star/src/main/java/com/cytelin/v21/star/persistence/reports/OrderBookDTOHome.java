package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * OrderBookDTOHome
 * <pre>
 * 
 * Home class for creating OrderBookDTO instances. The class to instantiate is resolved through DTOHome, which takes
 * the registered extension into account.
 * </pre>
 */
public class OrderBookDTOHome {
    /**
     * Used only to record instantiation failures in create.
     */
    private static ILog log = LogFactory.getLog(OrderBookDTOHome.class);

    /**
     * Get the extension class.
     */
    public static Class getExtension() {
        // Returns the subclass registered for OrderBookDTO, if any.
        return DTOHome.getInstance().getExtension(OrderBookDTO.class);
    }

    /**
     * Set the extension class.
     */
    public static void setExtension(Class extension) {
        // Registers the subclass that create will instantiate through DTOHome.getClass.
        DTOHome.getInstance().setExtension(OrderBookDTO.class, extension);
    }

    /**
     * Create a DTO implementation
     * 
     * @return A {@link OrderBookDTO} instance
     * @throws PersistenceConfigException
     */
    public static OrderBookDTO create() throws PersistenceConfigException {
        Class impl =   null;
        try {
            // The resolved class must be OrderBookDTO or a subclass of it, or the cast throws
            // ClassCastException. It needs a no-argument constructor that newInstance can reach.
            impl = DTOHome.getInstance().getClass(OrderBookDTO.class);
            return (OrderBookDTO) impl.newInstance();
        } catch (InstantiationException ie) {
            // Each reflection failure is logged as fatal and then rethrown as
            // PersistenceConfigException with the original cause attached.
            log.fatal("Could not instantiate " + impl.getName(), ie);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
        } catch (IllegalAccessException iae) {
            log.fatal("Could not instantiate " + impl.getName(), iae);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
        }
    }
    
}
