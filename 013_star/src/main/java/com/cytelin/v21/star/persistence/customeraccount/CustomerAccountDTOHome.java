package com.cytelin.v21.star.persistence.customeraccount;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * The home interface presents methods for creating a CustomerAccountDTO.
 */
public class CustomerAccountDTOHome {
    /**
     * Log instance for this class.
     */
    private static ILog log = LogFactory.getLog(CustomerAccountDTOHome.class);

    /**
     * @return Get the CustomerAccountDTO extension class
     */
    public static Class getExtension() {
        return DTOHome.getInstance().getExtension(CustomerAccountDTO.class);
    }

    /**
     * Set the extension.
     * @param extension the class to instantiate the concrete CustomerAccountDTO implementation from.
     */
    public static void setExtension(Class extension) {
        DTOHome.getInstance().setExtension(CustomerAccountDTO.class, extension);
    }

    /**
     * Create a new CustomerAccountDTO.
     *
     * @return a CustomerAccountDTO object
     * @throws PersistenceConfigException persistence configuration error
     */
    public static CustomerAccountDTO create()
        throws PersistenceConfigException {

        // impl is assigned before newInstance runs, so it is non-null in both catch blocks below.
        Class impl = null;
        try {
            // The class may be a registered extension. It needs a no-argument constructor
            // reachable from this package, otherwise IllegalAccessException follows.
            // Class.newInstance passes on any exception the constructor throws, so a BOException
            // escapes uncaught even though it is not declared.
            impl = DTOHome.getInstance().getClass(CustomerAccountDTO.class);
            return (CustomerAccountDTO) impl.newInstance();
        }
        catch (InstantiationException ie) {
            // Both failures are logged as fatal and rethrown as PersistenceConfigException with
            // the same message.
            log.fatal("Could not instantiate " + impl.getName(), ie);
            throw new PersistenceConfigException(
                "Could not instantiate " + impl.getName(), ie);
        }
        catch (IllegalAccessException iae) {
            log.fatal("Could not instantiate " + impl.getName(), iae);
            throw new PersistenceConfigException(
                "Could not instantiate " + impl.getName(), iae);
        }
    }
}
