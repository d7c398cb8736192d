/*
 * Static helpers that read or replace the implementation class registered for
 * IDeprecatedUnitOfMeasureDAO in the shared DAOHome registry, and that obtain an instance of that
 * interface from DomainFactory.
 */
package com.cytelin.v21.star.persistence.product;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class DeprecatedUnitOfMeasureDAOHome {
	
	public static Class getImplementation() {
		return DAOHome.getInstance().getImplementation(IDeprecatedUnitOfMeasureDAO.class);
	}
	
	public static void setImplementation(Class implementation) {
		DAOHome.getInstance().setImplementation(IDeprecatedUnitOfMeasureDAO.class, implementation);
	}
	
	public static IDeprecatedUnitOfMeasureDAO create() throws PersistenceConfigException {
		// The returned instance is ignored; the lookup below goes through the static overload
		// keyed by the interface.
		DomainFactory.getInstance();
		return (IDeprecatedUnitOfMeasureDAO) DomainFactory.getInstance(IDeprecatedUnitOfMeasureDAO.class);
	}
	
}
