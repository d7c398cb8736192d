package com.cytelin.v21.star.persistence.activity;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/** A DAO to store ActivityParam DTO objects. */
public interface IActivityParamDAO {

    /** Saves the parameters for an activity to the database.
     * 
     * @param transactionContext ITransactionContext
     * @param data The activity to save the parameters for.
     * @throws PersistenceException Thrown if there is a problem accessing the database. */
    public void save(ITransactionContext transactionContext, IActivityDTO data) throws PersistenceException;
}
