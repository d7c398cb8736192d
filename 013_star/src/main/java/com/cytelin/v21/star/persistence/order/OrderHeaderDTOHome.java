package com.cytelin.v21.star.persistence.order;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Order Header DTO Home.
 */
public class OrderHeaderDTOHome
{

    private static ILog log = LogFactory.getLog(OrderHeaderDTOHome.class);

    /**
     * Returns the configured DTO extension class.
     *
     * @return the DTO extension class
     */
    public static Class getExtension()
    {
        return DTOHome.getInstance().getExtension(OrderHeaderDTO.class);
    }

    /**
     * Sets the extension for later override.
     * <p>Intended to be called from bootstrap after system initialisation only.
     *
     * @param extension the extension class to be loaded when DTO is created next
     */
    public static void setExtension(Class extension)
    {
        DTOHome.getInstance().setExtension(OrderHeaderDTO.class, extension);
    }
    /**
     * Looks up configration to create and return instance of DTO extension class.
     *
     * @return instance of DTO extension class (must cast to subtype for access)
     * @throws PersistenceConfigException if instance could not be created
     */
    public static OrderHeaderDTO create() throws PersistenceConfigException
    {
        Class impl = null;
        try
        {
            // This may return a configured extension class rather than OrderHeaderDTO itself.
            impl = DTOHome.getInstance().getClass(OrderHeaderDTO.class);
            // The class needs a no-argument constructor reachable from this package; otherwise the
            // failure is logged as fatal and rethrown as PersistenceConfigException.
            return (OrderHeaderDTO)impl.newInstance();
        }
        catch (InstantiationException ie)
        {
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
