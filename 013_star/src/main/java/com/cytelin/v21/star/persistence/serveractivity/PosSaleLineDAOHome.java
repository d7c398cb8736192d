/*
 * Binds, looks up and creates the implementation class for IPosSaleLineDAO. Lookups go through the
 * shared DAOHome registry, and creation goes through the DomainFactory singleton.
 */
package com.cytelin.v21.star.persistence.serveractivity;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Factory to retrieve various types of PosSaleLineDAO.
 *
 */
public class PosSaleLineDAOHome {

    public static Class getImplementation() {
        return DAOHome.getInstance().getImplementation(IPosSaleLineDAO.class);
    }

    /**
     * The class is stored in DAOHome against the IPosSaleLineDAO interface.
     */
    public static void setImplementation(Class implementation) {
        DAOHome.getInstance().setImplementation(IPosSaleLineDAO.class, implementation);
    }

    /**
     * The factory's result is cast to the interface. Configuration problems come back as
     * PersistenceConfigException.
     */
    public static IPosSaleLineDAO create() throws PersistenceConfigException {
    	DomainFactory.getInstance();
        return (IPosSaleLineDAO) DomainFactory.getInstance(IPosSaleLineDAO.class);
    }

}
