package com.cytelin.v21.star.persistence.tillsales;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Factory for TillCustomerDetailDTO. The class actually created can be swapped for a registered
 * extension.
 */
public class TillCustomerDetailDTOHome {

    /**
     * The Logger.
     */
    private static ILog log = LogFactory.getLog(TillCustomerDetailDTOHome.class);

    /**
     * @return the class registered as extension of TillCustomerDetailDTO
     */
    public static Class getExtension() {
        return DTOHome.getInstance().getExtension(TillCustomerDetailDTO.class);
    }

    /**
     * @param extension the class to register as extension of TillCustomerDetailDTO
     */
    public static void setExtension(Class extension) {
        DTOHome.getInstance().setExtension(TillCustomerDetailDTO.class, extension);
    }

    /**
     * Create a DTO.  Actual class instantiated
     * will be one of TillCustomerDetailDTO or subclass thereof.
     * @return TillCustomerDetailDTO
     * @throws com.cytelin.v21.star.framework.persistence.PersistenceConfigException
     */
    public static TillCustomerDetailDTO create() throws PersistenceConfigException {

        // Declared outside the try so the catch blocks can name the class in the message.
        Class impl = null;
        try {
            impl = DTOHome.getInstance().getClass(TillCustomerDetailDTO.class);
            // newInstance needs a no-argument constructor the home can reach. An extension in
            // another package needs a public one, or IllegalAccessException is raised.
            return (TillCustomerDetailDTO) impl.newInstance();
        }
        catch (InstantiationException ie) {
            log.fatal("Could not instantiate " + impl.getName(), ie);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
        }
        catch (IllegalAccessException iae) {
            log.fatal("Could not instantiate " + impl.getName(), iae);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
        }
    }

}
