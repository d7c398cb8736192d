package com.cytelin.v21.star.persistence.shelfedgelabels;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * The 'home' for SelSourceLinkDTO.
 * This class manages the creation of the corresponding dto, which is determined at runtime.
 */
public class SelSourceLinkDTOHome
{
    /**
     * The logger.
     */
    private static ILog log = LogFactory.getLog(SelSourceLinkDTOHome.class);

    /**
     * Returns the implementation class that is to be returned for a call to create() ...
     */
    public static Class getExtension()
    {
        // Keyed on SelSourceLinkDTO, so this getter and setExtension share one registry entry.
        return DTOHome.getInstance().getExtension(SelSourceLinkDTO.class);
    }

    /**
     * Sets the implementation class that is to be returned for a call to create() ...
     */
    public static void setExtension(Class v)
    {
        DTOHome.getInstance().setExtension(SelSourceLinkDTO.class, v);
    }

    /**
     * Creates a new instance of the DTO
     */
    public static SelSourceLinkDTO create()
        throws PersistenceConfigException
    {
        Class impl = null;
        try
        {
            // The returned class needs a no-argument constructor reachable from this package,
            // since newInstance calls it. The base constructor is package-private.
            impl = DTOHome.getInstance().getClass(SelSourceLinkDTO.class);
            return (SelSourceLinkDTO)impl.newInstance();
        }
        catch (InstantiationException ie)
        {
            // impl is never null here, because both caught exceptions can only come from
            // newInstance, after impl is assigned.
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
