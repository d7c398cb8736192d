/*
 * Creates ProductCheckDTO objects by reflection from whichever class DTOHome returns for
 * ProductCheckDTO. Callers can read or replace the registered extension class through the two
 * accessors.
 */
package com.cytelin.v21.star.persistence.shelfedgelabels;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class ProductCheckDTOHome
{
    private static ILog log = LogFactory.getLog( ProductCheckDTOHome.class);

    public static Class getExtension()
    {
        return DTOHome.getInstance().getExtension( ProductCheckDTO.class);
    }

    public static void setExtension(Class extension)
    {
        DTOHome.getInstance().setExtension( ProductCheckDTO.class, extension);
    }

    public static ProductCheckDTO create() throws PersistenceConfigException
    {
        Class impl = null;
        try
        {
            impl = DTOHome.getInstance().getClass( ProductCheckDTO.class);
            // Class.newInstance runs the no-argument constructor. The cast requires the registered
            // class to be ProductCheckDTO or a subclass of it.
            return (ProductCheckDTO) impl.newInstance();
        }
        catch (InstantiationException ie)
        {
            // Instantiation and access failures are logged as fatal and then rethrown as
            // PersistenceConfigException, so callers handle only one checked type.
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
