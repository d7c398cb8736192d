/*
 * Returns the ICardService implementation from DomainFactory, after a no-argument getInstance call
 * whose result is discarded; another type fails the cast.
 */
package com.cytelin.v21.star.maintenance.service.cards;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

public class CardServiceHome {

	public static ICardService create() throws BOException, RemoteException {
		DomainFactory.getInstance();
		return (ICardService) DomainFactory.getInstance(ICardService.class);
	}
}
