package com.cytelin.v21.star.persistence.sessions;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Home for creating SessionMediaDAO domain objects.
 *
 * @see DAOHome
 * @see DomainFactory
 */
public class SessionMediaDAOHome {

    /**
     * Return the implementation set for this home
     *
     * @return the implementation set for this home.
     */
    public static Class getImplementation() {
        // Returns the class registered with DAOHome for ISessionMediaDAO.
        return DAOHome.getInstance().getImplementation(ISessionMediaDAO.class);
    }

    /**
     * Set the implementation class
     *
     * @param implementation The implementation class
     */
    public static void setImplementation(Class implementation) {
        // Registers the class through DAOHome.getInstance(), so later lookups through that
        // instance for ISessionMediaDAO see it.
        DAOHome.getInstance().setImplementation(ISessionMediaDAO.class, implementation);
    }

    /**
     * Create an instance of SessionMediaDAO.
     *
     * @return object that implements the ISessionMediaDAO interface.
     * @throws PersistenceConfigException
     */
    public static ISessionMediaDAO create() throws PersistenceConfigException {
        DomainFactory.getInstance();
        // The cast throws ClassCastException if the factory returns an object that does not
        // implement ISessionMediaDAO.
        return (ISessionMediaDAO)DomainFactory.getInstance(ISessionMediaDAO.class);
    }

}
