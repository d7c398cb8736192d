/*
 * Looks up the IDailyDemandDAO data access object. getImplementation and setImplementation read
 * and write the class that DAOHome keeps under that interface, while create obtains the instance
 * from DomainFactory.
 */
package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class DailyDemandDAOHome {    
    public static Class getImplementation() {        
        return DAOHome.getInstance().getImplementation(IDailyDemandDAO.class);
    }

    public static void setImplementation(Class implementation) {
        DAOHome.getInstance().setImplementation(IDailyDemandDAO.class, implementation);
    }

    /**
     * The instance is looked up by the IDailyDemandDAO interface and cast to it, so an object of
     * another type fails with ClassCastException. PersistenceConfigException is declared, but
     * nothing is caught here.
     */
    public static IDailyDemandDAO create()
            throws PersistenceConfigException {

        DomainFactory.getInstance();
        return (IDailyDemandDAO) DomainFactory.getInstance(IDailyDemandDAO.class);
    }
}
