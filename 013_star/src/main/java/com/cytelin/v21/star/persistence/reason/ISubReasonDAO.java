package com.cytelin.v21.star.persistence.reason;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * Data access for sub-reasons. This interface has no find by parent reason, so a sub-reason can
 * only be looked up by its own primary key.
 */
public interface ISubReasonDAO {

    public SingleRecordBlock findByPrimaryKey(PrimaryKey primaryKey)
            throws PersistenceException;

    /**
     * Generic save method that will work out if the record needs to be added or
     * updated.
     * 
     * @param dto
     * @param transactionContext
     * @throws PersistenceException
     */
    public void save(ITransactionContext transactionContext, ISubReasonDTO dto)
            throws PersistenceException;
}
