/*
 * Exposes the IDeprecatedProductGroupDAO implementation class held by DAOHome through a static
 * getter and setter. create returns the instance DomainFactory supplies for that interface, cast
 * to it, so an object of any other type fails with ClassCastException.
 */
package com.cytelin.v21.star.persistence.product;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Home for persisting DeprecatedProductGroupDTO value objects.
 */
public class DeprecatedProductGroupDAOHome {
	public static Class getImplementation() {
		return DAOHome.getInstance().getImplementation(IDeprecatedProductGroupDAO.class);
	}

	public static void setImplementation(Class implementation) {
		DAOHome.getInstance().setImplementation(IDeprecatedProductGroupDAO.class, implementation);
	}

	public static IDeprecatedProductGroupDAO create()
			throws PersistenceConfigException {
		DomainFactory.getInstance();

		return (IDeprecatedProductGroupDAO) (DomainFactory.getInstance(IDeprecatedProductGroupDAO.class));
	}
}
