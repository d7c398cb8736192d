package com.cytelin.v21.star.persistence.price;

import com.cytelin.v21.star.framework.persistence.DomainFactory;

/**
 * PriceCodeDAOHome is responsible for creating PriceCodeDAO objects for the Star system.
 */
public class PriceCodeDAOHome {
	
	/**
	 * Creates a PriceCodeDAO using the DomainFactory.
	 * 
	 * @return returns an IPriceCodeDAO.
	 */
	public static IPriceCodeDAO create() {
		DomainFactory.getInstance();
		// Looks up the implementation registered for the IPriceCodeDAO interface.
		return (IPriceCodeDAO) DomainFactory.getInstance(IPriceCodeDAO.class);
	}
}
