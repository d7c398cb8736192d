package com.cytelin.v21.star.persistence.readonly;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Resolves the concrete DTO class through DTOHome, so a registered extension subclass is created
 * wherever DispatchNoteReadOnlyDTO is requested.
 */
public class DispatchNoteReadOnlyDTOHome {

    /**
    * ILog instance for logging.
    */
    private static ILog log = LogFactory.getLog(DispatchNoteReadOnlyDTOHome.class);

  
     /**
     * Get extension class.
     *
     * @return    Extension class.
     */
    public static Class getExtension() {
        return DTOHome.getInstance().getExtension(DispatchNoteReadOnlyDTO.class);
    }

    /**
     * Set extension class.
     *
     * @param extension Extension class.
     */
    public static void setExtension(Class extension) {
        DTOHome.getInstance().setExtension(DispatchNoteReadOnlyDTO.class, extension);
    }

    /**
     * Create new DTO instance.
     *
     * @return    New instance of DispatchNoteReadOnlyDTO
     * @throws  PersistenceConfigException  Thrown if configuration does not allow instantiation.
     */
    public static DispatchNoteReadOnlyDTO create() throws PersistenceConfigException {

        Class impl = null;

        try {
            impl = DTOHome.getInstance().getClass(DispatchNoteReadOnlyDTO.class);
            // newInstance needs a no-argument constructor reachable from this class. The base
            // DTO's constructor is package-private and works only because this home shares its
            // package. A configured class that is not a DispatchNoteReadOnlyDTO fails at the cast
            // instead.
            return (DispatchNoteReadOnlyDTO) impl.newInstance();
        } catch (InstantiationException ie) {
            // impl is set by this point, since getClass returned before newInstance failed.
            log.fatal("Could not instantiate "+impl.getName(), ie);
            throw new PersistenceConfigException("Could not instantiate "+impl.getName(), ie);
        } catch (IllegalAccessException iae) {
            log.fatal("Could not instantiate "+impl.getName(), iae);
            throw new PersistenceConfigException("Could not instantiate "+impl.getName(), iae);
        }
    }



}
