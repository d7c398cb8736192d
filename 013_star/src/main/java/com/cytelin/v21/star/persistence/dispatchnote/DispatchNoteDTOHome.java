/*
 * Creates DispatchNoteDTO objects through the shared DTOHome and reads or registers the extension
 * class DTOHome holds for DispatchNoteDTO.class. create asks DTOHome which class to use and builds
 * it with that class's no-argument constructor. Reflection failures are logged as fatal and
 * rethrown as PersistenceConfigException.
 */
package com.cytelin.v21.star.persistence.dispatchnote;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Home class used to access the Dispatch note DTO DispatchNoteDTO.
 *
 */
public class DispatchNoteDTOHome {

    private static ILog log = LogFactory.getLog(DispatchNoteDTOHome.class);

    public static Class getExtension() {
        return DTOHome.getInstance().getExtension(DispatchNoteDTO.class);
    }

    public static void setExtension(Class extension) {
        DTOHome.getInstance().setExtension(DispatchNoteDTO.class, extension);
    }
    
    public static DispatchNoteDTO create() throws PersistenceConfigException {
        Class impl = null;
        try {
            impl = DTOHome.getInstance().getClass(DispatchNoteDTO.class);
            // The cast requires the class from DTOHome to be DispatchNoteDTO or a subclass;
            // otherwise a ClassCastException escapes uncaught. impl is assigned before newInstance
            // runs, so both catch blocks can read its name.
            return (DispatchNoteDTO) impl.newInstance();
        } catch (InstantiationException ie) {
            log.fatal("Could not instantiate " + impl.getName(), ie);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
        } catch (IllegalAccessException iae) {
            log.fatal("Could not instantiate " + impl.getName(), iae);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
        }
    }

}
