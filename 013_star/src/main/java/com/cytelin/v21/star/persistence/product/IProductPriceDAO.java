/*
 * Reads product prices as RecordBlocks paged by startRow and rowCount, within a transaction
 * context. They come either for a group given as a BigDecimal parentList or through a kiosk fetch
 * that takes only paging.
 */
package com.cytelin.v21.star.persistence.product;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.math.BigDecimal;

public interface IProductPriceDAO extends IDbDAO
{
    RecordBlock fetchByGroup(ITransactionContext transactionContext, BigDecimal parentList, int startRow,
            int rowCount) throws PersistenceException;

    public RecordBlock fetchForKiosk(ITransactionContext transactionContext, int startRow, int rowCount)
            throws PersistenceException;

}
