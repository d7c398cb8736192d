/*
 * Contract for loading one outlet by primary key and for saving an outlet DTO within a
 * caller-supplied transaction context, mirroring ICompanyDAO.
 */
package com.cytelin.v21.star.persistence.organisationalunit;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

public interface IOutletDAO {
    public SingleRecordBlock findByPrimaryKey(PrimaryKey primaryKey) throws PersistenceException;

    public void save(ITransactionContext transactionContext, IOutletDTO dto) throws PersistenceException;
}
