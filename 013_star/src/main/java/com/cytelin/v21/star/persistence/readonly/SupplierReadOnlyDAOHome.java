/*
 * Static access to the ISupplierReadOnlyDAO implementation. The getter and setter read and
 * register the implementation class in the DAOHome singleton, while create gets an instance keyed
 * by the interface from DomainFactory and casts it.
 */
package com.cytelin.v21.star.persistence.readonly;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class SupplierReadOnlyDAOHome {

    // ////////////////////////////////////////////////
    // Getter and Setter methods
    // ////////////////////////////////////////////////

    public static Class getImplementation() {
        return DAOHome.getInstance().getImplementation(ISupplierReadOnlyDAO.class);
    }

    public static void setImplementation(Class implementation) {
        DAOHome.getInstance().setImplementation(ISupplierReadOnlyDAO.class, implementation);
    }

    // ////////////////////////////////////////////////
    // Methods
    // ////////////////////////////////////////////////
    public static ISupplierReadOnlyDAO create() throws PersistenceConfigException {
        DomainFactory.getInstance();
        // Returns whatever DomainFactory maps to ISupplierReadOnlyDAO; an object of another type
        // fails here with ClassCastException.
        return (ISupplierReadOnlyDAO) DomainFactory.getInstance(ISupplierReadOnlyDAO.class);
    }

}
