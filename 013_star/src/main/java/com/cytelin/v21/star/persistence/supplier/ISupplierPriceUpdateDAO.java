/*
 * Declares a single paged, transactional search over price updates.
 */
package com.cytelin.v21.star.persistence.supplier;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.util.Date;

public interface ISupplierPriceUpdateDAO extends IDbDAO {
    /**
     * Takes three separate Date ranges plus supplier key, product key and product code filters and
     * an int operator; paging here uses offset and limit, not the start and end pairs of the other
     * DAOs.
     */
    public RecordBlock fetchPriceUpdatesByDateRange(ITransactionContext tx, Date fromDate, Date toDate, PrimaryKey supplierId,
            PrimaryKey productId, String productCode, Date updateFromDate, Date updateToDate, Date priceFromDate, Date priceToDate,
            int offset, int limit, int operator) throws PersistenceException;
}
