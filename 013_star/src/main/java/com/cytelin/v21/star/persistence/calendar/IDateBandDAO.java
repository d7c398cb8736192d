package com.cytelin.v21.star.persistence.calendar;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * Data access interface for date bands.
 */
public interface IDateBandDAO extends IDbDAO
{
    /**
    * Loads the record corresponding to the constant.
    *
    * @param transactionContext the transaction context
    * @param constant the constant of the record to load
    * @return the dto or null if one does not exist
    * @throws PersistenceException if a problem occurs accessing the database
    */
    DateBandDTO fetchByConstant(ITransactionContext transactionContext, int constant) throws PersistenceException;
}
