/*
 * Gives static access to the ITillCustomerAddressDetailDAO implementation. getImplementation and
 * setImplementation read and register a class in the shared DAOHome, keyed by that interface,
 * while create obtains an instance from DomainFactory.
 */
package com.cytelin.v21.star.persistence.tillsales;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class TillCustomerAddressDetailDAOHome {
    public TillCustomerAddressDetailDAOHome() {
    }

    public static Class getImplementation() {
        return DAOHome.getInstance().getImplementation(ITillCustomerAddressDetailDAO.class);
    }

    public static void setImplementation(Class implementation) {
        DAOHome.getInstance().setImplementation(ITillCustomerAddressDetailDAO.class, implementation);
    }

    /**
     * The cast throws ClassCastException if the factory returns an object that does not implement
     * ITillCustomerAddressDetailDAO.
     */
    public static ITillCustomerAddressDetailDAO create() throws PersistenceConfigException {
        DomainFactory.getInstance();
        return (ITillCustomerAddressDetailDAO) DomainFactory.getInstance(ITillCustomerAddressDetailDAO.class);
    }
}
