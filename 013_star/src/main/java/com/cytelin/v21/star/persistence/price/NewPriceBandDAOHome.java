/*
 * Obtains the INewPriceBandDAO implementation from DomainFactory. The first no-argument
 * getInstance call's result is discarded.
 */
package com.cytelin.v21.star.persistence.price;

import com.cytelin.v21.star.framework.persistence.DomainFactory;

/**
 * <p>
 * Returns an implementation of INewPriceBandDAO
 */
public class NewPriceBandDAOHome {

	public static INewPriceBandDAO create() {
		DomainFactory.getInstance();
		return (INewPriceBandDAO)DomainFactory.getInstance (INewPriceBandDAO.class);
	}
}
