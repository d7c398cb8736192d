package com.cytelin.v21.star.persistence.loyalty;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Class to create new instances of LoyaltySchemeDTO's and set the class
 * to be used when creating new instances.
 */
public class LoyaltySchemeDTOHome {

    /* This log instance will be initiated the first time the class loader loads the class */
    private static ILog log = LogFactory.getLog(LoyaltySchemeDTOHome.class);

    /**
     * Get the class that will be used if create() is invoked.
     * @return the class that will be used if create() is invoked.
     */
    public static Class getExtension() {
        // Both accessors key the registration in DTOHome by LoyaltySchemeDTO.class.
        return DTOHome.getInstance().getExtension(LoyaltySchemeDTO.class);
    }

    /**
     * Set the class that will be used if create() is invoked.
     * @param extension the class that will be used if create() is invoked.
     */
    public static void setExtension(Class extension) {
        DTOHome.getInstance().setExtension(LoyaltySchemeDTO.class, extension);
    }

    /**
     * Create a new instance of a class that extends LoyaltySchemeDTO
     * and return it.  The class that will be used is looked up in DTOHome.
     *
     * @return a new instance of a class that extends LoyaltySchemeDTO
     *
     * @throws PersistenceConfigException if there are problems instantiating
     * a class that extends LoyaltySchemeDTO
     */
    public static LoyaltySchemeDTO create() throws PersistenceConfigException {
        Class impl = null;
        try {
            impl = DTOHome.getInstance().getClass(LoyaltySchemeDTO.class);
            // The class needs an accessible no-argument constructor. A class that does not extend
            // LoyaltySchemeDTO fails this cast with a ClassCastException, which is not wrapped
            // below.
            return (LoyaltySchemeDTO) impl.newInstance();
        }
        catch (InstantiationException ie) {
            // Failures are logged as fatal and rethrown as PersistenceConfigException with the
            // original cause.
            log.fatal("Could not instantiate " + impl.getName(), ie);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
        }
        catch (IllegalAccessException iae) {
            log.fatal("Could not instantiate " + impl.getName(), iae);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
        }
    }

}
