/*
 * Reads product history rows as paged RecordBlocks, either for a product key within a date range
 * and status, or for preferred-supplier changes between two dates.
 */
package com.cytelin.v21.star.persistence.product;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.util.Date;

public interface IProductHistoryDAO extends IDbDAO
{
    public RecordBlock fetchByDateRangeAndStatus(ITransactionContext context, PrimaryKey pk, Date fromDate, Date toDate,
            int status, int startRow, int rowCount) throws PersistenceException;

    /**
     * Takes both the product key and the preferred supplier key, and uses the two dates to bound
     * the period searched.
     */
    public RecordBlock fetchPreferredSupplierChanges(ITransactionContext context, PrimaryKey productId,
            PrimaryKey preferredSupplierId, Date after, Date before, int startRow, int rowCount)
            throws PersistenceException;
}
