package com.cytelin.v21.star.persistence.promotion;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

/**
 * Lookup of all target types. It takes no transaction context and does not extend IDbDAO.
 */
public interface IPromTargetTypeDAO
{
    /**
     * Returns a RecordBlock of all promotion target types.
     *
     * @return RecordBlock of all promotion target types.
     * @throws PersistenceException if there is a problem getting the list of
     * promotional target types.
     * @see RecordBlock
     */
    public RecordBlock findAllPromTargetTypes() throws PersistenceException;
}
