/*
 * Exposes the IDeprecatedProductDAO implementation class held by DAOHome through a static getter
 * and setter. create returns the instance DomainFactory supplies for the same interface and fails
 * with ClassCastException if it is of another type.
 */
package com.cytelin.v21.star.persistence.product;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Home for persisting DeprecatedProductDTO value objects.
 */
public class DeprecatedProductDAOHome {
	public static Class getImplementation() {
		return DAOHome.getInstance().getImplementation(IDeprecatedProductDAO.class);
	}

	public static void setImplementation(Class implementation) {
		DAOHome.getInstance().setImplementation(IDeprecatedProductDAO.class, implementation);
	}

	public static IDeprecatedProductDAO create()
			throws PersistenceConfigException {
		DomainFactory.getInstance();

		return (IDeprecatedProductDAO) (DomainFactory.getInstance(IDeprecatedProductDAO.class));
	}
}
