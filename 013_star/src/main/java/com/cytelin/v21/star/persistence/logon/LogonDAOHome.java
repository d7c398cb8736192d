package com.cytelin.v21.star.persistence.logon;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Facility for getting a <code>ILogonDAO</code> object
 */
public class LogonDAOHome {
	
	///////////////////////////////////////////////////////////////////////
	//
	// Public static Methods
	//
	///////////////////////////////////////////////////////////////////////
	
    
	/**
	 * Return the implementation class of the DAO for the purposes of overriding it.
	 *
	 * @return The class to use as an implementation (as supplied after a call to setImplementation).
	 */
	public static Class getImplementation() {
		// Returns whatever class was last registered for ILogonDAO through setImplementation.
		return DAOHome.getInstance().getImplementation(ILogonDAO.class);
	}
	 
	/**
	 * Set the implementation class of the DAO for the purposes of overriding it.
     *
	 * @param implementation The class to use as an implementation.
	 */
	public static void setImplementation(Class implementation) {
		// This records the override in DAOHome. create() below looks the DAO up through
		// DomainFactory instead, so any link between the two lies in those classes.
		DAOHome.getInstance().setImplementation(ILogonDAO.class, implementation);
	}
    
    
	/**
	 * Create a concrete instance of a  <code>ILogonDAO</code>.
     *
	 * @return a concrete ILogonDAO
     * @throws PersistenceConfigException
	 */
	public static ILogonDAO create() throws PersistenceConfigException {
		// The result of the no-argument call is discarded; only the typed lookup's result is
		// returned.
		DomainFactory.getInstance();
        return (ILogonDAO)DomainFactory.getInstance(ILogonDAO.class);
	}
}
