/*
 * Looks up the ISuppOrguLinkService that DomainFactory supplies for that interface and returns it
 * cast to the interface. SuppOrguLinkService itself uses this for its code-based link lookup.
 */
package com.cytelin.v21.star.maintenance.service.supplier;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

public class SuppOrguLinkServiceHome {

    public static ISuppOrguLinkService create()
            throws BOException, RemoteException {
        DomainFactory.getInstance();
        return (ISuppOrguLinkService) DomainFactory.getInstance(ISuppOrguLinkService.class);
    }

}
