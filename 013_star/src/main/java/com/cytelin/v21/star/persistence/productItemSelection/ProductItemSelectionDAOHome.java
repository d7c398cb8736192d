/*
 * Returns the IProductItemSelectionDAO implementation that DomainFactory provides for that
 * interface; the cast fails if that binding yields another type.
 */
package com.cytelin.v21.star.persistence.productItemSelection;

import com.cytelin.v21.star.framework.persistence.DomainFactory;

public class ProductItemSelectionDAOHome {
	/**
	 * Instantiate the DAO
	 * 
	 * @return IProductItemSelectionDAO
	 */
	public static IProductItemSelectionDAO create() {

		DomainFactory
		.getInstance();
		return (IProductItemSelectionDAO) DomainFactory
		.getInstance(IProductItemSelectionDAO.class);
	}
}
