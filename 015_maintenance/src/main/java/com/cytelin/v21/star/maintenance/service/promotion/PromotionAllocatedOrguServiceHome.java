/*
 * Obtains the allocated orgu service from DomainFactory by interface class rather than
 * constructing it. The result is cast to IPromotionAllocatedOrguService.
 */
package com.cytelin.v21.star.maintenance.service.promotion;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

public class PromotionAllocatedOrguServiceHome {

    public static IPromotionAllocatedOrguService create() throws BOException, RemoteException {
        DomainFactory.getInstance();
        // The cast throws ClassCastException if the factory returns an object of another type.
        return (IPromotionAllocatedOrguService) DomainFactory.getInstance(IPromotionAllocatedOrguService.class);
    }

}
