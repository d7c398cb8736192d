/*
 * Supplies OrderPrintReportDTO instances through the shared DTOHome registry: create asks DTOHome
 * which class is registered for OrderPrintReportDTO and instantiates it by reflection, so
 * setExtension changes what create returns.
 */
package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class OrderPrintReportDTOHome
{

    private static ILog log = LogFactory.getLog(OrderPrintReportDTOHome.class);

    public static Class getExtension()
    {
        return DTOHome.getInstance().getExtension(OrderPrintReportDTO.class);
    }

    /**
     * Registers the class that create will instantiate in place of OrderPrintReportDTO.
     */
    public static void setExtension(Class extension)
    {
        DTOHome.getInstance().setExtension(OrderPrintReportDTO.class, extension);
    }

    /**
     * Instantiation failures are logged as fatal and rethrown as PersistenceConfigException,
     * naming the registered class and keeping the original exception as the cause.
     */
    public static OrderPrintReportDTO create() throws PersistenceConfigException
    {
        Class impl = null;

        try
        {
            impl = DTOHome.getInstance().getClass(OrderPrintReportDTO.class);
            return (OrderPrintReportDTO) impl.newInstance();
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
