package com.cytelin.v21.star.persistence.currency;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * This class is responsible to load the extension class for the DTO of the
 * common domain object. To use a specific extension of the DTO, add the
 * following line in your application startup procedure. (an extension is in the
 * form <dtoqualifier>DTO.
 * DTOHome.setExtension(CurrencyRateDTO.class, <Extension>.class );
 */
public class CurrencyRateDTOHome {

    static private ILog log = LogFactory.getLog(CurrencyRateDTOHome.class);


    static public Class getExtension() {
        return DTOHome.getInstance().getExtension(CurrencyRateDTO.class);
    }

    /**
     * The extension replaces the class that create() instantiates. It must be a CurrencyRateDTO
     * subclass with a no-argument constructor reachable from this package.
     */
    static public void setExtension(final Class extension) {
        DTOHome.getInstance().setExtension(CurrencyRateDTO.class, extension);
    }

    static public CurrencyRateDTO create()
            throws PersistenceConfigException {
        // impl is declared outside the try so that the catch blocks can name the class. It is
        // always set there, because only newInstance throws these exceptions.
        Class impl = null;
        try {
            impl = DTOHome.getInstance().getClass(CurrencyRateDTO.class);
            // Class.newInstance passes on any exception from the constructor, including
            // BOException, without wrapping it. A class that is not a CurrencyRateDTO fails at the
            // cast.
            return ( CurrencyRateDTO ) impl.newInstance();
        } catch (InstantiationException ie) {
            // The failure is logged as fatal and then rethrown as PersistenceConfigException with
            // the original cause attached.
            log.fatal("Could not instantiate " + impl.getName(), ie);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
        } catch (IllegalAccessException iae) {
            log.fatal("Could not instantiate " + impl.getName(), iae);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
        }
    }
}
