package com.cytelin.v21.star.persistence.price;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Access point for obtaining instances of RetailPriceDTO classes.
 *
 * @see DTOHome
 */
public class RetailPriceDTOHome
{
    private static ILog log = LogFactory.getLog(RetailPriceDTOHome.class);

    /**
     * Returns the default implementation class by configuration.
     *
     * @return the default implementation class
     */
    public static Class getExtension()
    {
        return DTOHome.getInstance().getExtension(RetailPriceDTO.class);
    }

    /**
     * Sets the class used to implement the default RetailPriceDTO. Typically used by unit test process.
     *
     * @param extension The class that will extend the base RetailPriceDTO
     */
    public static void setExtension(Class extension)
    {
        DTOHome.getInstance().setExtension(RetailPriceDTO.class, extension);
    }

    /**
     * Creates a RetailPriceDTO.
     *
     * @return a default RetailPriceDTO
     * @throws PersistenceConfigException if unable to instantiate.
     */
    public static RetailPriceDTO create()
        throws PersistenceConfigException
    {
        Class impl = null;
        try {
            impl = DTOHome.getInstance().getClass(RetailPriceDTO.class);
            return (RetailPriceDTO)impl.newInstance();
        } catch (InstantiationException ie) {
            log.fatal("Could not instantiate " + impl.getName(), ie);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
        } catch (IllegalAccessException iae) {
            log.fatal("Could not instantiate " + impl.getName(), iae);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
        }
    }
}
