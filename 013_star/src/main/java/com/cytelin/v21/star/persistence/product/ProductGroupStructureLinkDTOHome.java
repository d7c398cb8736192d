package com.cytelin.v21.star.persistence.product;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * description : DTO Home for ProductGroupStructureLinkDTO
 */
public class ProductGroupStructureLinkDTOHome {
    private static ILog log = LogFactory.getLog(ProductGroupStructureLinkDTOHome.class);

    /**
     * return the class used as a DTO implementation.
     *
     * @return a Class used as DTO implementation.
     */
    public static Class getExtension() {
        // The mapping is held in the shared DTOHome under the ProductGroupStructureLinkDTO.class
        // key, not in this class.
        return DTOHome.getInstance().getExtension(ProductGroupStructureLinkDTO.class);
    }

    /**
     * Set the class implementing the concrete DTO Object.
     *
     * @param extension the Class to use as the ProductGroupStructureLinkDTO implementation.
     */
    public static void setExtension(Class extension) {
        DTOHome.getInstance().setExtension(ProductGroupStructureLinkDTO.class, extension);
    }

    /**
     * create a new instance of the configured ProductGroupStructureLinkDTO implementation.
     *
     * @return a ProductGroupStructureLinkDTO
     * @throws PersistenceConfigException if the class implementing the DTO cannot be instantiated.
     */
    public static ProductGroupStructureLinkDTO create() throws PersistenceConfigException {
        // Declared outside the try so both catch blocks can report which class failed to
        // instantiate.
        Class impl = null;

        try {
            impl = DTOHome.getInstance().getClass(ProductGroupStructureLinkDTO.class);
            // Class.newInstance needs a no-argument constructor the caller can reach; an abstract
            // class, an interface or an inaccessible constructor ends in the catches below. Any
            // exception the constructor itself throws passes through newInstance unwrapped.
            return (ProductGroupStructureLinkDTO) impl.newInstance();
        } catch (InstantiationException ie) {
            log.fatal("Could not instantiate " + impl.getName(), ie);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
        } catch (IllegalAccessException iae) {
            log.fatal("Could not instantiate " + impl.getName(), iae);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
        }
    }


}
