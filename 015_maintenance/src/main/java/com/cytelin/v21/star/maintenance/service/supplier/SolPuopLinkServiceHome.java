/*
 * Looks up the ISolPuopLinkService that DomainFactory supplies for that interface and returns it
 * cast to the interface, so callers never name the implementing class.
 */
package com.cytelin.v21.star.maintenance.service.supplier;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

public class SolPuopLinkServiceHome {

    public static ISolPuopLinkService create()
            throws BOException, RemoteException
    {
        DomainFactory.getInstance();

         return (ISolPuopLinkService) DomainFactory.getInstance(ISolPuopLinkService.class);

    }
}
