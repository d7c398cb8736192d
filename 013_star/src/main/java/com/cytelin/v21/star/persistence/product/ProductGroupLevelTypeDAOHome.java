/*
 * Lets callers read or replace the IProductGroupLevelTypeDAO implementation class registered with
 * DAOHome. It also obtains a DAO instance for that interface from DomainFactory, casting it to the
 * interface type.
 */
package com.cytelin.v21.star.persistence.product;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class ProductGroupLevelTypeDAOHome {

	public static Class getImplementation() {
		return DAOHome.getInstance().getImplementation(IProductGroupLevelTypeDAO.class);
	}
	public static void setImplementation(Class implementation) {
		DAOHome.getInstance().setImplementation(IProductGroupLevelTypeDAO.class,implementation);
	}
	public static IProductGroupLevelTypeDAO create() throws PersistenceConfigException {
		DomainFactory.getInstance();
		return (IProductGroupLevelTypeDAO)DomainFactory.getInstance(IProductGroupLevelTypeDAO.class);
	}

}
