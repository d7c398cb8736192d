/*
 * Declares the address lookup used for stock transfer report headers, which complements the line
 * query in IStockTransferReportDAO.
 */
package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * Takes four PrimaryKey values (storeFrom, storeId, loc, dispatch) and pages the rows with
 * firstRow and rowLimit.
 */
public interface IStockTransferReportHeaderDAO extends IDbDAO {

    //** Returns header information for the dispatches report
    public RecordBlock fetchAddresses(ITransactionContext txContext, PrimaryKey storeFrom, PrimaryKey storeId, PrimaryKey loc, PrimaryKey dispatch,
                    int firstRow, int rowLimit)
                                    throws PersistenceException;

}
