/*
 * Gives access to the IProductGroupStructureDAO binding. The implementation class is read from and
 * written to DAOHome under that interface. create() asks DomainFactory for an instance registered
 * under the same interface and casts it, and it declares PersistenceConfigException for a lookup
 * that cannot be completed.
 */
package com.cytelin.v21.star.persistence.product;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * the Home for ProductGroupStructureDAO.
 *
 */
public class ProductGroupStructureDAOHome {
	/**
	 * @return Returns the Implementation.
	 */
	public static Class getImplementation() {
		return DAOHome.getInstance().getImplementation(IProductGroupStructureDAO.class);
	}

	/**
	 * @param implementation The Implementation to set.
	 */
	public static void setImplementation(Class implementation) {
		DAOHome.getInstance().setImplementation(IProductGroupStructureDAO.class,implementation);
	}

	public static IProductGroupStructureDAO create() throws PersistenceConfigException {
		DomainFactory.getInstance();
		return (IProductGroupStructureDAO)DomainFactory.getInstance(IProductGroupStructureDAO.class);
	}

}
