/*
 * Static factory that gets the ISellingCodeService implementation from DomainFactory and casts it.
 * The result of the preceding no-argument getInstance call is discarded.
 */
package com.cytelin.v21.star.maintenance.service.productstop;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

public class SellingCodeServiceHome
{
    public static ISellingCodeService create() throws BOException, RemoteException
    {
        DomainFactory.getInstance();
        return (ISellingCodeService) DomainFactory.getInstance(ISellingCodeService.class);
    }
}
