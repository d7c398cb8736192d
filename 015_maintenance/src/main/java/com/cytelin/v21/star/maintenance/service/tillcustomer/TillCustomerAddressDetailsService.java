/*
 * Service implementation of the address lookup; it keeps no state and forwards each request to a
 * domain object from TillCustomerAddressDetailsHome.
 */
package com.cytelin.v21.star.maintenance.service.tillcustomer;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.tillsales.ITillSaleHeader;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

public class TillCustomerAddressDetailsService extends BusinessObject implements ITillCustomerAddressDetailsService {

    protected TillCustomerAddressDetailsService() throws BOException, RemoteException {
        super();
    }

    public RecordBlock fetchCustomerAddDetailByTxNo(ITillSaleHeader detail) throws BOException, RemoteException {
        // A new domain object is made per call, and the header goes in unchanged.
        return TillCustomerAddressDetailsHome.create().fetchCustomerAddDetailByTxNo(detail);
    }
}
