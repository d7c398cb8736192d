/*
 * Reads the lines of a till transaction one page at a time. fetchByTransaction opens a transaction
 * context on this object, asks the transaction line DAO for one block of lines, commits, and
 * returns the block. getDAO supplies the same DAO type to the DataBusinessObject base.
 */
package com.cytelin.v21.star.domain.transaction;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.transaction.TransactionLineDAOHome;

import java.math.BigDecimal;
import java.rmi.RemoteException;

/**
 * Business object of the lines of a till transaction.
 */
public class TransactionLine extends DataBusinessObject implements ITransactionLine {

    protected TransactionLine() throws BOException, RemoteException {
        super();
    }

    /**
     * A new DAO comes from TransactionLineDAOHome on each call.
     */
    protected IDbDAO getDAO() throws PersistenceConfigException {
        return TransactionLineDAOHome.create();
    }

    /**
     * startIndex and length are passed to the DAO unchanged and choose which page of lines comes
     * back in the RecordBlock.
     */
    public RecordBlock fetchByTransaction(String companyCode, String organisationalUnitCode, String tillShortDescription,
            BigDecimal tranNumber, int startIndex, int length) throws BOException, RemoteException {
        ITransactionContext transactionContext = null;
        try {
            transactionContext = TransactionContextHome.create(this);
            // The context is named after the runtime class, so a subclass appears under its own
            // name.
            transactionContext.begin(this.getClass().getName());
            // the DAO takes the org unit before the company; the search statement brings the line's
            // discount amounts and refund and void flags, which the transaction line screen reads
            RecordBlock block = TransactionLineDAOHome.create().fetchByTransactionSearch(transactionContext,
                    organisationalUnitCode, companyCode, tillShortDescription, tranNumber, startIndex, length);
            transactionContext.commit();
            return block;
        } catch (PersistenceException pe) {
            log.error("Could not fetch the transaction lines", pe);
            throw new BOException("Could not fetch the transaction lines", pe);
        } finally {
            // Runs whether the fetch committed or failed. A failing rollback is only logged, so it
            // neither hides the BOException nor replaces the returned block.
            try {
                if (transactionContext != null) {
                    transactionContext.rollback();
                }
            } catch (PersistenceException pe2) {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }
    }
}
