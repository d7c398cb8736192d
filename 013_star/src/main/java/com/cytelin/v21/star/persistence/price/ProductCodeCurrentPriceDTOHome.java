package com.cytelin.v21.star.persistence.price;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Access point for obtaining instances of ProductCodeCurrentPriceDTO classes.
 *
 * @see DTOHome
 */
public class ProductCodeCurrentPriceDTOHome
{
    private static ILog log = LogFactory.getLog(ProductCodeCurrentPriceDTOHome.class);

    /**
     * Returns the default implementation class by configuration.
     *
     * @return the default implementation class
     */
    public static Class getExtension()
    {
        // Both accessors key the shared DTOHome registry on ProductCodeCurrentPriceDTO.class, so
        // the override passed to setExtension is recorded under that same key.
        return DTOHome.getInstance().getExtension(ProductCodeCurrentPriceDTO.class);
    }

    /**
     * Sets the class used to implement the default ProductCodeCurrentPriceDTO. Typically used by unit test process.
     *
     * @param extension The class that will extend the base ProductCodeCurrentPriceDTO
     */
    public static void setExtension(Class extension)
    {
        DTOHome.getInstance().setExtension(ProductCodeCurrentPriceDTO.class, extension);
    }

    /**
     * Creates a ProductCodeCurrentPriceDTO.
     *
     * @return a default ProductCodeCurrentPriceDTO
     * @throws PersistenceConfigException if unable to instantiate.
     */
    public static ProductCodeCurrentPriceDTO create()
        throws PersistenceConfigException
    {
        // Declared outside the try so that both catch blocks can name the class in the log entry
        // and in the exception message.
        Class impl = null;
        try {
            impl = DTOHome.getInstance().getClass(ProductCodeCurrentPriceDTO.class);
            // Reflective creation needs a no-argument constructor that this class can access. A
            // failure shows up as one of the two checked exceptions below.
            return (ProductCodeCurrentPriceDTO)impl.newInstance();
        } catch (InstantiationException ie) {
            // The failure is logged as fatal and rethrown with its cause, so callers only ever see
            // a PersistenceConfigException.
            log.fatal("Could not instantiate " + impl.getName(), ie);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
        } catch (IllegalAccessException iae) {
            log.fatal("Could not instantiate " + impl.getName(), iae);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
        }
    }
}
