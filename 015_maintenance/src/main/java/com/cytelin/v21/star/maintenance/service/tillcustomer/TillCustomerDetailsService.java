/*
 * Service implementation of the customer detail lookup; it keeps no state and forwards each
 * request to a domain object from TillCustomerDetailsHome.
 */
package com.cytelin.v21.star.maintenance.service.tillcustomer;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.tillsales.ITillSaleHeader;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

public class TillCustomerDetailsService extends BusinessObject implements ITillCustomerDetailsService {

    protected TillCustomerDetailsService() throws BOException, RemoteException {
        super();
    }

    public RecordBlock fetchCustomerDetailByTxNo(ITillSaleHeader detail) throws BOException, RemoteException {
        // Each call uses a newly created domain object, and its result is returned as is.
        return TillCustomerDetailsHome.create().fetchCustomerDetailByTxNo(detail);
    }
}
