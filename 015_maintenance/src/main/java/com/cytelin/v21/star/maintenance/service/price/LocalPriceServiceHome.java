/*
 * Gives callers an ILocalPriceService by asking DomainFactory for the instance it returns for that
 * interface and casting it; the earlier no-argument getInstance result is discarded.
 */
package com.cytelin.v21.star.maintenance.service.price;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

public class LocalPriceServiceHome
{
    /**
     * @return ILocalPriceService
     * @throws BOException
     * @throws RemoteException
     */
    public static ILocalPriceService create()
        throws BOException, RemoteException
    {
        DomainFactory.getInstance();
        return (ILocalPriceService)DomainFactory.getInstance( ILocalPriceService.class );
    }
}
