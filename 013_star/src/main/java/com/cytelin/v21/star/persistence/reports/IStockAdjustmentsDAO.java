/*
 * Declares the paged stock adjustments lookup, which returns a RecordBlock for a start/blockSize
 * window or throws PersistenceException.
 */
package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * DAO interface of the StockAdjustmentsDbDAO.
 */
public interface IStockAdjustmentsDAO extends IDbDAO {

    /**
     * Takes storeId and storeId1 as two separate store arguments. It then takes a reason type, a
     * movement date-time range, reason code and SKU ranges, and three productGroupType values. All
     * three productGroupType values share the single productGroupCodeFrom/To range that follows
     * them.
     */
    public RecordBlock fetchAllRecords( ITransactionContext transactionContext, String storeId, String storeId1, String reasonType, String stockMovementDateTimeFrom, String stockMovementDateTimeTo, String reasonCodeFrom, String reasonCodeTo, String skuFrom, String skuTo, String productGroupType1, String productGroupType2, String productGroupType3, String productGroupCodeFrom, String productGroupCodeTo, int start, int blockSize) throws PersistenceException;

}
