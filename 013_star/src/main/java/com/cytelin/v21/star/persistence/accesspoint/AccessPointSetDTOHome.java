package com.cytelin.v21.star.persistence.accesspoint;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * DTO Factory for AccessPointSetDTO
 */
public class AccessPointSetDTOHome
{
    /** Log */
    private static ILog log = LogFactory.getLog(AccessPointSetDTOHome.class);

    /**
     * Get the extension of the DTO class
     *
     * @return the configured DTO class
     */
    public static Class getExtension()
    {
        // Registration is keyed by AccessPointSetDTO.class in the shared DTOHome instance.
        return DTOHome.getInstance().getExtension(AccessPointSetDTO.class);
    }

    /**
     * Set the extension of the DTO class
     *
     * @param extension the extension to use
     */
    public static void setExtension(Class extension)
    {
        DTOHome.getInstance().setExtension(AccessPointSetDTO.class, extension);
    }

    /**
     * Create a new AccessPointSetDTO
     *
     * @return an implementation of AccessPointSetDTO
     * @throws PersistenceConfigException problem
     */
    public static AccessPointSetDTO create() throws PersistenceConfigException
    {
        Class impl = null;
        try
        {
            impl = DTOHome.getInstance().getClass(AccessPointSetDTO.class);
            // Class.newInstance needs a concrete class with an accessible no-argument constructor.
            // Otherwise the failure is logged as fatal and rethrown as PersistenceConfigException.
            // The cast throws an uncaught ClassCastException if the configured class is not an
            // AccessPointSetDTO.
            return (AccessPointSetDTO) impl.newInstance();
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
