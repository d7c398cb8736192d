package com.cytelin.v21.star.persistence.price;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * This class is responsible for the creation of AllowablePricesDTOs.
 * The actual class of the DTO to instantiate is looked up in the DTOHome.
 * The "Home" pattern is used to provide a simple, static way to create DTOs of a particular class.
 */
public class AllowablePricesDTOHome {

    private static ILog log = LogFactory.getLog(AllowablePricesDTOHome.class);

    /**
     * Gets the extension class to use to create the DTO
     */
    public static Class getExtension() {
        // Returns the extension class registered for AllowablePricesDTO in the shared DTOHome.
        return DTOHome.getInstance().getExtension(AllowablePricesDTO.class);
    }

    /**
     * Sets the extension class to use to create the DTO
     */
    public static void setExtension(Class extension) {
        // Affects every later create() in the process, and the class must be instantiable through
        // a no-argument constructor.
        DTOHome.getInstance().setExtension(AllowablePricesDTO.class, extension);
    }

    /**
     * Create a new DTO
     */
    public static AllowablePricesDTO create() throws PersistenceConfigException {
        Class impl = null;
        try {
            // impl is set before newInstance runs, so impl.getName() in the catch blocks never
            // sees null.
            impl = DTOHome.getInstance().getClass(AllowablePricesDTO.class);
            // Class.newInstance needs a no-argument constructor reachable from this class. The
            // package-private base constructor qualifies because it is in the same package.
            return (AllowablePricesDTO) impl.newInstance();
        } catch (InstantiationException ie) {
            // Both reflection failures are logged as fatal and rethrown as a configuration error,
            // not a data error.
            log.fatal("Could not instantiate " + impl.getName(), ie);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
        } catch (IllegalAccessException iae) {
            log.fatal("Could not instantiate " + impl.getName(), iae);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
        }
    }

}
