/*
 * Registers, looks up and creates the implementation bound to IRetailPriceChangeDAO, keeping the
 * class binding in the DAOHome singleton and leaving instance creation to DomainFactory.
 */
package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Home class for the data access object of RetailPriceChange
 */
public class RetailPriceChangeDAOHome
{
	public static Class getImplementation()
	{
		return DAOHome.getInstance().getImplementation(IRetailPriceChangeDAO.class);
	}
    
	/**
	 * Replaces the class that later lookups through DAOHome return for IRetailPriceChangeDAO.
	 */
	public static void setImplementation(Class implementation)
	{
		DAOHome.getInstance().setImplementation(IRetailPriceChangeDAO.class, implementation);
	}
	
	public static IRetailPriceChangeDAO create() throws PersistenceConfigException
	{
		DomainFactory.getInstance();
		// Throws ClassCastException if the returned object does not implement
		// IRetailPriceChangeDAO.
		return (IRetailPriceChangeDAO) DomainFactory.getInstance(IRetailPriceChangeDAO.class);
	}
}
