package com.cytelin.v21.star.persistence.price;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Home class for {@link FuturePriceDTO}, which dictates the run-time type
 * on which the DTO will be built.
 * @see DTOHome
 */
public class FuturePriceDTOHome
{
    private static ILog log = LogFactory.getLog(FuturePriceDTOHome.class);

    /**
     * Returns the Impl class that is created by the create() method.
     * 
     * @return the extension class.
     */
    public static Class getExtension()
    {
        return DTOHome.getInstance().getExtension(FuturePriceDTO.class);
    }

    /**
     * Sets the class that is instantiated by the create() method.
     */
    @SuppressWarnings("unchecked")
    public static void setExtension(Class extension)
    {
        DTOHome.getInstance().setExtension(FuturePriceDTO.class, extension);
    }

    /**
     * Creates the configured DTO type.
     * 
     * @return a new DTO apropriate to the current configuration.
     * @throws PersistenceConfigException in case the DTO cannot be instantiated.
     */
    @SuppressWarnings("unchecked")
    public static FuturePriceDTO create() throws PersistenceConfigException
    {
        // This is declared outside the try so both catch blocks can name it.
        Class impl = null;

        try
        {
            impl = DTOHome.getInstance().getClass(FuturePriceDTO.class);
            // This class shares the DTO's package, so Class.newInstance may call the
            // package-private constructor. A BOException thrown by that constructor escapes
            // unwrapped, and a class not assignable to FuturePriceDTO fails the cast; neither is
            // caught here.
            return (FuturePriceDTO) impl.newInstance();
        }
        catch (InstantiationException ie)
        {
            // Either failure means the configured class has no usable no-argument constructor. The
            // cause is kept in the exception thrown.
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
