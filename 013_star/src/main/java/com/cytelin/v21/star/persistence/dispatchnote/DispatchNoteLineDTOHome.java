/*
 * Creates DispatchNoteLineDTO objects through the shared DTOHome and reads or registers the
 * extension class DTOHome holds for DispatchNoteLineDTO.class. create asks DTOHome which class to
 * use and calls its no-argument constructor through reflection. Both reflection failures are
 * logged as fatal and rethrown as PersistenceConfigException with the class name.
 */
package com.cytelin.v21.star.persistence.dispatchnote;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Home class used to access the Dispatch note line DTO DispatchNoteLineDTO.
 *
 */
public class DispatchNoteLineDTOHome {

    private static ILog log = LogFactory.getLog(DispatchNoteLineDTOHome.class);

    public static Class getExtension() {
        return DTOHome.getInstance().getExtension(DispatchNoteLineDTO.class);
    }

    public static void setExtension(Class extension) {
        DTOHome.getInstance().setExtension(DispatchNoteLineDTO.class, extension);
    }
    
    public static DispatchNoteLineDTO create() throws PersistenceConfigException {
        Class impl = null;
        try {
            impl = DTOHome.getInstance().getClass(DispatchNoteLineDTO.class);
            // The result must be DispatchNoteLineDTO or a subclass for this cast to pass; a
            // ClassCastException is not caught here. impl is always set before newInstance, so the
            // handlers below can name it.
            return (DispatchNoteLineDTO) impl.newInstance();
        } catch (InstantiationException ie) {
            log.fatal("Could not instantiate " + impl.getName(), ie);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
        } catch (IllegalAccessException iae) {
            log.fatal("Could not instantiate " + impl.getName(), iae);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
        }
    }

}
