/*
 * Creates OrderScheduleDetailDTO instances through the shared DTOHome registry, so the concrete
 * class can be swapped at run time. getExtension and setExtension read and write the registry
 * entry keyed by OrderScheduleDetailDTO.class. create asks the same registry for the class to use
 * under that key and instantiates it reflectively through its no-argument constructor.
 */
package com.cytelin.v21.star.persistence.orderschedule;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class OrderScheduleDetailDTOHome
{
    private static ILog log = LogFactory.getLog(OrderScheduleDetailDTOHome.class);

    public static Class getExtension()
    {
        return DTOHome.getInstance().getExtension(OrderScheduleDetailDTO.class);
    }

    public static void setExtension(Class extension)
    {
        DTOHome.getInstance().setExtension(OrderScheduleDetailDTO.class, extension);
    }

    /**
     * Attempts to get a instance of a OrderScheduleDetailDTO.
     *
     * @return instance of OrderScheduleDetailDTO.
     * @throws com.cytelin.v21.star.framework.persistence.PersistenceConfigException
     *          if the configured class could not be instantiated.
     */
    public static OrderScheduleDetailDTO create() throws PersistenceConfigException
    {
        Class impl = null;
        try
        {
            impl = DTOHome.getInstance().getClass(OrderScheduleDetailDTO.class);
            // Both caught exceptions can come only from newInstance, so impl is already set when
            // the handlers read its name. Each failure is logged as fatal and then rethrown
            // wrapped in PersistenceConfigException.
            return (OrderScheduleDetailDTO) impl.newInstance();
        }
        catch (InstantiationException ie)
        {
            log.fatal("Could not instantiate " + impl.getName(), ie);
            throw new PersistenceConfigException("Could not instantiate "
                    + impl.getName(), ie);
        }
        catch (IllegalAccessException iae)
        {
            log.fatal("Could not instantiate " + impl.getName(), iae);
            throw new PersistenceConfigException("Could not instantiate "
                    + impl.getName(), iae);
        }
    }

}
