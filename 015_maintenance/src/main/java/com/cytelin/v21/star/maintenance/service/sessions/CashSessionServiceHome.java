/*
 * Looks up the ICashSessionService implementation through DomainFactory on behalf of callers.
 */
package com.cytelin.v21.star.maintenance.service.sessions;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

/**
 * Service Home.
 */
public class CashSessionServiceHome {

    public static ICashSessionService create() throws BOException,
            RemoteException {
        // The no-argument call runs first and its result is discarded.
        DomainFactory.getInstance();
        return
                (ICashSessionService) DomainFactory
                        .getInstance(ICashSessionService.class);
    }
}
