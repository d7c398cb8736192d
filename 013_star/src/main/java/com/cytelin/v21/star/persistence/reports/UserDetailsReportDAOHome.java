package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 *  This class provides a the set of methods that enable the management
 *  of the implementation class that will be created by the 
 *  DAOHome.create() method.
 */
public class UserDetailsReportDAOHome { 

    public static Class getImplementation(){
   		return DAOHome.getInstance().getImplementation(IUserDetailsReportDAO.class);
    }

    public static void setImplementation(Class implementation){
   		DAOHome.getInstance().setImplementation(IUserDetailsReportDAO.class, implementation);
    }
	
    /**
     * Returns whatever class DomainFactory maps to the interface. A mapped class that does not
     * implement it fails with ClassCastException on the cast below.
     */
    public static IUserDetailsReportDAO create() throws PersistenceConfigException {
 	
        // The no-argument call runs first and its result is discarded.
        DomainFactory.getInstance();
        return (IUserDetailsReportDAO) DomainFactory.getInstance(IUserDetailsReportDAO.class);
    }


}
