package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Static entry point for building PromotionDetailDTO instances through DTOHome, keyed by
 * PromotionDetailDTO.class.
 */
public class PromotionDetailDTOHome {

    private static ILog log = LogFactory.getLog(PromotionDetailDTOHome.class);
    /**
     * Retrieves the class extension to use when building DTO instances of the entity.
     * @return the class extension to use when building DTO instances of the entity.
     */
    public static Class getExtension() {
      return DTOHome.getInstance().getExtension(PromotionDetailDTO.class);
    }

    /**
     * Sets the class extension to use when building DTO instances of the entity.
     * @param extension The class extension to use when building DTO instances of the entity.
     */
    public static void setExtension(Class extension) {
      // The extension is stored through DTOHome.getInstance() rather than in this class.
      DTOHome.getInstance().setExtension(PromotionDetailDTO.class, extension);
    }


    /**
     * Creates an instance of the persistence entity deriving it from the DTO.
     * @return an instance of the persistence entity deriving it from the DTO.
     */
    public static PromotionDetailDTO create() throws PersistenceConfigException {
        Class impl = null;
        try {
            impl = DTOHome.getInstance().getClass(PromotionDetailDTO.class);
            // Class.newInstance needs a no-arg constructor reachable from here. It passes on any
            // exception the constructor throws, including BOException, without wrapping it. The
            // cast throws ClassCastException if the class is not a PromotionDetailDTO.
            return (PromotionDetailDTO)impl.newInstance();
        } catch (InstantiationException ie) {
            // Both reflection failures are logged as fatal and rethrown as
            // PersistenceConfigException with the original exception as cause.
            log.fatal("Could not instantiate "+impl.getName(), ie);
            throw new PersistenceConfigException("Could not instantiate "+impl.getName(), ie);
        } catch (IllegalAccessException iae) {
            log.fatal("Could not instantiate "+impl.getName(), iae);
            throw new PersistenceConfigException("Could not instantiate "+impl.getName(), iae);
        }
    }

}
