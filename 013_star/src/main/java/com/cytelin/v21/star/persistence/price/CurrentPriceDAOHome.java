/*
 * Keeps the ICurrentPriceDAO implementation class in DAOHome. create returns the instance
 * DomainFactory supplies for that interface.
 */
package com.cytelin.v21.star.persistence.price;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class CurrentPriceDAOHome {

    public static Class getImplementation() {
        return DAOHome.getInstance().getImplementation(ICurrentPriceDAO.class);
    }

    public static void setImplementation(Class implementation) {
        DAOHome.getInstance().setImplementation(ICurrentPriceDAO.class, implementation);
    }
    
    public static ICurrentPriceDAO create() throws PersistenceConfigException {
        // The factory returned here is discarded. Only the keyed lookup below supplies the DAO.
        DomainFactory.getInstance();
        return (ICurrentPriceDAO) DomainFactory.getInstance(ICurrentPriceDAO.class);
    }
}
