/*
 * Creates PurchaseOrderSubtypeDTO instances reflectively from the class DTOHome resolves for it,
 * and reads or registers an extension class for that DTO through DTOHome. create calls that
 * class's no-argument constructor through Class.newInstance and casts the result. An instantiation
 * or access failure is logged as fatal and rethrown as PersistenceConfigException, carrying the
 * cause.
 */
package com.cytelin.v21.star.persistence.purchaseorder;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class PurchaseOrderSubtypeDTOHome
{
    private static ILog log = LogFactory.getLog(PurchaseOrderSubtypeDTOHome.class);

    public static Class getExtension()
    {
        return DTOHome.getInstance().getExtension(PurchaseOrderSubtypeDTO.class);
    }

    public static void setExtension(Class extension)
    {
        DTOHome.getInstance().setExtension(PurchaseOrderSubtypeDTO.class, extension);
    }

    public static PurchaseOrderSubtypeDTO create() throws PersistenceConfigException
    {
        Class impl = null;

        try
        {
            impl = DTOHome.getInstance().getClass(PurchaseOrderSubtypeDTO.class);
            // Whatever class DTOHome returns must be assignable to PurchaseOrderSubtypeDTO.
            // Otherwise the cast throws ClassCastException, which these catch blocks do not
            // handle.
            return (PurchaseOrderSubtypeDTO)impl.newInstance();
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
