package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Returns an instance of the SalesByTankDAO that has been previously configured
 * 
 */
public class SalesByTankDAOHome {
	
	/**
	 * @return Class
	 */
	public static Class getImplementation() {
		// Returns the class registered in DAOHome for ISalesByTankDAO.
		return (Class) DAOHome.getInstance().getImplementation(ISalesByTankDAO.class);
	 }
	
	/**
	 * @param c
	 */
	public static void setImplementation(Class c) {
		 DAOHome.getInstance().setImplementation(ISalesByTankDAO.class, c);
	 }
	 
	/**
	 * @return ISalesByTankDAO
	 * @throws PersistenceConfigException
	 */
	public static ISalesByTankDAO create() throws PersistenceConfigException {
		// Initialise the domain factory before looking up the DAO
       	DomainFactory.getInstance();
       	// Throws ClassCastException if the configured object does not implement ISalesByTankDAO.
       	return (ISalesByTankDAO) DomainFactory.getInstance(ISalesByTankDAO.class);
	}
}
