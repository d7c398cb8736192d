/*
 * Obtains the target type service from DomainFactory by its interface class rather than by
 * constructing one. The result is cast to IPromTargetTypeService.
 */
package com.cytelin.v21.star.maintenance.service.promotion;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

public class PromTargetTypeServiceHome {

    public static IPromTargetTypeService create() throws BOException, RemoteException {
        DomainFactory.getInstance();
        // The cast fails with ClassCastException if the factory returns an object not implementing
        // the interface.
        return (IPromTargetTypeService) DomainFactory.getInstance(IPromTargetTypeService.class);
    }
}
