/*
 * Gives callers an IPriceBandService by asking DomainFactory for the instance it returns for that
 * interface and casting it; the earlier no-argument getInstance result is discarded.
 */
package com.cytelin.v21.star.maintenance.service.price;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

public class PriceBandServiceHome
{
    /**
     * @return IPriceBandService
     * @throws BOException
     * @throws RemoteException
     */
    public static IPriceBandService create()
        throws BOException, RemoteException
    {
        DomainFactory.getInstance();
        return (IPriceBandService)DomainFactory.getInstance( IPriceBandService.class );
    }
}
