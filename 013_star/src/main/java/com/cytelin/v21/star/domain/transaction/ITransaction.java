package com.cytelin.v21.star.domain.transaction;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.transaction.TransactionDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Date;

/**
 * Interface to access the methods of the Transaction business object.
 */

public interface ITransaction extends IDataBusinessObject {

    //-------------------------------------------------------------------------
    // DATA FETCHING [TIDY]
    //-------------------------------------------------------------------------

    /**
     * Find all those transactions with the given date, state and type
     * sorted by till.
     *
     * @param date
     * @param transactionState
     * @param transactionType
     * @param startIndex optional start index, set to -1 for all records.
     * @param length optional number of records to return, set to -1 for no limit.
     * @return The PersistenceDTO containing the requested data.
     * @throws BOException
     * @throws RemoteException
     */
    public RecordBlock findByDateStateAndType(
        final Date date,
        final int transactionState,
        final int transactionType,
        final int startIndex,
        final int length)
        throws BOException, RemoteException;

    /**
     * Find all those transactions with the given company, orgUnit, date,
     * state and type sorted by till.
     * @param companyCode
     * @param organisationalUnitCode
     * @param date
     * @param transactionState
     * @param transactionType
     * @param startIndex optional start index, set to -1 for all records.
     * @param length optional number of records to return, set to -1 for no limit.
     * @return The PersistenceDTO containing the requested data.
     * @throws BOException
     * @throws RemoteException
     */
    public RecordBlock findByDateStateTypeAndStore(
        final String companyCode,
        final String organisationalUnitCode,
        final Date date,
        final int transactionState,
        final int transactionType,
        final int startIndex,
        final int length)
        throws BOException, RemoteException;

    //-------------------------------------------------------------------------
    // DATA FETCHING [OLD/UNTIDY]
    //-------------------------------------------------------------------------

    /**
     * Fetch transactions by search criteria including state and date range.
     *
     * @param orgUnitCode
     * @param companyCode
     * @param startDateStr
     * @param endDateStr
     * @param tillShortDescription
     * @param tranNumber
     * @param actionStr
     * @param stateStr
     * @param startIndex optional start index, set to -1 for all records.
     * @param length optional number of records to return, set to -1 for
     * no limit.
     * @return the results of the query.
     * @throws BOException
     * @throws RemoteException
     */
    public RecordBlock fetchBySearchCriteria(
        String orgUnitCode,
        String companyCode,
        Date startDateStr,
        Date endDateStr,
        String tillShortDescription,
        String tranNumber,
        String actionStr,
        String stateStr,
        final int startIndex,
        final int length)
        throws BOException, RemoteException;

    //-------------------------------------------------------------------------
    // DATA FETCHING [OLD/NONSTANDARD]
    //-------------------------------------------------------------------------

    /**
     * Fetch a transaction DTO by searching on business key
     *
     * @param tillShortDescription
     * @param companyCode
     * @param orgUnitCode
     * @param tranNumber
     * @throws BOException
     * @return the requested transaction DTO
     */
    public TransactionDTO fetchByPrimaryKeyFields(
        final String tillShortDescription,
        final String companyCode,
        final String orgUnitCode,
        final BigDecimal tranNumber)
        throws BOException;

    /**
     * Retrieve the transaction media for the specified transaction key.
     *
     * @param tillShortDescription the till code.
     * @param companyCode the company code.
     * @param orgUnitCode (store) the organisational unit code.
     * @param tranNumber the transaction number.
     *
     * @return A collection of transaction media records.
     *
     * @throws BOException if there is a problem retrieving the transaction media.
     * @throws RemoteException
     */
    public RecordBlock fetchMediaByTransaction(
        String tillShortDescription,
        String companyCode,
        String orgUnitCode,
        BigDecimal tranNumber,
        int startIndex,
        int length)
      throws BOException, RemoteException;

    //-------------------------------------------------------------------------
    // DATA MODIFICATION [OLD/UNTIDY]
    //-------------------------------------------------------------------------

    /**
     * Recall selected transactions.
     * @param orgUnitId
     * @param transactionArray
     * @throws BOException
     * @throws RemoteException
     * @return the TransactionRecallDTO collection
     */
    public TransactionRecallData recallTransactions(
            int orgUnitId, Collection transactionArray)
                                             throws BOException, RemoteException;

    /**
     * Delete the transaction corresponding to the supplied primary key.
     *
     * @param key
     * @throws BOException
     * @throws RemoteException
     */
    public void deleteByPrimaryKey(final PrimaryKey key)
                                             throws BOException, RemoteException;

    //-------------------------------------------------------------------------
    // BUSINESS OPERATIONS [OLD/NONSTANDARD]
    //-------------------------------------------------------------------------

    /**
     * Mark given transaction as printed.
     * @param transactionArray
     * @throws BOException
     */
    public void markAsPrinted(Collection transactionArray) throws BOException;

}
