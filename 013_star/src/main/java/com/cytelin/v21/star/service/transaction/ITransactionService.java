package com.cytelin.v21.star.service.transaction;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.transaction.TransactionRecallData;
import com.cytelin.v21.star.framework.domain.IBusinessObject;
import com.cytelin.v21.star.framework.persistence.PersistenceEntity;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.transaction.TransactionDTO;
import com.cytelin.v21.star.persistence.transaction.TransactionPrimaryKey;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Date;

public interface ITransactionService extends IBusinessObject {
    /**
     * Finds all suspended transactions with last action date on or
     * before the given date.
     *
     * @param before The target date
     * @param startRecord For paging purposes
     * @param blockSize For paging purposes
     *
     * @return A record block of collections.
     *
     * @throws BOException If there was a problem getting data from the database
     * @throws RemoteException For any communication problem
     */
    public RecordBlock findSuspendedTransactions(Date before, int startRecord, int blockSize) throws BOException, RemoteException;

    /**
     * Recall a suspended transactions.
     *
     * @param newState The new state to assign to the recalled transactions
     * @param transactions A list of TransactionPrimaryKeys
     *
     * @return A data transfer object containing the information necessary to update the screen.
     *
     * @throws BOException If there was a problem getting data from the database
     * @throws RemoteException For any communication problem
     */
    public TransactionRecallData recallTransactions(int newState, Collection transactions) throws BOException, RemoteException;

    /**
     * Save a transaction.
     *
     * @param dto A DTO (ideally a complete TransactionData instances).
     *
     * @return The TransactionPrimaryKey of the saved transaction.
     * 
     * @throws RemoteException
     * @throws BOException
     */
    public TransactionPrimaryKey save(PersistenceEntity dto) throws BOException, RemoteException;
    
     /**
     * Mark the given transactions as printed.
     *
     * @param transactionPKs A collection of TransactionPrimaryKeys
     *
     * @throws BOException if an error occurs.
     */
    void markAsPrinted(Collection transactionPKs) throws BOException;
    
    /**
     * Fetches a record block of TransactionDTOs with the specified search criteria.
     *
     * The search is performed based on the combination of possible search criteria.
     * E.g. if providing criteria companyCode and operatorCode we would find
     * all of the collections with the same company code and operator code specified in
     * the parameters.
     *
     * @param companyCode, The code of the company for which transactions should be returned
     * @param orguCode, The code of the organisation for which transactions should be returned
     * @param startDate, The lower bound of the date range to search within
     * @param finishDate, The upper bound of the date range to search within
     * @param operatorCode, The code of the operator to refine the search by
     * @param tillId, An id used to refine the search by
     * @param tranType, The transaction type to search for
     * @param mediaType, The type of media to refine the search by
     * @param startRecord, For paging purposes
     * @param blockSize, For paging purposes
     *
     * @return A record block of TransactionDTOs
     *
     * @throws RemoteException if there is a communication problem with the server
     * @throws BOException if it fails to fetch the transaction records
     */
    public RecordBlock fetchBySearchCriteria(String companyCode, String orguCode, Date startDate, Date finishDate,
        String operatorCode, String tillId, String tranType, String mediaType, int startRecord, int blockSize) throws BOException, RemoteException;
    
    /**
     * Fetches a fully populated transactionDTO for the specified transaction
     *
     * @param orguCode, The code of the organisation for which the transaction exists
     * @param companyCode, The code of the company for which the transactions exists
     * @param tillId, The till Id for which the transaction occurred at
     * @param transactionNumber, The transaction number that identifies the transaction
     *
     * @return TransactionDTO
     *
     * @throws RemoteException, if there is a communication problem with the server
     * @throws BOException if it fails to fetch the transaction records
     */
    public TransactionDTO fetchByPrimaryKeyFields(String orguCode, String companyCode, String tillId, BigDecimal transactionNumber) throws BOException, RemoteException;

    /**
     *  Finds all TenderLines and SourceMedias relevant for specific transaction.
     *
     * @param companyCode The company code
     * @param orguCode The shop code
     * @param tillId Till id
     * @param txnNumber Transaction number
     * @param startRecord For paging purposes.
     * @param blockSize The number of records to retrieve.
     *
     * @return transaction media of collections.
     *
     * @throws BOException
     * @throws RemoteException
     */
    RecordBlock fetchMediaByTransaction(String companyCode, String orguCode, String tillId, BigDecimal txnNumber, int startRecord,
        int blockSize) throws BOException, RemoteException;
}
