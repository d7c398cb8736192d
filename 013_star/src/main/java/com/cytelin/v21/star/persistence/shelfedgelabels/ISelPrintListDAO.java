/*
 * Declares paged RecordBlock fetches of print-list rows, keyed either by a batch PrimaryKey or by
 * a barcode PrimaryKey, and run in the caller's ITransactionContext.
 */
package com.cytelin.v21.star.persistence.shelfedgelabels;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * DAO Interface for item ISelPrintListDAO
 */
public interface ISelPrintListDAO extends com.cytelin.v21.star.framework.persistence.IDbDAO {


    RecordBlock fetchByBatchID(ITransactionContext con, PrimaryKey key, int pageNumber , int pageSize) throws PersistenceException;

    /**
     * Pages by startRow and maxRecords, whereas fetchByBatchID takes pageNumber and pageSize.
     */
    RecordBlock fetchByBarcode(ITransactionContext con, PrimaryKey barcode, int startRow , int maxRecords) throws PersistenceException;
}
