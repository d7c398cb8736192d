package com.cytelin.v21.star.persistence.tillcashtotal;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * Data Access Layer for Till Cash Total
 */
public interface ITillCashTotalDAO extends IDbDAO
{

    /**
     * fetches a RecordBlock of TillCashTotals, thus the need for the start and blockSize params
     * 
     * @param transactionContext the transaction context.
     * @param start starting point for block
     * @param blockSize size of block to be returned
     * @return a RecordBlock containing the TillCashTotals.
     * @throws InvalidStartRecordException if the start record is below the lowest record in the Block
     * @throws PersistenceException if an error occurred
     */
    RecordBlock fetchTillCashTotals(ITransactionContext transactionContext, int start, int blockSize)
            throws PersistenceException;
}
