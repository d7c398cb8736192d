/*
 * Static access point for the ICentralItemsUpdateReport02DAO data-access object: the
 * implementation class is read from and stored in the shared DAOHome registry under that
 * interface, and create asks DomainFactory for an instance keyed by it.
 */
package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * @X-NOCHECKSTYLE-EMPTYTYPE-START X-NOCHECKSTYLE-DESIGN-OFF X-NOCHECKSTYLE-HIDDENUTILITY-01-OFF X-NOCHECKSTYLE-JAVADOCMETHOD-START
 *
 *
 */
public class CentralItemsUpdateReport02DAOHome {
    public static Class getImplementation() {
        return DAOHome.getInstance().getImplementation(ICentralItemsUpdateReport02DAO.class);
    }

    public static void setImplementation(Class implementation) {
        DAOHome.getInstance().setImplementation(ICentralItemsUpdateReport02DAO.class, implementation);
    }

    public static ICentralItemsUpdateReport02DAO create() throws PersistenceConfigException {
        DomainFactory.getInstance();
        // The cast fails with ClassCastException if the factory returns an object not implementing
        // the interface.
        return (ICentralItemsUpdateReport02DAO) DomainFactory.getInstance(ICentralItemsUpdateReport02DAO.class);
    }
}
