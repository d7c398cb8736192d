package com.cytelin.v21.star.persistence.taxdetail;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Home object for TaxDetail related persistence.
 * Users of the persistence layer should use this class to configure
 * and create new TaxDetailDTO objects.
 */
public class TaxDetailDTOHome {

    private static ILog log = LogFactory.getLog(TaxDetailDTOHome.class);

    public static Class getExtension() {
        return DTOHome.getInstance().getExtension(TaxDetailDTO.class);
    }

    public static void setExtension(Class extension) {
        DTOHome.getInstance().setExtension(TaxDetailDTO.class, extension);
    }
    
    /**
     * Creates a TaxDetailDTO object of the configured class.  Raises a
     * PersistenceConfigException if that class cannot be instantiated.
     */
    public static TaxDetailDTO create() throws PersistenceConfigException {
        // Declared outside the try so both catch blocks can name the class. If DTOHome returns a
        // null class, the call below throws NullPointerException, not PersistenceConfigException.
        Class impl = null;
        try {
            impl = DTOHome.getInstance().getClass(TaxDetailDTO.class);
            // The configured class needs a no-argument constructor reachable from this package. A
            // class that is not a TaxDetailDTO fails the cast with ClassCastException.
            return (TaxDetailDTO) impl.newInstance();
        } catch (InstantiationException ie) {
            log.fatal("Could not instantiate " + impl.getName(), ie);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
        } catch (IllegalAccessException iae) {
            log.fatal("Could not instantiate " + impl.getName(), iae);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
        }
    }
    
}
