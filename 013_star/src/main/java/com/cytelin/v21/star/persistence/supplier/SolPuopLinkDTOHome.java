/*
 * Static entry point for SolPuopLinkDTO. getExtension and setExtension read and write the
 * extension class that the shared DTOHome keeps under SolPuopLinkDTO.class. create asks DTOHome
 * which class to instantiate and builds it by reflection.
 */
package com.cytelin.v21.star.persistence.supplier;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * SolPuopLinkDTOHome
 */
public class SolPuopLinkDTOHome {
    private static ILog log = LogFactory.getLog(SolPuopLinkDTOHome.class);

    /**
     * Get the persistence extension for SolPuopLinkDTO.
     */
    public static Class getExtension() {
        return DTOHome.getInstance().getExtension(SolPuopLinkDTO.class);
    }

    /**
     * Set the persistence extension for SolPuopLinkDTO.
     * @param extension
     */
    public static void setExtension(Class extension) {
        DTOHome.getInstance().setExtension(SolPuopLinkDTO.class, extension);
    }

    /**
     * Return an instance of an SolPuopLinkDTO
     *
     *
     * @return SolPuopLinkDTO
     */
    public static SolPuopLinkDTO create() throws PersistenceConfigException {
        Class impl = null;
        try {
            impl = DTOHome.getInstance().getClass(SolPuopLinkDTO.class);
            // Calls the class's no-argument constructor. The class must be SolPuopLinkDTO or a
            // subclass, otherwise the cast throws ClassCastException.
            return (SolPuopLinkDTO) impl.newInstance();
        } catch (InstantiationException ie) {
            // Both reflection failures are logged as fatal, then rethrown wrapped in
            // PersistenceConfigException with the class name.
            log.fatal("Could not instantiate " + impl.getName(), ie);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
        } catch (IllegalAccessException iae) {
            log.fatal("Could not instantiate " + impl.getName(), iae);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
        }
    }

}
