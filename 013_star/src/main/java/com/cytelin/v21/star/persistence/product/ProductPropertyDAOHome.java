package com.cytelin.v21.star.persistence.product;

import com.cytelin.v21.star.framework.persistence.DomainFactory;

public class ProductPropertyDAOHome {

    /**
     * Creates a new domain factory object using the current domain factory 
     * implementation for this DAO.
	 *
	 * @return the domain object
     */
	public static IProductPropertyDAO create (
	) {
		// This call's result is discarded; the DAO comes from the lookup keyed by interface class
		// below.
		DomainFactory.getInstance();
		return (IProductPropertyDAO) DomainFactory
				.getInstance(IProductPropertyDAO.class);
	}
}
