/*
 * Obtains the promotion service by asking the shared DomainFactory for its IPromotionService
 * implementation on each call.
 */
package com.cytelin.v21.star.maintenance.service.promotion;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

public class PromotionServiceHome
{
    public static IPromotionService create()
		throws BOException, RemoteException
    {
		DomainFactory.getInstance();
		// If the factory returns an object not implementing IPromotionService, this cast throws
		// ClassCastException.
		return (IPromotionService) DomainFactory.getInstance(IPromotionService.class);
    }
}
