/*
 * Supplies the ITillCustomerAddressDetailsService implementation: create() asks DomainFactory for
 * an instance by interface class and casts it, so callers depend only on the interface.
 */
package com.cytelin.v21.star.maintenance.service.tillcustomer;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

public class ITillCustomerAddressDetailsServiceHome {

    public static ITillCustomerAddressDetailsService create() throws BOException, RemoteException {
        DomainFactory.getInstance();
        return (ITillCustomerAddressDetailsService) DomainFactory.getInstance(
            ITillCustomerAddressDetailsService.class);
    }
}
