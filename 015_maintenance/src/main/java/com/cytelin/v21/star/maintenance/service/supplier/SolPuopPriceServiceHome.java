/*
 * Looks up the ISolPuopPriceService that DomainFactory supplies for that interface and returns it
 * cast to the interface, so callers reach the price service without naming its implementing class.
 */
package com.cytelin.v21.star.maintenance.service.supplier;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

public class SolPuopPriceServiceHome {

            public static ISolPuopPriceService create()
                    throws BOException, RemoteException
            {
                DomainFactory.getInstance();

                 return (ISolPuopPriceService) DomainFactory.getInstance(ISolPuopPriceService.class);
            }

}
