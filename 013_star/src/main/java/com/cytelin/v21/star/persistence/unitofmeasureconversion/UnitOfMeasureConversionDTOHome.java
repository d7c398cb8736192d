package com.cytelin.v21.star.persistence.unitofmeasureconversion;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Data transfer object home class for UnitOfMeasureConversionDTO
 */
public class UnitOfMeasureConversionDTOHome {
    private static ILog log = LogFactory.getLog(UnitOfMeasureConversionDTOHome.class);

    /**
     * Get the class that is currently set as the extension class for
     * UnitOfMeasureConversionDTO.
     *
     * @return the extension class.
     */
    public static Class getExtension() {
        return DTOHome.getInstance().getExtension(UnitOfMeasureConversionDTO.class);
    }

    /**
     * Set the extension class for UnitOfMeasureConversionDTO.
     *
     * @param impl parameter
     */
    public static void setExtension(Class impl) {
        // The extension is stored in the shared DTOHome instance, so every later create() in the
        // process builds the new class.
        DTOHome.getInstance().setExtension(UnitOfMeasureConversionDTO.class, impl);
    }

    /**
     * Creates a new UnitOfMeasureConversionDTO object.
     *
     * @return a new UnitOfMeasureConversionDTO instance
     * @throws com.cytelin.v21.star.framework.persistence.PersistenceConfigException
     *          on error
     */
    public static UnitOfMeasureConversionDTO create() throws PersistenceConfigException {
        Class impl = null;
        try {
            // The class comes from DTOHome, so any extension set with setExtension is what gets
            // built. newInstance needs a no-argument constructor reachable from this package.
            // Failures of that kind become PersistenceConfigException. A checked exception thrown
            // inside the constructor, such as BOException, is passed on by Class.newInstance
            // unwrapped and is not caught here.
            impl = DTOHome.getInstance().getClass(UnitOfMeasureConversionDTO.class);
            return (UnitOfMeasureConversionDTO) impl.newInstance();
        } catch (InstantiationException ie) {
            log.fatal("Could not instantiate " + impl.getName(), ie);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
        } catch (IllegalAccessException iae) {
            log.fatal("Could not instantiate " + impl.getName(), iae);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
        }
    }

}
