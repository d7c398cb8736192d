/*
 * Static access point for the ICentralPromotionsUpdateReport02DAO data-access object:
 * getImplementation and setImplementation read and write the shared DAOHome registry entry for
 * that interface, while create asks DomainFactory for an instance keyed by the same interface.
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
public class CentralPromotionsUpdateReport02DAOHome {
    public static Class getImplementation() {
        return DAOHome.getInstance().getImplementation(ICentralPromotionsUpdateReport02DAO.class);
    }

    public static void setImplementation(Class implementation) {
        DAOHome.getInstance().setImplementation(ICentralPromotionsUpdateReport02DAO.class, implementation);
    }

    public static ICentralPromotionsUpdateReport02DAO create() throws PersistenceConfigException {
        DomainFactory.getInstance();
        // The cast fails with ClassCastException if the factory returns an object not implementing
        // the interface.
        return (ICentralPromotionsUpdateReport02DAO) DomainFactory.getInstance(ICentralPromotionsUpdateReport02DAO.class);
    }
}
