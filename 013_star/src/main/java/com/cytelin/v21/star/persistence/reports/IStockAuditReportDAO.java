package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.math.BigDecimal;

/**
 *
 *
 * Data access object for the StockAuditReport.
 *
 */
public interface IStockAuditReportDAO extends IDbDAO {

    /**
     * fetchByDate.
     *
     * @param txContext1 - ITransaction Context for connections
     * @param id - Store ID for the search
     * @param code - Store Code for the search
     * @param dispatchNumberFrom - Record from which the dispatches to be fetched
     * @param dispatchNumberTo - Dispatch Number (Record) upto which the dispatches to be retrieved
     * @param purchaseNumberFrom - Record from which the purchases to be fetched
     * @param purchaseNumberTo - Purchase Number(Record) upto which the purchases to be retrieved
     * @param dispatchDateFrom - first dispatch date of the search
     * @param dispatchDateTo - last dispatch date of the search
     * @return RecordBlock Containing Dispatches
     * @throws PersistenceException
     */

    public RecordBlock fetchByDate(ITransactionContext txContext1, int id, String code, int dispatchNumberFrom, BigDecimal fromYear,
                    int dispatchNumberTo, String dispatchDateFrom, String dispatchDateTo, int purchaseNumberFrom,
                    String skuFrom, String skuTo, int purchaseNumberTo, String week, String skuType, int fromPeriod, int toPeriod,
                    int sortOrder, int fromDate, int toDate, int level, int status,
                    String location, int offset, int limit)
                    throws PersistenceException;

}
