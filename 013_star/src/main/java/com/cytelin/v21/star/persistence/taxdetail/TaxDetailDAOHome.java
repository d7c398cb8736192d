package com.cytelin.v21.star.persistence.taxdetail;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Home object for TaxDetail related persistence.  Users of the
 * persistence layer should use this class to configure and create
 * new TaxDetailDAO objects.
 */
public class TaxDetailDAOHome {

    /**
     * Reads the class registered in DAOHome under the ITaxDetailDAO.class key.
     */
    public static Class getImplementation() {
        return DAOHome.getInstance().getImplementation(ITaxDetailDAO.class);
    }

    public static void setImplementation(Class implementation) {
        DAOHome.getInstance().setImplementation(ITaxDetailDAO.class, implementation);
    }
    
    /**
     * Creates a TaxDetailDAO object through the domain factory.
     */
    public static ITaxDetailDAO create() throws PersistenceConfigException {
        DomainFactory.getInstance();
        // The cast throws ClassCastException if the factory returns an object that does not
        // implement ITaxDetailDAO.
        return (ITaxDetailDAO)DomainFactory.getInstance(ITaxDetailDAO.class);
    }
    
}
