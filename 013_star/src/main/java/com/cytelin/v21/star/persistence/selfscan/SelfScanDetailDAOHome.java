/*
 * Gives static access to the ISelfScanDetailDAO implementation: the get and set methods read and
 * replace the class registered for the interface in the shared DAOHome, and create asks
 * DomainFactory for an instance.
 */
package com.cytelin.v21.star.persistence.selfscan;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class SelfScanDetailDAOHome {
    public static Class getImplementation() {
        return DAOHome.getInstance().getImplementation(ISelfScanDetailDAO.class);
    }

    public static void setImplementation(Class implementation) {
        DAOHome.getInstance().setImplementation(ISelfScanDetailDAO.class, implementation);
    }

    public static ISelfScanDetailDAO create() throws PersistenceConfigException {
        // Touch the factory singleton before the lookup
        DomainFactory.getInstance();
        // The cast throws ClassCastException if the factory returns an object not implementing
        // ISelfScanDetailDAO.
        return (ISelfScanDetailDAO) DomainFactory.getInstance(ISelfScanDetailDAO.class);
    }
}
