/*
 * Contract for loading one company by primary key and for saving one within a caller-supplied
 * transaction context; CompanyDAO is the iBatis implementation.
 */
package com.cytelin.v21.star.persistence.organisationalunit;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

public interface ICompanyDAO {
    public SingleRecordBlock findByPrimaryKey(PrimaryKey primaryKey) throws PersistenceException;

    public void save(ITransactionContext transactionContext, ICompanyDTO dto) throws PersistenceException;
}
