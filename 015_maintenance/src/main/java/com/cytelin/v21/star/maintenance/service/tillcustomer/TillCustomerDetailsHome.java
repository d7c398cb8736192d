/*
 * Hands out till customer detail domain objects; create() constructs a new TillCustomerDetail each
 * time it is called.
 */
package com.cytelin.v21.star.maintenance.service.tillcustomer;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.tillsales.ITillCustomerDetail;
import com.cytelin.v21.star.domain.tillsales.TillCustomerDetail;

import java.rmi.RemoteException;

public class TillCustomerDetailsHome {

    public static ITillCustomerDetail create() throws BOException, RemoteException {
        return new TillCustomerDetail();
    }
}
