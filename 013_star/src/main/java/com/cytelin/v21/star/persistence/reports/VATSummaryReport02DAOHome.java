/*
 * Registers and looks up, through the shared DAOHome instance, which class implements
 * IVATSummaryReport02DAO, and hands out an instance obtained from DomainFactory.
 */
package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class VATSummaryReport02DAOHome {
	public static Class getImplementation() {
		return DAOHome.getInstance().getImplementation(IVATSummaryReport02DAO.class);
	}

	public static void setImplementation(Class implementation) {
		DAOHome.getInstance().setImplementation(IVATSummaryReport02DAO.class, implementation);
	}

	public static IVATSummaryReport02DAO create() throws PersistenceConfigException {
		// The result of this call is discarded, so it runs only for its side effects before the
		// typed lookup.
		DomainFactory.getInstance();
		return (IVATSummaryReport02DAO)DomainFactory.getInstance(IVATSummaryReport02DAO.class);
	}
}
