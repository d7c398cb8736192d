/*
 * Obtains the INewPriceControlDAO implementation from DomainFactory by interface.
 */
package com.cytelin.v21.star.persistence.price;

import com.cytelin.v21.star.framework.persistence.DomainFactory;

/** Returns an implementation of INewPriceControlDAO */
public class NewPriceControlDAOHome {

	public static INewPriceControlDAO create() {
		DomainFactory.getInstance();
		return (INewPriceControlDAO)DomainFactory.getInstance (INewPriceControlDAO.class);
	}
}
