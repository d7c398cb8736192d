/*
 * Builds CustomerTransactionsDTO instances through the shared DTOHome singleton. create asks
 * DTOHome for the class to instantiate, and getExtension and setExtension read and write the
 * extension class that DTOHome keeps under CustomerTransactionsDTO.
 */
package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class CustomerTransactionsDTOHome {

    private static ILog log = LogFactory.getLog(CustomerTransactionsDTOHome.class);

    public static Class getExtension() {       
        return DTOHome.getInstance().getExtension(CustomerTransactionsDTO.class);
    }

    public static void setExtension(Class extension) {
        DTOHome.getInstance().setExtension(CustomerTransactionsDTO.class, extension);
    }

    /**
     * Calls the nullary constructor through Class.newInstance and casts the result. Both
     * reflective failures are logged at fatal level and rethrown as PersistenceConfigException.
     * Class.newInstance also passes on any exception the constructor throws, including
     * BOException, and neither catch handles that.
     */
    public static CustomerTransactionsDTO create()
            throws PersistenceConfigException {
        Class impl = null;
        try {            
            impl = DTOHome.getInstance().getClass(CustomerTransactionsDTO.class);
            return (CustomerTransactionsDTO) impl.newInstance();
        } catch (InstantiationException ie) {
            log.fatal("Could not instantiate " + impl.getName(), ie);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
        } catch (IllegalAccessException iae) {
            log.fatal("Could not instantiate " + impl.getName(), iae);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
        }
    }
}
