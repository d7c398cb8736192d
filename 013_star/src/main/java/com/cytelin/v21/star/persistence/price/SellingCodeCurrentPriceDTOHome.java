/*
 * Supplies SellingCodeCurrentPriceDTO instances through the shared DTOHome registry, so a subclass
 * registered with setExtension is created in place of the base class. create asks the registry
 * which class to use and builds it through its no-argument constructor. Reflection failures are
 * logged and rethrown as PersistenceConfigException.
 */
package com.cytelin.v21.star.persistence.price;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Returns instance of SellingCodeCurrentPriceDTO. The getExtension/setExtension
 * methods allow you to override its regular implementation class.
 */
public class SellingCodeCurrentPriceDTOHome
{
    /**
     * Used only to record instantiation failures at fatal level.
     */
    private static ILog log = LogFactory.getLog(SellingCodeCurrentPriceDTOHome.class);

    /**
     * Reads the DTOHome singleton under the SellingCodeCurrentPriceDTO.class key. setExtension
     * writes there too, so its choice affects every later create call.
     */
    public static Class getExtension()
    {
        return DTOHome.getInstance().getExtension(SellingCodeCurrentPriceDTO.class);
    }
    
    public static void setExtension(Class extension)
    {
        DTOHome.getInstance().setExtension(SellingCodeCurrentPriceDTO.class, extension);
    }

    public static SellingCodeCurrentPriceDTO create()
        throws PersistenceConfigException
    {

        Class impl = null;

        try
        {
            impl = DTOHome.getInstance().getClass(SellingCodeCurrentPriceDTO.class);

            // A class that is not a SellingCodeCurrentPriceDTO fails at this cast with
            // ClassCastException, which neither catch block handles.
            return (SellingCodeCurrentPriceDTO)impl.newInstance();
        }
        catch (InstantiationException ie)
        {
            // The message names the class that could not be built.
            log.fatal("Could not instantiate " + impl.getName(), ie);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
        }
        catch (IllegalAccessException iae)
        {
            log.fatal("Could not instantiate " + impl.getName(), iae);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
        }
    }
}
