/*
 * Obtains the ISupplierDAO implementation from DomainFactory, and reads or replaces the
 * implementation class that DAOHome records for that interface.
 */
package com.cytelin.v21.star.persistence.supplier;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class SupplierDAOHome {

    public static Class getImplementation() {
        return DAOHome.getInstance().getImplementation(ISupplierDAO.class);
    }

    public static void setImplementation(Class implementation) {
        DAOHome.getInstance().setImplementation(ISupplierDAO.class, implementation);
    }

    public static ISupplierDAO create() throws PersistenceConfigException {
        // Only the keyed call on the next line yields the DAO; the value of this one is thrown
        // away.
        DomainFactory.getInstance();
        return (ISupplierDAO)DomainFactory.getInstance(ISupplierDAO.class);
    }
}
