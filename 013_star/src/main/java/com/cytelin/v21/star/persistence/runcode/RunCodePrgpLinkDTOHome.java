/*
 * Creates RunCodePrgpLinkDTO instances through the shared DTOHome registry, which maps
 * RunCodePrgpLinkDTO to the class that is actually instantiated. setExtension registers a
 * replacement class, and getExtension reads it back.
 */
package com.cytelin.v21.star.persistence.runcode;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class RunCodePrgpLinkDTOHome {

    private static ILog log = LogFactory.getLog(RunCodePrgpLinkDTOHome.class);


    public static Class getExtension() {
        return DTOHome.getInstance().getExtension(RunCodePrgpLinkDTO.class);
    }

    public static void setExtension(Class extension) {
        DTOHome.getInstance().setExtension(RunCodePrgpLinkDTO.class, extension);
    }

    /**
     * Looks up the registered class and calls its no-argument constructor. An instantiation or
     * access failure is logged as fatal and rethrown as PersistenceConfigException, naming the
     * class.
     */
    public static RunCodePrgpLinkDTO create()
            throws PersistenceConfigException {

        Class impl = null;
        try {
            impl = DTOHome.getInstance().getClass(RunCodePrgpLinkDTO.class);
            return (RunCodePrgpLinkDTO) impl.newInstance();
        } catch (InstantiationException ie) {
            log.fatal("Could not instantiate " + impl.getName(), ie);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
        } catch (IllegalAccessException iae) {
            log.fatal("Could not instantiate " + impl.getName(), iae);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
        }
    }

}
