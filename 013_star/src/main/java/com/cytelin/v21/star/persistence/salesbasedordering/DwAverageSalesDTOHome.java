package com.cytelin.v21.star.persistence.salesbasedordering;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Helper class for creating DwAverageSalesDTO objects
 */
public class DwAverageSalesDTOHome {
	
    private static ILog log = LogFactory.getLog(DwAverageSalesDTOHome.class);

    /**
     * Method returns the extension class registered for DwAverageSalesDTO
     * 
     * @return extension class registered for DwAverageSalesDTO
     */
    public static Class getExtension() {
        // The extension is held by the shared DTOHome instance under the DwAverageSalesDTO.class
        // key, so the setting applies to every caller.
        return DTOHome.getInstance().getExtension(DwAverageSalesDTO.class);
    }

    /**
     * Method sets the extension class for DwAverageSalesDTO
     * 
     * @param extension -  DwAverageSalesDTO class
     */
    public static void setExtension(Class extension) {
        DTOHome.getInstance().setExtension(DwAverageSalesDTO.class, extension);
    }

    /**
     * Method creates a new instance of the configured DwAverageSalesDTO class
     * 
     * @return new DwAverageSalesDTO instance
     * @throws PersistenceConfigException if the configured class could not be instantiated
     */
    public static DwAverageSalesDTO create() throws PersistenceConfigException {
        Class impl = null;
        try {
            // The resolved class must be DwAverageSalesDTO or a subclass. Otherwise the cast below
            // throws an unchecked ClassCastException, which is not caught here.
            impl = DTOHome.getInstance().getClass(DwAverageSalesDTO.class);
            // newInstance needs a no-argument constructor reachable from here. The DTO's own
            // constructor is package-private, which works because this class shares its package.
            return (DwAverageSalesDTO) impl.newInstance();
        } catch (InstantiationException ie) {
            // Both failures are logged as fatal and rethrown as PersistenceConfigException
            // carrying the cause.
            log.fatal("Could not instantiate " + impl.getName(), ie);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
        } catch (IllegalAccessException iae) {
            log.fatal("Could not instantiate " + impl.getName(), iae);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
        }
    }
}
