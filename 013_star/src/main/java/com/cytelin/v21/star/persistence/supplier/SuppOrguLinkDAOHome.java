/*
 * Obtains the ISuppOrguLinkDAO implementation from DomainFactory, and reads or replaces the
 * implementation class that DAOHome records for that interface.
 */
package com.cytelin.v21.star.persistence.supplier;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class SuppOrguLinkDAOHome {

    public static Class getImplementation() {
        return DAOHome.getInstance().getImplementation(ISuppOrguLinkDAO.class);
    }

    public static void setImplementation(Class implementation) {
        DAOHome.getInstance().setImplementation(ISuppOrguLinkDAO.class, implementation);
    }

    public static ISuppOrguLinkDAO create() throws PersistenceConfigException {
        // The value of this no-argument call is discarded; the DAO comes from the keyed call that
        // follows.
        DomainFactory.getInstance();
        return (ISuppOrguLinkDAO)DomainFactory.getInstance(ISuppOrguLinkDAO.class);
    }
}
