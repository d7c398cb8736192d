package com.cytelin.v21.star.persistence.debug;

import com.cytelin.v21.star.framework.persistence.DomainFactory;

public class DebugDAOHome {

	/**
	 * Creates an instance of debugDAO
	 * @return a debug DAO
	 */
	public static IDebugDAO create() {
		DomainFactory factory = DomainFactory.getInstance();
		// Each call looks up the factory singleton; the cast fails if the registered object does
		// not implement IDebugDAO.
		return (IDebugDAO) factory.getInstance(IDebugDAO.class);
	}
}
