package com.cytelin.v21.star.persistence.activity;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * Contract for reading activity parameters and for saving an activity within a transaction context
 * supplied by the caller.
 */
public interface IActivityDAO {

    /** Makes a call to the database and creates an activity parameter block.
     * 
     * @return RecordBlock A block containing a list of parameter and value pairs.
     * @throws PersistenceException Thrown if there is a problem accessing the database. */
    public RecordBlock getActivityParams() throws PersistenceException;

    /** Saves an activity to the database.
     * 
     * @param transactionContext ITransactionContext
     * @param data The activity to save.
     * @throws PersistenceException Thrown if there is a problem accessing the database. */
    public void save(ITransactionContext transactionContext, IActivityDTO data) throws PersistenceException;
}
