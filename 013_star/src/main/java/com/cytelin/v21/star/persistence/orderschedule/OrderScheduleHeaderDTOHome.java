/*
 * Creates OrderScheduleHeaderDTO instances whose concrete class is chosen through the shared
 * DTOHome registry. The extension getter and setter work on the registry entry keyed by
 * OrderScheduleHeaderDTO.class. create asks the registry for the class under that same key and
 * instantiates it reflectively.
 */
package com.cytelin.v21.star.persistence.orderschedule;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class OrderScheduleHeaderDTOHome {
    private static ILog log = LogFactory.getLog(OrderScheduleHeaderDTOHome.class);

    public static Class getExtension() {
        return DTOHome.getInstance().getExtension(OrderScheduleHeaderDTO.class);
    }

    public static void setExtension(Class extension) {
        DTOHome.getInstance().setExtension(OrderScheduleHeaderDTO.class, extension);
    }

    /**
     * Attempts to get a instance of a OrderScheduleHeaderDTO.
     *
     * @return instance of OrderScheduleHeaderDTO.
     * @throws PersistenceConfigException
     *          if the configured class could not be instantiated.
     */
    public static OrderScheduleHeaderDTO create() throws PersistenceConfigException {
        Class impl = null;
        try {
            impl = DTOHome.getInstance().getClass(OrderScheduleHeaderDTO.class);
            // newInstance needs a no-argument constructor the caller can reach.
            // OrderScheduleHeaderDTO's own constructor is package-private, and this class can call
            // it because it shares that package.
            return (OrderScheduleHeaderDTO) impl.newInstance();
        } catch (InstantiationException ie) {
            // Only newInstance throws these exceptions, so impl is non-null here. The failure is
            // logged as fatal before being rethrown as PersistenceConfigException.
            log.fatal("Could not instantiate " + impl.getName(), ie);
            throw new PersistenceConfigException("Could not instantiate "
                    + impl.getName(), ie);
        }
        catch (IllegalAccessException iae) {
            log.fatal("Could not instantiate " + impl.getName(), iae);
            throw new PersistenceConfigException("Could not instantiate "
                    + impl.getName(), iae);
        }
    }

}
