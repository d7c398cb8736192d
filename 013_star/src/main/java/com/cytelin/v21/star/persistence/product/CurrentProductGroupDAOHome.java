/*
 * Gives static access to the ICurrentProductGroupDAO implementation: the getter and setter read
 * and replace the class that DAOHome holds for that interface, and create returns the instance
 * DomainFactory supplies for the same interface.
 */
package com.cytelin.v21.star.persistence.product;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Home for persisting CurrentProductGroupDTO value objects.
 */
public class CurrentProductGroupDAOHome {
	public static Class getImplementation() {
		return DAOHome.getInstance().getImplementation(ICurrentProductGroupDAO.class);
	}

	public static void setImplementation(Class implementation) {
		DAOHome.getInstance().setImplementation(ICurrentProductGroupDAO.class, implementation);
	}

	public static ICurrentProductGroupDAO create()
			throws PersistenceConfigException {
		DomainFactory.getInstance();

		// The cast assumes the factory returns an ICurrentProductGroupDAO; any other object fails
		// here with ClassCastException.
		return (ICurrentProductGroupDAO) (DomainFactory.getInstance(ICurrentProductGroupDAO.class));
	}
}
