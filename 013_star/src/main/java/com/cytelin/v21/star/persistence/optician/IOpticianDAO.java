/*
 * Declares the optician lookups and the save operation. Finders return framework record blocks
 * rather than typed DTOs, and save runs inside a transaction context the caller supplies.
 */
package com.cytelin.v21.star.persistence.optician;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

public interface IOpticianDAO
{
    public SingleRecordBlock findByPrimaryKey(PrimaryKey key) throws PersistenceException;
    public RecordBlock findAll() throws PersistenceException;
    /**
     * Name filters are matched according to searchType, and the last argument narrows the results
     * by designation type.
     */
    public RecordBlock getByAdvanced(String firstName, String lastname, int searchType, int designation) throws PersistenceException;
    public void save(ITransactionContext tc, IOpticianDTO dto) throws PersistenceException;
}
