/*
 * Obtains the INewPriceDAO implementation from DomainFactory by interface.
 */
package com.cytelin.v21.star.persistence.price;

import com.cytelin.v21.star.framework.persistence.DomainFactory;

/** Returns an implementation of INewPriceDAO */
public class NewPriceDAOHome {

	public static INewPriceDAO create() {
		DomainFactory.getInstance();
		return (INewPriceDAO)DomainFactory.getInstance (INewPriceDAO.class);
	}
}
