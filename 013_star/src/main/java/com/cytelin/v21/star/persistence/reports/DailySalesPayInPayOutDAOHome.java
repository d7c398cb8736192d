/*
 * Looks up the IDailySalesPayInPayOutDAO data access object. getImplementation and
 * setImplementation read and write the class that DAOHome keeps under that interface, while create
 * obtains the instance from DomainFactory.
 */
package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class DailySalesPayInPayOutDAOHome {    
    public static Class getImplementation() {        
        return DAOHome.getInstance().getImplementation(IDailySalesPayInPayOutDAO.class);
    }

    public static void setImplementation(Class implementation) {
        DAOHome.getInstance().setImplementation(IDailySalesPayInPayOutDAO.class, implementation);
    }

    /**
     * Asks DomainFactory, not DAOHome, for the instance, keyed by the interface class. The cast
     * throws ClassCastException if the returned object does not implement
     * IDailySalesPayInPayOutDAO.
     */
    public static IDailySalesPayInPayOutDAO create()
            throws PersistenceConfigException {

        DomainFactory.getInstance();
        return (IDailySalesPayInPayOutDAO) DomainFactory.getInstance(IDailySalesPayInPayOutDAO.class);
    }
}
