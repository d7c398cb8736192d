package com.cytelin.v21.star.persistence.product;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * description : DTO Home for ProductGroupTypeDTO
 */
public class ProductGroupTypeDTOHome {
    private static ILog log = LogFactory.getLog(ProductGroupTypeDTOHome.class);

    /**
     * return the class used as a DTO implementation.
     *
     * @return a Class used as DTO implementation.
     */
    public static Class getExtension() {
        // The mapping is held in the shared DTOHome under the ProductGroupTypeDTO.class key, not
        // in this class.
        return DTOHome.getInstance().getExtension(ProductGroupTypeDTO.class);
    }

    /**
     * Set the class implementing the concrete DTO Object.
     *
     * @param extension the Class to use as the ProductGroupTypeDTO implementation.
     */
    public static void setExtension(Class extension) {
        DTOHome.getInstance().setExtension(ProductGroupTypeDTO.class, extension);
    }

    /**
     * create a new instance of the configured ProductGroupTypeDTO implementation.
     *
     * @return a ProductGroupTypeDTO
     * @throws PersistenceConfigException if the class implementing the DTO cannot be instantiated.
     */
    public static ProductGroupTypeDTO create() throws PersistenceConfigException {
        // Declared outside the try so both catch blocks can name the class that failed.
        Class impl = null;

        try {
            impl = DTOHome.getInstance().getClass(ProductGroupTypeDTO.class);
            // When the resolved class is ProductGroupTypeDTO itself, its package-private
            // constructor is reachable only because this home is in the same package. Exceptions
            // the constructor throws, such as BOException, come out of newInstance unwrapped
            // rather than as PersistenceConfigException.
            return (ProductGroupTypeDTO) impl.newInstance();
        } catch (InstantiationException ie) {
            log.fatal("Could not instantiate " + impl.getName(), ie);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
        } catch (IllegalAccessException iae) {
            log.fatal("Could not instantiate " + impl.getName(), iae);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
        }
    }


}
