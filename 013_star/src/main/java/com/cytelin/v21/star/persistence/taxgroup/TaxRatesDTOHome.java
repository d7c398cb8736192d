/*
 * Creates TaxRatesDTO instances through the shared DTOHome registry, which maps TaxRatesDTO.class
 * to the class actually instantiated and to an extension class. getExtension and setExtension read
 * and write that registration, and create asks DTOHome for the class and invokes its no-argument
 * constructor.
 */
package com.cytelin.v21.star.persistence.taxgroup;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Home for TaxRatesDTO.
 */
public class TaxRatesDTOHome {

    private static ILog log = LogFactory.getLog(TaxRatesDTOHome.class);

    /**
     * Get the extension class registered for TaxRatesDTO.
     */
    public static Class getExtension() {
        return DTOHome.getInstance().getExtension(TaxRatesDTO.class);
    }

    /**
     * Set the extension class to register for TaxRatesDTO.
     */
    public static void setExtension(Class theExtension) {
        DTOHome.getInstance().setExtension(TaxRatesDTO.class, theExtension);
    }

    /**
     * Creates an instance of the class that DTOHome supplies for TaxRatesDTO.
     */
    public static TaxRatesDTO create() throws PersistenceConfigException {
        Class impl = null;
        try {
            impl = DTOHome.getInstance().getClass(TaxRatesDTO.class);
            // Class.newInstance needs an accessible no-argument constructor. The cast throws an
            // unwrapped ClassCastException if the resolved class is not a TaxRatesDTO.
            return (TaxRatesDTO) impl.newInstance();
        }
        catch(InstantiationException ie) {
           // Reflection failures are logged as fatal and rethrown as PersistenceConfigException
           // with the cause attached, so callers handle one checked configuration error.
           log.fatal("Could not instantiate " + impl.getName(), ie);
           throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
        }
        catch(IllegalAccessException iae) {
           log.fatal("Could not instantiate " + impl.getName(), iae);
           throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
        }
    }
}
