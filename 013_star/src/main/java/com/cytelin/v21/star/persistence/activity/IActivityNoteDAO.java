package com.cytelin.v21.star.persistence.activity;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/** A DAO to store Activity Note DTO objects. */
public interface IActivityNoteDAO {

    /** Saves an activity note to the database.
     * 
     * @param transactionContext ITransactionContext
     * @param data The activity whose note to save.
     * @throws PersistenceException Thrown if there is a problem accessing the database. */
    public void save(ITransactionContext transactionContext, IActivityDTO data) throws PersistenceException;
}
