package com.cytelin.v21.star.persistence.product;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * Defines the DAO for current product groups.
 */
public interface ICurrentProductGroupDAO extends IDbDAO
{
    /**
     * Fetches the current product groups for the product with id of productId.
     *
     * @param productId the product id.
     */
    RecordBlock fetchCurrentByProductId(ITransactionContext transactionContext, PrimaryKey productId, int start,
            int blockSize)
            throws PersistenceException;
}
