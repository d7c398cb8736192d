package com.cytelin.v21.star.persistence.shelfedgelabels;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/** Delegated way of creating/retrieving DAO
 * 
 */
public class SelToPrintDAOHome {

	/**
	 * Uses DAOHome to obtain the implementation for
	 * subsequent create() methods.
	 */
    public static Class getImplementation() {
        // The implementation is registered under the ISelToPrintDAO interface. A class set through
        // setImplementation is used by later create() calls.
        return DAOHome.getInstance().getImplementation(ISelToPrintDAO.class);
    }
   
    /**
	 * Set the implementation.
	 */
    public static void setImplementation(Class impl) {
    	DAOHome.getInstance().setImplementation(ISelToPrintDAO.class, impl);
    }
    
    /**
	 * Returns implementation DAO for fetching and updating SelToPrintDTOs
	 * from a database.
	 */
    public static ISelToPrintDAO create() throws PersistenceConfigException {
        // The cast fails if the registered class does not implement ISelToPrintDAO.
        return((ISelToPrintDAO)DomainFactory.getInstance().getInstance(ISelToPrintDAO.class));
    }
}
