/*
 * Reads and replaces the ICurrencyDAO implementation class held in the shared DAOHome singleton,
 * and creates a DAO through DomainFactory. That instance comes from DomainFactory, not directly
 * from the class mapping.
 */
package com.cytelin.v21.star.persistence.currency;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class CurrencyDAOHome {
    /**
	 * getImplementation
	 * @return Class
	 */
	public static Class getImplementation() {
		return DAOHome.getInstance().getImplementation(ICurrencyDAO.class);
	}

	/**
	 * setImplementation
	 * @param impl Class
	 */
	public static void setImplementation(Class impl) {
		DAOHome.getInstance().setImplementation(ICurrencyDAO.class, impl);
	}

	/**
	 * 
	 * @return ICurrencyDAO
	 * @throws PersistenceConfigException
	 */
	public static ICurrencyDAO create() throws PersistenceConfigException {
		// Initialize configuration for domain package
		DomainFactory.getInstance();
		// The result is cast to ICurrencyDAO, so an object of any other type fails here with
		// ClassCastException.
		return (ICurrencyDAO)DomainFactory.getInstance(ICurrencyDAO.class);
	}
}
