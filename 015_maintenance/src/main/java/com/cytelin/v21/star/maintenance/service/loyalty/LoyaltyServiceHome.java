/*
 * Static lookup that asks DomainFactory for the ILoyaltyService implementation and casts it, after
 * a no-argument getInstance() call whose result is discarded.
 */
package com.cytelin.v21.star.maintenance.service.loyalty;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

/**
 * Factory to obtain the Loyalty service from the DomainFactory
 */
public class LoyaltyServiceHome {
    public static ILoyaltyService create() throws BOException,RemoteException {
        DomainFactory.getInstance();
    	return (ILoyaltyService)DomainFactory.getInstance(ILoyaltyService.class);
    }
}
