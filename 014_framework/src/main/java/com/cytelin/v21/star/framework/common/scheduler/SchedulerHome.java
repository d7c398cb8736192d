/*
 * Creates framework schedulers through one factory that is loaded lazily and held for the life of
 * the class loader. The factory class is read from the configuration entry "scheduler.factory" and
 * instantiated once, on the first call to createScheduler; later calls reuse it. Configuration and
 * instantiation failures are rethrown as SchedulerException.
 */
package com.cytelin.v21.star.framework.common.scheduler;

import com.itellium.jack.services.config.ConfigException;
import com.itellium.jack.services.config.ConfigManager;
import com.cytelin.v21.star.framework.common.scheduler.exceptions.SchedulerException;

public class SchedulerHome {
    /** Name of entry in config for scheduler factory */
    public static final String FACTORY_CONFIG_ENTRY = "scheduler.factory";
    
    /**
     * Starts as null and is set on the first successful initFactory call.
     */
    private static ISchedulerFactory factory = null;
    
    
    private SchedulerHome() {
        //empty
    }
    
    
    private static void initFactory() throws SchedulerException {
        Class impl = null;
        
        if (factory == null) {
            try {
                impl = ConfigManager.getInstance().getConfiguration().getClass(FACTORY_CONFIG_ENTRY);
                // The configured class needs an accessible no-argument constructor and must
                // implement ISchedulerFactory, or the cast fails.
                factory = (ISchedulerFactory)impl.newInstance();
            }
            catch (ConfigException ce) {
                throw new SchedulerException("Cannot get factory from config", ce);
            }
            catch (InstantiationException ie) {
                throw new SchedulerException("Cannot instantiate factory", ie);
            }
            catch (IllegalAccessException iae) {
                throw new SchedulerException("Cannot instantiate factory", iae);
            }
        }
    }
    
    /**
     * Each call asks the cached factory for a scheduler.
     */
    public static IScheduler createScheduler() throws SchedulerException {
        initFactory();
        return factory.createScheduler();
    }
}
