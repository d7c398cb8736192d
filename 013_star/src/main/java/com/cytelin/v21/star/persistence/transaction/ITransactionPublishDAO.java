package com.cytelin.v21.star.persistence.transaction;

import com.cytelin.v21.star.framework.persistence.IDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * This instance of a DAO provides capabilities
 * supporting the persistence/retrieval of a
 * TransactionDTO to and from an Information Repository
 * Note: The nature of the Information Repository is not
 * defined at this interface level.
 */
public interface ITransactionPublishDAO extends IDAO {
    /**
     * Publish a Transaction.
     *
     * @param context                  The Context over which to perform the publish.
     * @param transactionDTO           The Transaction to publish.
     * @throws PersistenceException PersistenceException
     */
    void publishTransaction(ITransactionContext context,
                            TransactionDTO transactionDTO)
            throws PersistenceException;
}
