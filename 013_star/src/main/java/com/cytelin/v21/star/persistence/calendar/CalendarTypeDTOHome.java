/*
 * Creates CalendarTypeDTO instances from the class that the shared DTOHome selects, and reads or
 * registers an extension class for CalendarTypeDTO. create instantiates that class through its
 * no-argument constructor and turns reflection failures into a fatal log entry plus a
 * PersistenceConfigException.
 */
package com.cytelin.v21.star.persistence.calendar;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class CalendarTypeDTOHome {
    
    private static ILog log = LogFactory.getLog(CalendarTypeDTOHome.class);
    
    
    public static Class getExtension() {
        return DTOHome.getInstance().getExtension(CalendarTypeDTO.class);
    }

    public static void setExtension(Class extension) {
        DTOHome.getInstance().setExtension(CalendarTypeDTO.class, extension);
    }
    
    public static CalendarTypeDTO create() throws PersistenceConfigException {
        Class impl = null;
        try {
            impl = DTOHome.getInstance().getClass(CalendarTypeDTO.class);
            // The cast requires the class to be CalendarTypeDTO or a subclass. Otherwise an
            // uncaught ClassCastException is thrown.
            return (CalendarTypeDTO)impl.newInstance();
        } catch (InstantiationException ie) {
            log.fatal("Could not instantiate " + impl.getName(), ie);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
        } catch (IllegalAccessException iae) {
            log.fatal("Could not instantiate " + impl.getName(), iae);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
        }
    }

}
