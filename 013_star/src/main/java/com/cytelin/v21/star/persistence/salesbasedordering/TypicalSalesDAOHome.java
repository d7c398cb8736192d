/*
 * Static access to the ITypicalSalesDAO binding: the get and set methods read or replace the
 * implementation class held by the DAOHome singleton, and create asks DomainFactory for an
 * instance.
 */
package com.cytelin.v21.star.persistence.salesbasedordering;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class TypicalSalesDAOHome {

	public static Class getImplementation() {
		return DAOHome.getInstance().getImplementation(
				ITypicalSalesDAO.class);
	}

	public static void setImplementation(Class implementation) {
		DAOHome.getInstance().setImplementation(
				ITypicalSalesDAO.class, implementation);
	}

	public static ITypicalSalesDAO create()
			throws PersistenceConfigException {
		// The no-argument getInstance call comes first, before the interface-keyed lookup on the
		// next line.
		DomainFactory.getInstance();
		return (ITypicalSalesDAO) DomainFactory
				.getInstance(ITypicalSalesDAO.class);
	}

}
