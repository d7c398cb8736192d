package com.cytelin.v21.star.persistence.currency;

import com.cytelin.v21.star.framework.persistence.DomainFactory;

/**
 * Home class that provides access to the INewCurrencyDAO implementation. The actual creation of an instance is done
 * inside DomainFactory.
 */
public class NewCurrencyDAOHome {

	/**
	 * Obtains an INewCurrencyDAO implementation from the DomainFactory.
	 * @return INewCurrencyDAO implementation that depends on the setup of the DomainFactory.
	 */
	public static INewCurrencyDAO create() {
		// make sure the factory is initialised
		DomainFactory.getInstance();

		// The no-argument getInstance call above runs first, so the factory is initialised before
		// the typed lookup.
		return (INewCurrencyDAO) DomainFactory.getInstance(
				INewCurrencyDAO.class);
	}
}
