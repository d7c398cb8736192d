/*
 * Hands out till customer address domain objects; create() constructs a new
 * TillCustomerAddressDetails on every call, so callers never share an instance.
 */
package com.cytelin.v21.star.maintenance.service.tillcustomer;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.tillsales.ITillCustomerAddressDetails;
import com.cytelin.v21.star.domain.tillsales.TillCustomerAddressDetails;

import java.rmi.RemoteException;

public class TillCustomerAddressDetailsHome {

    public static ITillCustomerAddressDetails create() throws BOException, RemoteException {
        return new TillCustomerAddressDetails();
    }

}
