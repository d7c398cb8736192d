/*
 * Implements ITransactionPublishDAO without doing any work: every method only writes an info log
 * line when info logging is enabled. publishTransaction and delete return nothing, while create,
 * update, fetchAll and fetchByPrimaryKey each return null. Callers therefore get no publishing, no
 * stored data and no records, and must handle a null result from the fetch and write methods.
 */
package com.cytelin.v21.star.persistence.transaction;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

public class TransactionNullPublishDAO implements ITransactionPublishDAO {

    /**
     * The logger is obtained for DAOHome.class, so these messages appear under that category
     * rather than under this class.
     */
    protected ILog log = LogFactory.getLog(DAOHome.class);

    public void publishTransaction(ITransactionContext transactionContext, TransactionDTO transaction)  throws PersistenceException {
      if (log.isInfoEnabled()) {
        log.info("TransactionNullPublishDAO.publishTransaction(ITransactionContext transactionContext, TransactionDTO transaction)");
      }
    }

    public PersistenceEntity create(ITransactionContext transactionContext, PersistenceEntity dto) throws PersistenceException {
        if (log.isInfoEnabled()) {
            log.info("TransactionNullPublishDAO.create(ITransactionContext transactionContext, TransactionDTO transaction)");
        }
        // Null is returned instead of the passed entity, so a caller cannot chain on the result.
        return null;
    }

    public PersistenceEntity update(ITransactionContext transactionContext, PersistenceEntity dto) throws PersistenceException{
        if (log.isInfoEnabled()) {
            log.info("TransactionNullPublishDAO.update(ITransactionContext transactionContext, TransactionDTO transaction)");
        }
        return null;
    }

    public void delete(ITransactionContext transactionContext, PersistenceEntity dto) throws PersistenceException{
        if (log.isInfoEnabled()) {
            log.info("TransactionNullPublishDAO.delete(ITransactionContext transactionContext, TransactionDTO transaction)");
        }
    }

    public RecordBlock fetchAll(ITransactionContext transactionContext, int start, int blockSize) throws PersistenceException{
        if (log.isInfoEnabled()) {
            log.info("TransactionNullPublishDAO.fetchAll(ITransactionContext transactionContext, TransactionDTO transaction)");
        }
        // No RecordBlock is built; the result is null rather than an empty block.
        return null;
    }

    public PersistenceEntity fetchByPrimaryKey(ITransactionContext transactionContext, PrimaryKey primaryKey) throws PersistenceException{
        if (log.isInfoEnabled()) {
            log.info("TransactionNullPublishDAO.fetchByPrimaryKey(ITransactionContext transactionContext, TransactionDTO transaction)");
        }
        return null;
    }

}
