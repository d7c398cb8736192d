/*
 * Exposes transaction operations by creating a domain object through TransactionHome.create() on
 * each call and forwarding the arguments. These cover finding and recalling suspended
 * transactions, saving, marking as printed, criteria searches and media lookups. Most methods log
 * a failure at error level and rethrow the same exception, while save and fetchByPrimaryKeyFields
 * have no try block, so their exceptions pass straight through. markAsPrinted declares only
 * BOException, so it converts a RemoteException into a BOException that keeps the cause.
 */
package com.cytelin.v21.star.service.transaction;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.transaction.ITransaction;
import com.cytelin.v21.star.domain.transaction.TransactionHome;
import com.cytelin.v21.star.domain.transaction.TransactionRecallData;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.PersistenceEntity;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.transaction.TransactionDTO;
import com.cytelin.v21.star.persistence.transaction.TransactionPrimaryKey;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Date;

/**
 * Service object that provides transaction related functionality.
 */
public class TransactionService extends BusinessObject implements ITransactionService {

    /**
     * The body is empty, so construction does only what the BusinessObject superclass constructor
     * does.
     */
    public TransactionService() throws BOException, RemoteException {
    }
    
    /**
     * {@inheritDoc}
     */
    public RecordBlock findSuspendedTransactions(
        Date before,
        int startRecord,
        int blockSize
    ) throws BOException, RemoteException {
        // block starts as null only to be definitely assigned; since both catches rethrow, null
        // reaches the caller only if the domain returns it.
        RecordBlock block = null;
        try {
            ITransaction transaction = TransactionHome.create();
            // The state and type arguments are fixed at 1 and 3, so callers choose only the
            // cut-off date and the startRecord and blockSize values.
            block = transaction.findByDateStateAndType(
                before,
                1,
                3,
                startRecord,
                blockSize);
        } catch (BOException boe) {
            log.error("Error finding suspended transactions", boe);
            // The original exception is rethrown after logging, not wrapped, unlike the searches
            // in the organisational unit service.
            throw boe;
        } catch (RemoteException re) {
            log.error("Error finding suspended transactions", re);
            throw re;
        }
        return block;
    }
    
    /**
     * {@inheritDoc}
     */
    public TransactionRecallData recallTransactions(
        int newState,
        Collection transactions
    ) throws BOException, RemoteException {
        TransactionRecallData result = null;
        try {
            ITransaction transaction = TransactionHome.create();
            // newState and the collection are forwarded as given; the service checks neither that
            // the collection is non-empty nor what it holds.
            result = transaction.recallTransactions(newState, transactions);
        } catch (BOException boe) {
            log.error("Error recalling suspended transactions", boe);
            throw boe;
        } catch (RemoteException re) {
            log.error("Error recalling suspended transactions", re);
            throw re;
        }
        return result;
    }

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
    public TransactionPrimaryKey save(PersistenceEntity dto) throws BOException, RemoteException {
        ITransaction transaction = TransactionHome.create();
        // The save result is cast to TransactionDTO and its key to TransactionPrimaryKey, so any
        // other type fails with ClassCastException, unlogged.
        return (TransactionPrimaryKey) ((TransactionDTO) transaction.save(dto)).getPrimaryKey();
    }
    
     /**
     * Mark the given transactions as printed.
     *
     * @param transactionPKs A collection of TransactionPrimaryKeys
     *
     * @throws BOException if an error occurs.
     */
    public void markAsPrinted(Collection transactionPKs) throws BOException {
        log.debug("In markAsPrinted()");
        // One message serves both catches, so the log text and the wrapped exception's message
        // match.
        String message = "Error marking transactions as printed";
        try {
            ITransaction transaction = TransactionHome.create();
            transaction.markAsPrinted(transactionPKs);
        } catch (BOException e) {
            log.error(message, e);
            throw e;
        } catch (RemoteException e) {
            log.error(message, e);
            // A remote failure must be converted because only BOException is declared; the
            // RemoteException stays attached as the cause.
            throw new BOException(message, e);
        }
    }
    
    /**
     * {@inheritDoc}
     */
    public RecordBlock fetchBySearchCriteria(
        String companyCode,
        String orguCode,
        Date startDate,
        Date finishDate,
        String operatorCode,
        String tillId,
        String tranType,
        String mediaType,
        int startRecord,
        int blockSize) throws BOException, RemoteException {
        RecordBlock block = null;
        try {
            ITransaction transaction = TransactionHome.create();
            // All eight criteria and the paging values go through in declared order; how null
            // criteria are treated is left to the domain object.
            block = transaction.fetchBySearchCriteria(companyCode,
                orguCode,
                startDate,
                finishDate,
                operatorCode,
                tillId,
                tranType,
                mediaType,
                startRecord,
                blockSize);
        } catch (BOException boe) {
            log.error("Error finding suspended transactions", boe);
            throw boe;
        } catch (RemoteException re) {
            log.error("Error finding suspended transactions", re);
            throw re;
        }
        return block;
    }
    
    /**
     * {@inheritDoc}
     */
    public TransactionDTO fetchByPrimaryKeyFields(
        String orguCode,
        String companyCode,
        String tillShortDesc,
        BigDecimal transactionNumber) throws BOException, RemoteException {
        // The third parameter is named tillShortDesc here but tillId in the interface; it is
        // passed by position, so only the order matters.
        ITransaction transaction = TransactionHome.create();
        return transaction.fetchByPrimaryKeyFields(orguCode, companyCode, tillShortDesc, transactionNumber);
    }
    
    /**
     * {@inheritDoc}
     */
    public RecordBlock fetchMediaByTransaction(
        String companyCode,
        String orguCode,
        String tillId, 
        BigDecimal txnNumber, 
        int startRecord,
        int blockSize) throws BOException, RemoteException {
        RecordBlock block = null;
        try {
            ITransaction transaction = TransactionHome.create();
            // companyCode comes first here, whereas fetchByPrimaryKeyFields takes orguCode first,
            // so check argument order when calling either.
            block = transaction.fetchMediaByTransaction(companyCode, orguCode, tillId, txnNumber, startRecord, blockSize);
        } catch (BOException boe) {
            log.error("Error finding suspended transactions", boe);
            throw boe;
        } catch (RemoteException re) {
            log.error("Error finding suspended transactions", re);
            throw re;
        }
        return block;
    }
}
