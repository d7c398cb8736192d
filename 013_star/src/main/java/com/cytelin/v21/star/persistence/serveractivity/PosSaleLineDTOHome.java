/*
 * Static factory for PosSaleLineDTO. DTOHome's singleton maps that class to an extension class,
 * which setExtension and getExtension write and read, and create instantiates whatever class
 * DTOHome.getClass returns.
 */
package com.cytelin.v21.star.persistence.serveractivity;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class PosSaleLineDTOHome
{
    private static ILog log = LogFactory.getLog(PosSaleLineDTOHome.class);

    public static Class getExtension ()
    {
        return DTOHome.getInstance().getExtension(PosSaleLineDTO.class);
    }

    public static void setExtension (Class extension)
    {
        DTOHome.getInstance().setExtension(PosSaleLineDTO.class , extension);
    }

    public static PosSaleLineDTO create() throws PersistenceConfigException
    {
        Class impl = null;
        try
        {
            impl = DTOHome.getInstance().getClass(PosSaleLineDTO.class);
            // The cast throws ClassCastException if the mapped class is not a PosSaleLineDTO
            // subtype; that exception is not caught here.
            return (PosSaleLineDTO)impl.newInstance();
        }
        catch(InstantiationException ie)
        {
            // Both reflection failures are logged as fatal and rethrown as
            // PersistenceConfigException wrapping the cause.
            log.fatal("Could not instantiate " +impl.getName(), ie);
    	    throw new PersistenceConfigException("Could not instantiate " + impl.getName() , ie);
        }
        catch(IllegalAccessException iae)
        {
            log.fatal("Could not instantiate " +impl.getName(), iae);
    	    throw new PersistenceConfigException("Could not instantiate " + impl.getName() , iae);
        }
    }
}
