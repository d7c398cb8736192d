/*
 * Obtains the ITillCustomerDetailsService implementation by passing the interface class to
 * DomainFactory and casting the result, so callers never name the implementation.
 */
package com.cytelin.v21.star.maintenance.service.tillcustomer;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

public class ITillCustomerDetailsServiceHome {

    public static ITillCustomerDetailsService create() throws BOException, RemoteException {
        DomainFactory.getInstance();
        return (ITillCustomerDetailsService) DomainFactory.getInstance(ITillCustomerDetailsService.class);
    }
}
