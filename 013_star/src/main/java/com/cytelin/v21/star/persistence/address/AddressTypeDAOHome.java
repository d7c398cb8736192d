/*
 * Registers and resolves the implementation class for IAddressTypeDAO in the shared DAOHome
 * registry. create returns an IAddressTypeDAO from DomainFactory.
 */
package com.cytelin.v21.star.persistence.address;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class AddressTypeDAOHome {

    public static Class getImplementation() {
        return DAOHome.getInstance().getImplementation(IAddressTypeDAO.class);
    }

    public static void setImplementation(Class implementation) {
        DAOHome.getInstance().setImplementation(IAddressTypeDAO.class, implementation);
    }

    public static IAddressTypeDAO create() throws PersistenceConfigException {
        // The no-argument getInstance is called first and its result discarded, before the typed
        // lookup.
        DomainFactory.getInstance();
        return (IAddressTypeDAO) DomainFactory.getInstance(IAddressTypeDAO.class);
    }

}
