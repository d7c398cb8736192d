package com.cytelin.v21.star.persistence.product;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * {@link ProductBarcodeDTO} Home Class, for returning a specific instances of the implementations
 */
public class ProductBarcodeDTOHome {

    /**
     * The Logger
     */
    private static ILog log = LogFactory.getLog(ProductBarcodeDTOHome.class);

    /**
     * Get the Extension
     * @return the extension class
     */
    public static Class getExtension() {
        // Reads the extension class registered for ProductBarcodeDTO in the shared DTOHome; this
        // class holds no state of its own.
        return DTOHome.getInstance().getExtension(ProductBarcodeDTO.class);
    }

    /**
     * Set the Extension to an instance of a {@link ProductBarcodeDTO}
     * @param extension the extension class (the new implementation to use)
     */
    public static void setExtension(Class extension) {
        // Changes the class that create() builds for every later caller, since the mapping lives
        // in the shared DTOHome instance.
        DTOHome.getInstance().setExtension(ProductBarcodeDTO.class, extension);
    }

    /**
     * Create an instance of {@link ProductBarcodeDTO}
     * @return a {@link ProductBarcodeDTO} instance (specific implementation set in the configuration)
     * @throws PersistenceConfigException if instantiation fails
     */
    public static ProductBarcodeDTO create() throws PersistenceConfigException {
        // Declared outside the try so both catch blocks can name the class in the log and in the
        // exception.
        Class impl = null;
        try {
            impl = DTOHome.getInstance().getClass(ProductBarcodeDTO.class);
            // The class needs an accessible no-argument constructor, or newInstance throws one of
            // the exceptions caught below.
            return (ProductBarcodeDTO) impl.newInstance();
        } catch (InstantiationException ie) {
            log.fatal("Could not instantiate " + impl.getName(), ie);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
        } catch (IllegalAccessException iae) {
            log.fatal("Could not instantiate " + impl.getName(), iae);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
        }
    }

}
