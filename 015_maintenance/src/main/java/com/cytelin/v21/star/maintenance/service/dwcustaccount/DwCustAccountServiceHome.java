/*
 * Hands callers an IDwCustAccountService looked up in DomainFactory by interface class and cast to
 * it, so callers never name a concrete service class.
 */
package com.cytelin.v21.star.maintenance.service.dwcustaccount;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

public class DwCustAccountServiceHome {

    public static IDwCustAccountService create() throws BOException, RemoteException {
        com.cytelin.v21.star.framework.persistence.DomainFactory.getInstance();
        return (IDwCustAccountService) DomainFactory.getInstance(IDwCustAccountService.class);
    }
}
