/*
 * Declares the paged lookup behind the printed stock adjustments report, returning a RecordBlock
 * or throwing PersistenceException.
 */
package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * DAO interface of the StockAdjustmentsPrintDbDAO.
 */
public interface IStockAdjustmentsPrintDAO extends IDbDAO {

    /**
     * Takes four store arguments (storeId, storeId1, storeId2, storeId3) at separate positions,
     * with companyId between the last two. reasonType10 and reasonType29 are two distinct reason
     * values, followed by date and document reference ranges. maxBlockSize caps the rows returned
     * from start.
     */
    public com.cytelin.v21.star.framework.persistence.RecordBlock fetchAllRecords( ITransactionContext context, java.lang.String storeId, java.lang.String storeId1, java.lang.String reasonType10, java.lang.String reasonType29, java.lang.String dateFrom, java.lang.String dateTo, java.lang.String documentRefFrom, java.lang.String documentRefTo, java.lang.String storeId2, java.lang.String companyId, java.lang.String storeId3, int start, int maxBlockSize ) throws com.cytelin.v21.star.framework.persistence.PersistenceException;

}
