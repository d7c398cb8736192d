/*
 * Looks up the ICustomerAccountService implementation through DomainFactory, so callers obtain the
 * service by interface instead of constructing it.
 */
package com.cytelin.v21.star.maintenance.service.customeraccount;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

public class CustomerAccountServiceHome {
    public static ICustomerAccountService create() throws BOException, RemoteException {
        // The result of the no-argument getInstance call is discarded; only the typed lookup on
        // the next line supplies the service.
        DomainFactory.getInstance();
        return (ICustomerAccountService) DomainFactory.getInstance(ICustomerAccountService.class);
    }
}
