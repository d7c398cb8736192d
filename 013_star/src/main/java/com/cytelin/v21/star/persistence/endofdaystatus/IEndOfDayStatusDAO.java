/*
 * Declares three lookups of end-of-day cycle steps for one script key, each returning its rows as
 * a RecordBlock built from a 1-based start and a block size.
 */
package com.cytelin.v21.star.persistence.endofdaystatus;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 *  The interface that all EndOfDayStatus database data access objects must implement.
 */

public interface IEndOfDayStatusDAO extends IDbDAO {


    public RecordBlock fetchEndOfDayCycleStepDetails(ITransactionContext transactionContext, PrimaryKey primaryKey, int start, int blockSize) throws PersistenceException;

    public RecordBlock findStepsWithinScripts(ITransactionContext transactionContext, PrimaryKey primaryKey, int start, int blockSize) throws PersistenceException;

    /**
     * In EndOfDayStatusDbDAO, stepSearch picks how stepDescription is matched: 0 exact, 1 starts
     * with, 2 ends with, 3 contains.
     */
    public RecordBlock findEndOfDayCycleStep(ITransactionContext transactionContext, PrimaryKey primaryKey, String stepDescription, int stepSearch, int start, int blockSize) throws PersistenceException;

}
