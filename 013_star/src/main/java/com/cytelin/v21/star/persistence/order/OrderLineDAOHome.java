package com.cytelin.v21.star.persistence.order;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Home for DAO. Allows DAO to be retrieved.
 */
public class OrderLineDAOHome {

	public static Class getImplementation() {
		return DAOHome.getInstance().getImplementation(IOrderLineDAO.class);
	}

	public static void setImplementation(Class impl) {
		DAOHome.getInstance().setImplementation(IOrderLineDAO.class, impl);
	}

	/**
	 * Creates a new instance of the DAO class.
	 */
	public static IOrderLineDAO create() throws PersistenceConfigException {

		DomainFactory.getInstance();
		// The DAO is looked up by interface, so whichever class is registered for IOrderLineDAO is
		// returned.
		IOrderLineDAO dao = (IOrderLineDAO) DomainFactory
				.getInstance(IOrderLineDAO.class);
		return dao;
	}
}
