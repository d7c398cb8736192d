/*
 * Declares transaction-type data access on top of IDbDAO: a fetch of one TransactionTypeDTO by
 * name, two name-based queries that return a RecordBlock from a start index with a block size and
 * sort code, and a primary-key fetch for audit reporting, each run within a caller-supplied
 * ITransactionContext.
 */
package com.cytelin.v21.star.persistence.transactiontype;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

public interface ITransactionTypeDAO extends IDbDAO {

    TransactionTypeDTO fetchByName(ITransactionContext tc, String name)
            throws PersistenceException;

    RecordBlock searchByName(ITransactionContext tc, String name, int startNdx,
            int blockSize, int sortCode) throws PersistenceException;

    RecordBlock fetchForLookup(ITransactionContext tc, String name,
            int fetchStartIndex, int bulkFetchSize, int searchSortCode)
            throws PersistenceException;

    TransactionTypeDTO fetchByPrimaryKeyAuditReport(ITransactionContext tc,
            PrimaryKey pk) throws PersistenceException;

}
