/*
 * Declares the line query for a stock transfer report.
 */
package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * Pairs with IStockTransferReportHeaderDAO for header data; the only key filter is the dispatch
 * note key, with from and to passed as int bounds.
 */
public interface IStockTransferReportDAO extends IDbDAO {

    //** Returns the dispatches report data for a dispatch note
    public RecordBlock fetchByDispatchNoteKey(ITransactionContext txContext, PrimaryKey dispatchNoteKey, int from, int to)
                    throws PersistenceException;

}
