/*
 * Gives static access to the ISelfScanHeaderDAO implementation: the get and set methods read and
 * replace the class registered for the interface in the shared DAOHome, and create asks
 * DomainFactory for an instance.
 */
package com.cytelin.v21.star.persistence.selfscan;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class SelfScanHeaderDAOHome {
    public static Class getImplementation() {
        return DAOHome.getInstance().getImplementation(ISelfScanHeaderDAO.class);
    }

    public static void setImplementation(Class implementation) {
        DAOHome.getInstance().setImplementation(ISelfScanHeaderDAO.class, implementation);
    }

    public static ISelfScanHeaderDAO create() throws PersistenceConfigException {
        // Touch the factory singleton before the lookup
        DomainFactory.getInstance();
        // The cast throws ClassCastException if the factory returns an object not implementing
        // ISelfScanHeaderDAO.
        return (ISelfScanHeaderDAO) DomainFactory.getInstance(ISelfScanHeaderDAO.class);
    }
}
