package com.cytelin.v21.star.domain.customer;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.persistence.customer.CustOrguLinkDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;

/**
 * Looks up the single link record for one customer and orgu pair.
 */
public interface ICustOrguLink extends IDataBusinessObject
{
    /**
     * Find a CustOrguLink record by customer id and orgu id.
     * @param customerId
     * @param orguId
     * @return CustOrguLinkDTO
     * @link aggregation
     */
    CustOrguLinkDTO fetchByCustomerIdAndOrguId(BigDecimal customerId, BigDecimal orguId)
            throws BOException, RemoteException;
}
