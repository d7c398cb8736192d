package com.cytelin.v21.star.domain.currency;

import com.cytelin.v21.star.framework.common.factory.ObjectFactory;

/**
 * Home class for the BO, e.g. <code>CurrencyBE</code> 
 */
public class CurrencyBEHome {

	/**
	 * Creates an instance of the default implementation of the associated BO.
	 * 
	 * @return ICurrencyBE New instance of a CurrencyBE
	 */
	public static ICurrencyBE create() {
		// ObjectFactory chooses the class registered for ICurrencyBE, and the cast fails if it
		// returns anything else.
		return (ICurrencyBE)ObjectFactory.getInstance().getInstance(ICurrencyBE.class, ICurrencyBE.class);
	}
}
