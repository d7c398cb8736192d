package com.cytelin.v21.star.persistence.userauth;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * @see com.cytelin.v21.star.framework.persistence.DAOHome
 *
 */
public class UserAuthenticationDAOHome {

    /**
     * @see com.cytelin.v21.star.framework.persistence.DAOHome#getImplementation
     * @return the current implementation class for DAO
     */
    public static Class getImplementation() {
        // The lookup is keyed by IUserAuthenticationDAO.class, which is the same key
        // setImplementation writes.
        return DAOHome.getInstance().getImplementation(IUserAuthenticationDAO.class);
    }

    /**
     * @see com.cytelin.v21.star.framework.persistence.DAOHome#setImplementation
     * @param implementation the new implementation class for DAO
     */
    public static void setImplementation(Class implementation) {
        // This replaces the class registered under IUserAuthenticationDAO.class in the shared
        // DAOHome instance, so every later getImplementation call sees the new class.
        DAOHome.getInstance().setImplementation(IUserAuthenticationDAO.class, implementation);
    }

    /**
     * @return a new instance of the currently registered DAO
     * @throws com.cytelin.v21.star.framework.persistence.PersistenceConfigException
     *          throws if an error occurred creating the DAO
     */
    public static IUserAuthenticationDAO create() throws PersistenceConfigException {
        DomainFactory.getInstance();
        // The registered class must implement IUserAuthenticationDAO, or this cast throws
        // ClassCastException.
        return (IUserAuthenticationDAO) DomainFactory.getInstance(IUserAuthenticationDAO.class);
    }
}
