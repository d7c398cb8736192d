/*
 * Returns the ICardRangeService implementation from DomainFactory, after a no-argument getInstance
 * call whose result is discarded; another type fails the cast.
 */
package com.cytelin.v21.star.maintenance.service.cards;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

public class CardRangeServiceHome {

	public static ICardRangeService create() throws BOException, RemoteException {
		DomainFactory.getInstance();
		return (ICardRangeService) DomainFactory.getInstance(ICardRangeService.class);
	}	
}
