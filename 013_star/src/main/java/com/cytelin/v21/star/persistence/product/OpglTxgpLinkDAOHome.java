/*
 * Static access point for the IOpglTxgpLinkDAO: the implementation class is read from or
 * registered with the shared DAOHome registry, and create obtains the instance from DomainFactory.
 */
package com.cytelin.v21.star.persistence.product;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class OpglTxgpLinkDAOHome {

    public static Class getImplementation() {
        return DAOHome.getInstance().getImplementation(IOpglTxgpLinkDAO.class);
    }

    public static void setImplementation(Class implementation) {
        DAOHome.getInstance().setImplementation(IOpglTxgpLinkDAO.class, implementation);
    }

    /**
     * The DomainFactory result is cast to the interface; configuration failures reach the caller
     * as PersistenceConfigException.
     */
    public static IOpglTxgpLinkDAO create() throws PersistenceConfigException {
        DomainFactory.getInstance();
        return (IOpglTxgpLinkDAO) DomainFactory.getInstance(IOpglTxgpLinkDAO.class);
    }

}
