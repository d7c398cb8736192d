/*
 * Declares a business object that fetches transaction detail lines by transaction number and
 * organisational unit code.
 */
package com.cytelin.v21.star.domain.taxdetail;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.math.BigDecimal;
import java.rmi.RemoteException;

/**
 * Public interface for TaxTransactionNumber domain objects.
 */
public interface ITaxTransactionNumber  extends IDataBusinessObject
{
    /**
     * Both arguments identify the transaction; the result is a record block.
     */
    public  RecordBlock fetchTransactionDetailLine(BigDecimal transactionNumber, String orguCode)
    throws BOException, RemoteException;
}
