/*
 * Contract for loading the customer details of a till sale as a RecordBlock, keyed by that sale's
 * header.
 */
package com.cytelin.v21.star.maintenance.service.tillcustomer;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.tillsales.ITillSaleHeader;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

public interface ITillCustomerDetailsService {

    public RecordBlock fetchCustomerDetailByTxNo (ITillSaleHeader detail) throws BOException, RemoteException;

}
