package com.cytelin.v21.star.persistence.promotion;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

/**
 * Lookup of all discount types. It takes no transaction context and does not extend IDbDAO.
 */
public interface IPromDiscTypeDAO
{
    /**
     * Returns a RecordBlock of all promotional discount types.
     *
     * @return  RecordBlock of all promotional discount types.
     * @throws PersistenceException if an error happens getting all prom disc type objects from the store.
     * @see RecordBlock
     */
    public RecordBlock findAllPromDiscTypes()
            throws PersistenceException;
}
