/*
 * Obtains the ISupplierPriceUpdateDAO implementation from DomainFactory, and reads or replaces the
 * implementation class that DAOHome records for that interface.
 */
package com.cytelin.v21.star.persistence.supplier;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class SupplierPriceUpdateDAOHome {

    public static Class getImplementation() {
        return DAOHome.getInstance().getImplementation(ISupplierPriceUpdateDAO.class);
    }

    public static void setImplementation(Class implementation) {
        DAOHome.getInstance().setImplementation(ISupplierPriceUpdateDAO.class, implementation);
    }

    public static ISupplierPriceUpdateDAO create() throws PersistenceConfigException {
        // The value of this no-argument call is unused; the keyed call below supplies the DAO,
        // which the cast then types.
        DomainFactory.getInstance();
        return (ISupplierPriceUpdateDAO)DomainFactory.getInstance(ISupplierPriceUpdateDAO.class);
    }

}
