/*
 * Fetches the product-to-orgu link rows for one product key as a RecordBlock, paged by startRow
 * and rowCount, within the caller's transaction context.
 */
package com.cytelin.v21.star.persistence.product;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

public interface IProductOrguLinkDAO extends IDbDAO
{
    RecordBlock fetchByProductKey(ITransactionContext transactionContext, PrimaryKey productId, int startRow, int rowCount)
            throws PersistenceException;
}
