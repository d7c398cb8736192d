/*
 * Each read creates a transaction context, begins it under the class name, calls a freshly created
 * DAO, commits and returns the block; the shared rollback helper runs afterwards every time. A
 * PersistenceException is logged and rethrown as the jack framework's BOException, with the same
 * text in the log and in the exception.
 */
package com.cytelin.v21.star.domain.endofdaystatus;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.endofdaystatus.EndOfDayStatusDAOHome;

import java.rmi.RemoteException;

/**
 * Reads the steps of the end of day cycle scripts through IEndOfDayStatusDAO, each in its own
 * transaction context.
 */
public class EndOfDayStatus extends DataBusinessObject implements IEndOfDayStatus {

    /**
     * Protected; EndOfDayStatusHome.create is the shown way to obtain an instance.
     */
    protected EndOfDayStatus() throws BOException, RemoteException {
        super();
    }

    /**
     * Supplies DataBusinessObject with its DAO; the two fetch methods below create their own
     * through the home instead of calling this.
     */
    protected IDbDAO getDAO() throws PersistenceConfigException {
        return EndOfDayStatusDAOHome.create();
    }

    public RecordBlock fetchEndOfDayCycleStepDetails(PrimaryKey cycleScript, int start, int blockSize)
        throws BOException, RemoteException {
        // Starts as null so the finally block can skip rollback when TransactionContextHome.create
        // failed.
        ITransactionContext transactionContext = null;
        try {
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(this.getClass().getName());
            RecordBlock block = EndOfDayStatusDAOHome.create().fetchEndOfDayCycleStepDetails(transactionContext, cycleScript, start, blockSize);
            // Commit comes before the return, and the finally block still calls rollback
            // afterwards.
            transactionContext.commit();
            return block;
        } catch (PersistenceException pe) {
            log.error("Could not fetch the end of day cycle steps", pe);
            throw new BOException("Could not fetch the end of day cycle steps", pe);
        } finally {
            // Runs on success and on failure alike, after the commit in the success case.
            rollback(transactionContext);
        }
    }

    public RecordBlock findEndOfDayCycleStep(PrimaryKey cycleStep, String stepDescription, int stepSearch,
        int start, int blockSize) throws BOException, RemoteException {
        ITransactionContext transactionContext = null;
        try {
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(this.getClass().getName());
            // stepSearch and the paging values reach the DAO unchanged.
            RecordBlock block = EndOfDayStatusDAOHome.create().findEndOfDayCycleStep(transactionContext, cycleStep, stepDescription, stepSearch, start, blockSize);
            transactionContext.commit();
            return block;
        } catch (PersistenceException pe) {
            log.error("Could not find the end of day cycle step", pe);
            throw new BOException("Could not find the end of day cycle step", pe);
        } finally {
            rollback(transactionContext);
        }
    }

    /**
     * A PersistenceException from rollback is only logged, so it never replaces the block being
     * returned or the BOException already thrown.
     */
    private void rollback(ITransactionContext transactionContext) {
        try {
            if (transactionContext != null) {
                transactionContext.rollback();
            }
        } catch (PersistenceException pe2) {
            log.error("Error attempting to rollback after earlier error", pe2);
        }
    }
}
