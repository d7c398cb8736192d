package com.cytelin.v21.star.persistence.readonly;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Static factory for DwCustAccountReadOnlyDTO that goes through the class registered with DTOHome,
 * so the registered class and not the base class is what create builds.
 */
public class DwCustAccountReadOnlyDTOHome {

    private static ILog log = LogFactory.getLog(DwCustAccountReadOnlyDTOHome.class);

    /**
     * Return the "extension" for the DTO
     * @return DTO or extension class
     * @see DTOHome#getExtension(Class)
     */
    public static Class getExtension() {
        return DTOHome.getInstance().getExtension(DwCustAccountReadOnlyDTO.class);
    }

    /**
     * Explicitly set an implementation class for this DTO.
     * @param extension implementation class
     * @see DTOHome#setExtension(Class, Class)
     */
    public static void setExtension(Class extension) {
        // Registers the class that later create calls will instantiate.
        DTOHome.getInstance().setExtension(DwCustAccountReadOnlyDTO.class, extension);
    }

    /**
     * Generator for {@link DwCustAccountReadOnlyDTO}
     * @return New {@link DwCustAccountReadOnlyDTO}
     * @throws PersistenceConfigException If the implementation class cannot be instantiated
     */
    public static DwCustAccountReadOnlyDTO create() throws PersistenceConfigException {
        Class impl = null;
        try {
            // impl is assigned before newInstance runs, so the catch blocks below can name the
            // class that failed.
            impl = DTOHome.getInstance().getClass(DwCustAccountReadOnlyDTO.class);
            // Needs a no-argument constructor reachable from this package. The cast needs the
            // registered class to be the DTO or a subclass; if it is not, a ClassCastException
            // propagates and is not wrapped.
            return (DwCustAccountReadOnlyDTO) impl.newInstance();
        } catch (InstantiationException ie) {
            log.fatal("Could not instantiate " + impl.getName(), ie);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
        } catch (IllegalAccessException iae) {
            log.fatal("Could not instantiate " + impl.getName(), iae);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
        }
    }

}
