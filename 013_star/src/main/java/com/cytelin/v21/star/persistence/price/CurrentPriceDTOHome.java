/*
 * Creates CurrentPriceDTO instances through the DTOHome singleton. setExtension registers a
 * replacement class for CurrentPriceDTO and getExtension reads it back. create instantiates
 * whatever class DTOHome.getClass returns, using its no-argument constructor. Instantiation and
 * access failures are logged as fatal and rethrown as PersistenceConfigException with the original
 * as cause.
 */
package com.cytelin.v21.star.persistence.price;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Home through which CurrentPriceDTO instances are created.
 */
public class CurrentPriceDTOHome {
    private static ILog log = LogFactory.getLog(CurrentPriceDTOHome.class);

    public static Class getExtension() {
        return DTOHome.getInstance().getExtension(CurrentPriceDTO.class);
    }

    public static void setExtension(Class extension) {
        DTOHome.getInstance().setExtension(CurrentPriceDTO.class, extension);
    }

    public static CurrentPriceDTO create() throws PersistenceConfigException {
        // Declared outside the try so both catch blocks can name the class that failed.
        Class impl = null;
        try {
            impl = DTOHome.getInstance().getClass(CurrentPriceDTO.class);
            // A class without an accessible no-argument constructor ends in one of the catches
            // below. A class that is not a CurrentPriceDTO fails the cast with an uncaught
            // ClassCastException.
            return (CurrentPriceDTO)(impl.newInstance());
        }
        catch (InstantiationException ie) {
            log.fatal("Could not instantiate " + impl.getName(), ie);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
        }
        catch (IllegalAccessException iae) {
            log.fatal("Could not instantiate " + impl.getName(), iae);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
        }
    }
}
