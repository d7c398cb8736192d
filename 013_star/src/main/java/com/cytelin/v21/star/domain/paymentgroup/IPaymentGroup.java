/*
 * Declares the one payment group operation added to the generic data business object contract: a
 * paged search by code that can be scoped to an organisational unit.
 */
package com.cytelin.v21.star.domain.paymentgroup;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;

import java.rmi.RemoteException;

/**
 * Primary interface into the PaymentGroup domain class
 */
public interface IPaymentGroup extends IDataBusinessObject
{
    public RecordBlock searchByCode(String code, OrganisationalUnitDTO orgUnit, int searchType, int start, int blockSize) throws BOException, RemoteException;
    
}
