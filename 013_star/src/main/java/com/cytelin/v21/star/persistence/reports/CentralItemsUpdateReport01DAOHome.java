package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Home class locating the implementation of <code>ICentralItemsUpdateReport01DAO</code>.
 */
public class CentralItemsUpdateReport01DAOHome {

	/**
	 * Retrieve the implementation for the <code>ICentralItemsUpdateReport01DAO</code> interface.
	 */
	public static Class getImplementation() {
		// Lookup and registration are both keyed on the interface class.
		return DAOHome.getInstance().getImplementation(ICentralItemsUpdateReport01DAO.class);
	}

	/**
	 * Set the implementation to use for the <code>ICentralItemsUpdateReport01DAO</code> interface.
	 */
	public static void setImplementation(Class implClass) {
		DAOHome.getInstance().setImplementation(ICentralItemsUpdateReport01DAO.class, implClass);
	}

	/**
	 * Create a <code>ICentralItemsUpdateReport01DAO</code> using the configured implementation.
	 */
	public static ICentralItemsUpdateReport01DAO create() throws PersistenceConfigException {
		// The result of this call is unused; it runs before the typed lookup.
		DomainFactory.getInstance();
		// Throws ClassCastException if the factory returns something other than this interface.
		return (ICentralItemsUpdateReport01DAO) DomainFactory.getInstance(ICentralItemsUpdateReport01DAO.class);
	}
}
