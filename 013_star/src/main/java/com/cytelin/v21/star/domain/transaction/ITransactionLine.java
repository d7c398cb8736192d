package com.cytelin.v21.star.domain.transaction;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.math.BigDecimal;
import java.rmi.RemoteException;

/**
 * Interface to access the methods of the Transaction Line business object.
 */

public interface ITransactionLine extends IDataBusinessObject {

    //-------------------------------------------------------------------------
    // DATA FETCHING [TIDY]
    //-------------------------------------------------------------------------

    /**
     * Retrieve the lines for the specified transaction key.
     *
     * @param companyCode the company code.
     * @param organisationalUnitCode (store) the organisational unit code.
     * @param tillShortDescription the till code.
     * @param tranNumber the transaction number.
     * @param startIndex optional start index, set to -1 for all records.
     * @param length optional number of records to return, set to -1 for
     * no limit.
     * @return the results of the query.
     * @throws BOException if there is a problem retrieving the transaction lines.
     * @throws RemoteException
     */
    public RecordBlock fetchByTransaction(
        String companyCode,
        String organisationalUnitCode,
        String tillShortDescription,
        BigDecimal tranNumber,
        int startIndex,
        int length)
        throws BOException, RemoteException;

}
