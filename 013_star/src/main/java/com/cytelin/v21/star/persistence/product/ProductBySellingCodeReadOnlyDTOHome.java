package com.cytelin.v21.star.persistence.product;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * {@link ProductBySellingCodeReadOnlyDTO} Home Class, for returning a specific instances of the implementations
 */
public class ProductBySellingCodeReadOnlyDTOHome {

    /**
     * The Logger
     */
    private static ILog log = LogFactory.getLog(ProductBySellingCodeReadOnlyDTOHome.class);

    /**
     * Get the Extension
     * @return the extension class
     */
    public static Class getExtension() {
        // Reads the extension class registered for this DTO in the shared DTOHome.
        return DTOHome.getInstance().getExtension(ProductBySellingCodeReadOnlyDTO.class);
    }

    /**
     * Set the Extension to an instance of a {@link ProductBySellingCodeReadOnlyDTO}
     * @param extension the extension class (the new implementation to use)
     */
    public static void setExtension(Class extension) {
        // Affects every later create() call, since the mapping lives in the shared DTOHome
        // instance.
        DTOHome.getInstance().setExtension(ProductBySellingCodeReadOnlyDTO.class, extension);
    }

    /**
     * Create an instance of {@link ProductBySellingCodeReadOnlyDTO}
     * @return a {@link ProductBySellingCodeReadOnlyDTO} instance (specific implementation set in the configuration)
     * @throws com.cytelin.v21.star.framework.persistence.PersistenceConfigException if instantiation fails
     */
    public static ProductBySellingCodeReadOnlyDTO create() throws PersistenceConfigException {
        // Declared outside the try so both catch blocks can name the class in the log and in the
        // exception.
        Class impl = null;
        try {
            impl = DTOHome.getInstance().getClass(ProductBySellingCodeReadOnlyDTO.class);
            // The class needs an accessible no-argument constructor. This DTO's constructor is
            // package-private, and this home shares its package.
            return (ProductBySellingCodeReadOnlyDTO) impl.newInstance();
        } catch (InstantiationException ie) {
            // Logged as fatal, then rethrown as PersistenceConfigException so callers see one
            // exception type for both reflection failures.
            log.fatal("Could not instantiate " + impl.getName(), ie);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
        } catch (IllegalAccessException iae) {
            log.fatal("Could not instantiate " + impl.getName(), iae);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
        }
    }

}
