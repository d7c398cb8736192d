/*
 * Creates PurchaseLineReportDTO instances from whichever class DTOHome maps to
 * PurchaseLineReportDTO; setExtension can replace that class so create returns a subclass instead.
 */
package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class PurchaseLineReportDTOHome
{
    private static ILog log = LogFactory.getLog(PurchaseLineReportDTOHome.class);

    public static Class getExtension()
    {
        return DTOHome.getInstance().getExtension(PurchaseLineReportDTO.class);
    }

    public static void setExtension(Class clazz)
    {
        DTOHome.getInstance().setExtension(PurchaseLineReportDTO.class, clazz);
    }

    /**
     * Instantiates the looked-up class through its no-argument constructor. Instantiation or
     * access failures are logged as fatal and rethrown as PersistenceConfigException naming the
     * class.
     */
    public static PurchaseLineReportDTO create()
        throws PersistenceConfigException
    {
        // Declared outside the try so the catch blocks can name the class in their messages.
        Class impl = null;
        try
        {
            impl = DTOHome.getInstance().getClass(PurchaseLineReportDTO.class);
            return (PurchaseLineReportDTO) impl.newInstance();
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
